/*
 * Runs the screen where the user enters a bank OTP for a payment. It takes the "init_bundle" extra
 * put by Launcher.start, gives it to NativeOtpViewModel, and draws the view model's LiveData:
 * texts, OTP validity, loading, resend overlay and errors. A success or failure emitted by the
 * view model ends the screen with a result bundle whose "payment_status" tells the two apart. The
 * bank link opens PaymentWebviewActivity under request 910, and its result is passed straight
 * back. When the bundle's autofill flag is set, an SMS User Consent receiver lives between
 * onResume and onPause, and a consented SMS is parsed with the bundle's regex and submitted.
 */
package com.zomato.library.payments.nativeotp.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import com.zomato.library.payments.nativeotp.model.ViewTextModel
import com.zomato.library.payments.nativeotp.viewmodel2.OtpViewModel
import com.zomato.library.payments.nativeotp.viewmodel.NativeOtpViewModel
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.emptyStates.EmptyStateController
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader
import com.library.zomato.jumbo2.event.EventRequest

import java.lang.ref.WeakReference
import java.util.regex.Pattern

class NativeOTPActivity : ZToolBarActivity() {
    /**
     * Holds the launch bundle. It is the source of "track_id" for every event, the autofill flag
     * and regex, and the extras given to the bank webview. It is set in setupListeners, before
     * onResume reads it.
     */
    private var initBundle: Bundle? = null
    private var otpInput: ZEditTextFinal? = null
    private var confirmButton: ZUKButton? = null
    private var resendView: ZTextView? = null
    private var bankLogo: ImageView? = null
    private var bankMessageView: ZTextView? = null
    private var messageView: ZTextView? = null
    private var overlayHolder: EmptyStateController? = null
    /**
     * Null until initViewModel runs, so setupListeners and observeViewModel must come after it.
     */
    private var viewModel: NativeOtpViewModel? = null

    // Handles the SMS User Consent broadcast and opens the consent screen
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extra = intent.extras
                // The status picks the branch. SUCCESS opens the consent screen under request code
                // 1, which onActivityResult handles. TIMEOUT only logs an event, and other codes
                // are ignored.
                when ((extra?.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extra?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            startActivityForResult(consentIntent, 1)
                        } catch (e: ActivityNotFoundException) {
                            // If no activity can show the consent screen, autofill stops until the
                            // next onResume asks for consent again.
                            trackEvent("native_otp_user_consent_exception")
                            Toast.makeText(this@NativeOTPActivity, ResourceUtils.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        trackEvent("native_otp_user_consent_timeout")
                    }
                }
            }
        }
    }

    /**
     * The order matters: views are bound before the listeners that use them, and the view model
     * exists before listeners and observers touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_otp)
        showFinish()
        bindViews()
        initViewModel()
        setupListeners()
        observeViewModel()
    }

    /**
     * The toolbar back arrow goes through onBackPressed, so both kinds of back show the same
     * cancel dialog.
     */
    private fun showFinish() {
        setToolbarTitleWithBack(
            ResourceUtils.getString(R.string.native_otp_page_title),
            true,
            0
        ) {
            onBackPressed()
        }
    }

    private fun bindViews() {
        otpInput = findViewById(R.id.nativeOTPZoOTP)
        confirmButton = findViewById(R.id.nativeOTPZoConfirm)
        resendView = findViewById(R.id.nativeOTPZoResend)
        bankLogo = findViewById(R.id.nativeOTPZoBankLogo)
        bankMessageView = findViewById(R.id.nativeOTPZoBankMessage)
        messageView = findViewById(R.id.nativeOTPZoMessage)
        // Wraps the overlay view that the resending observer shows and hides.
        overlayHolder = EmptyStateController(findViewById(R.id.overlay_viewholder))
    }

    private fun initViewModel() {
        // The factory is used only when the provider has no NativeOtpViewModel for this activity
        // yet. After a configuration change the existing instance and its state are returned.
        val viewModelProvider = ViewModelProvider(this, NativeOtpViewModel.ViewModelFactory(OtpViewModel()))
        viewModel = viewModelProvider[NativeOtpViewModel::class.java]
    }

    private fun setupListeners() {
        // The bundle is read here, in onCreate, so it is in place before observers fire and before
        // onResume checks the autofill flag.
        initBundle = intent.extras?.get("init_bundle") as Bundle
        initBundle?.let { bundle -> viewModel?.initialize(bundle) }
        otpInput?.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text to the view model. Its answer comes back
                // through otpValid, which turns the confirm button on or off.
                otpInput?.text?.let { text -> viewModel?.onOtpChanged(text) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        resendView?.setOnClickListener {
            viewModel?.resendOtp()
        }
        // Resend and the bank link stay disabled from submit until processing goes false. Nothing
        // happens while the input text is null.
        confirmButton?.setOnClickListener {
            otpInput?.text?.let { otp ->
                resendView?.isEnabled = false
                bankMessageView?.isEnabled = false
                viewModel?.submitOtp(otp)
            }
        }
    }

    private fun observeViewModel() {
        // Each emission rewrites all four texts and reloads the bank logo from its URL.
        viewModel?.screenState?.observe(this, Observer { viewTextModel ->
            viewTextModel?.apply {
                messageView?.text = getOtpMessageText()
                confirmButton?.setTitle(getOtpConfirmButtonText())
                resendView?.text = getOtpResendText()
                // Assigning text replaces whatever bankLink appended, so a screenState emission
                // after bankLink removes the clickable link.
                bankMessageView?.text = getOtpRedirectBankText()
                ZImageLoader.load(bankLogo, null, viewTextModel.getOtpBankLogoImgUrl())
            }
        })
        // True shows the overlay and hides the keyboard, and false hides the overlay again.
        viewModel?.resending?.observe(this, Observer {
            it?.apply {
                ViewUtils.hideSoftKeyboard(this@NativeOTPActivity)
                overlayHolder?.setVisible(this)
            }
        })
        viewModel?.otpValid?.observe(this, Observer { valid ->
            valid?.let { confirmButton?.isEnabled = it }
        })
        viewModel?.errorMessage?.observe(this, Observer {
            it?.let { message ->
                ViewUtils.hideSoftKeyboard(this)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        })
        viewModel?.processing?.observe(this, Observer { processing ->
            processing?.let {
                confirmButton?.setLoading(it)
                // An answer that leaves the screen open gives resend and the bank link back.
                if (!it) {
                    resendView?.isEnabled = true
                    bankMessageView?.isEnabled = true
                }
            }
        })
        // The emitted value is stored as "track_id" next to payment_status true, and the screen
        // closes with RESULT_OK.
        viewModel?.successUrl?.observe(this, Observer {
            it?.let { trackId ->
                ViewUtils.hideSoftKeyboard(this)
                Intent().apply {
                    val bundle = Bundle().apply {
                        putString("track_id", trackId)
                        putBoolean("payment_status", true)
                    }
                    this.putExtras(bundle)
                    setResult(RESULT_OK, this)
                    finish()
                }
            }
        })
        viewModel?.failureMessage?.observe(this, Observer {
            // This logs on every emission, including null ones that do not close the screen.
            trackEvent("native_otp_failure")
            it?.let { message ->
                ViewUtils.hideSoftKeyboard(this)
                Intent().apply {
                    val bundle = Bundle().apply {
                        putString("message", message)
                    }
                    bundle.putBoolean("payment_status", false)
                    this.putExtras(bundle)
                    // Failure also returns RESULT_OK, so callers must read "payment_status" to
                    // tell it from success.
                    setResult(RESULT_OK, this)
                    finish()
                }
            }
        })
        viewModel?.bankLink?.observe(this, Observer {
            it?.let { message ->
                SpannableString(" $message").apply {
                    val clickableSpan =
                        object : ClickableSpan() {
                            override fun onClick(view: View) {
                                trackEvent("native_otp_redirection_pressed")
                                // The webview gets the same launch bundle. Its answer under 910 is
                                // forwarded as is by onActivityResult.
                                Intent(this@NativeOTPActivity, PaymentWebviewActivity::class.java).apply {
                                    initBundle?.let { bundle ->
                                        putExtras(bundle)
                                    }
                                    startActivityForResult(this, 910)
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                with(ds) {
                                    isUnderlineText = false
                                    color = ResourceUtils.getColor(R.color.sushi_red_500)
                                }
                            }
                        }

                    setSpan(clickableSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    bankMessageView?.append(this)
                    // ClickableSpan gets taps only through LinkMovementMethod. The transparent
                    // highlight stops the tap flash.
                    bankMessageView?.movementMethod = LinkMovementMethod.getInstance()
                    bankMessageView?.highlightColor = Color.TRANSPARENT
                }
            }
        })
    }

    /**
     * Yes finishes without setResult, so the caller gets the default RESULT_CANCELED. The dialog
     * cannot be dismissed except through its buttons.
     */
    private fun showCancelDialog() {
        val dialogListener = object : CustomDialog.DialogListener {
            override fun onPositive(dialog: CustomDialog) {
                dialog.dismiss()
                finish()
            }

            override fun onNegative(dialog: CustomDialog) {
                dialog.dismiss()
            }
        }.let { WeakReference(it) }.get()
        dialogListener?.let { listener ->
            CustomDialog.Builder(this)
                .setMessage(resources.getString(R.string.payment_cancel_transaction))
                .setPositiveTextRes(R.string.yes)
                .setNegativeTextRes(R.string.no)
                .setListener(listener)
                .show().setCancelable(false)
        }
    }

    private fun trackEvent(event: String) {
        // Events are sent only once the launch bundle is set. The value is its "track_id", which
        // may be null.
        initBundle?.apply {
            EventRequest.builder()
                .setEventName(event)
                .setValue(getString("track_id"))
                .send()
        }
    }

    private fun requestSmsConsent() {
        // A null sender number lets the consent flow take a message from any sender.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
    }

    // Pulls the OTP out of the SMS with the regex from the init bundle and submits it
    private fun fillOtpFromSms(smsMessage: String) {
        // Without a regex in the bundle, a consented SMS fills nothing.
        val otpRegex = initBundle?.getString("native_otp_autofill_regex")
        otpRegex?.let { regex ->
            Pattern.compile(regex).matcher(smsMessage).apply {
                if (find()) {
                    // The whole first match becomes the OTP. For example, regex \d{6} on "Your OTP
                    // is 482913" enters 482913, moves the cursor to the end, and clicks confirm as
                    // the user would.
                    otpInput?.setText(group(0))
                    otpInput?.setSelection(otpInput?.text?.length ?: 0)
                    confirmButton?.performClick()
                }
            }
        }
    }

    /**
     * Back never finishes directly: only the dialog's Yes closes the screen.
     */
    override fun onBackPressed() {
        showCancelDialog()
        trackEvent("native_otp_back_pressed")
        ViewUtils.hideSoftKeyboard(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                // With consent and data, the SMS is parsed. A refusal or missing data asks for
                // consent again, so the prompt comes back for the next SMS.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val message =
                        data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    fillOtpFromSms(message)
                } else {
                    requestSmsConsent()
                    trackEvent("native_otp_user_consent_denied")
                }
            }
            910 -> {
                // The webview's result code and data become this screen's result unchanged.
                setResult(resultCode, data)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object Launcher {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int, initBundle: Bundle) {
            val intent = Intent(activity, NativeOTPActivity::class.java)
            intent.putExtra("init_bundle", initBundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered and unregistered under the same flag check, so the two calls
        // stay paired. SEND_PERMISSION accepts broadcasts only from senders holding Play services'
        // permission. Coming back from the consent screen resumes the activity, which asks for
        // consent again.
        if (initBundle?.getBoolean("native_otp_should_autofill") == true) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
            requestSmsConsent()
        }
    }

    override fun onPause() {
        super.onPause()
        if (initBundle?.getBoolean("native_otp_should_autofill") == true) {
            unregisterReceiver(smsReceiver)
        }
    }
}
