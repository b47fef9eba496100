/*
 * Runs a screen where the user enters a one-time SMS code, passes it to an OtpViewModel and
 * returns the payment outcome to the launching activity through setResult. onCreate binds views,
 * builds the view model, feeds it the init bundle from the launch intent, attaches input and click
 * listeners, and subscribes renderers to the view model's LiveData fields, which drive every later
 * screen change. When the init bundle sets native_otp_should_autofill, onResume listens for the
 * SMS consent broadcast, matches the shared message against a regex from the same bundle, and
 * types in and submits any match. A tap on the bank link hands the bundle to a web view activity
 * instead, whose result is passed straight back to the caller.
 */
package payments.zomato.paymentkit.nativeotp.view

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

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.lang.ref.WeakReference
import java.util.regex.Pattern

import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.tracking.PaymentEvents
import payments.zomato.paymentkit.nativeotp.model.ViewTextModel
import payments.zomato.paymentkit.nativeotp.viewmodel2.OtpViewModel
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import payments.zomato.ui.android.dialog.ZCustomDialog
import payments.zomato.ui.android.utils.ViewUtils2
import payments.zomato.utility.b.ImageLoader

/**
 * Results come back to the caller as RESULT_OK with a payment_status extra after a success or
 * error, code 100 from the cancel dialog's positive button, or the web view's own code and data.
 */
class NativeOTPActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Wraps initBundle under the init_bundle extra, which setUpListeners reads back; the
         * caller gets the outcome in onActivityResult under the given requestCode.
         */
        fun launch(activity: Activity, requestCode: Int, initBundle: Bundle) {
            val intent = Intent(activity, NativeOTPActivity::class.java)
            intent.putExtra("init_bundle", initBundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set from the launch intent in setUpListeners, then read for the web view extras, the
     * autofill flag and regex, and the track_id sent with each tracked event.
     */
    private var initBundle: Bundle? = null
    private var otpField: PaymentsTextInputField? = null
    private var confirmButton: PaymentsButtonWithLoader? = null
    private var resendText: PaymentsTextView? = null
    private var bankLogo: ImageView? = null
    private var bankMessage: PaymentsTextView? = null
    private var otpMessage: PaymentsTextView? = null
    private var noContentView: PaymentsNoContentView? = null

    private var viewModel: OtpViewModel? = null
    /**
     * Request code for the SMS consent screen, kept apart from 910, which onActivityResult uses
     * for the web view.
     */
    private val smsConsentRequestCode = 1
    /**
     * Registered only while resumed and only when native_otp_should_autofill is true; receives the
     * SMS Retriever broadcast carrying either a consent intent or a timeout status.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extra = intent.extras
                val smsRetrieverStatus = extra?.get(SmsRetriever.EXTRA_STATUS) as Status

                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent: Intent? = intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // The consent screen lets the user share one message; its text returns
                            // to onActivityResult under smsConsentRequestCode.
                            startActivityForResult(consentIntent, smsConsentRequestCode)
                        } catch (e: ActivityNotFoundException) {
                            // With no activity to handle the consent intent, only an event is
                            // tracked and the code must be typed by hand.
                            trackOtpEvent("SDKNativeOtpUserConsentException")
                        }
                    }
                    // Timeout means no message reached the retriever in its wait window; it is
                    // only tracked and the field stays open for manual entry.
                    CommonStatusCodes.TIMEOUT -> {
                        trackOtpEvent("SDKNativeOtpUserConsentTimeout")
                    }
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.renamedactivity_native_otp)
        setupTitle()
        // The order matters: views are bound before listeners and observers touch them, and the
        // view model exists before setUpListeners calls init on it and observeViewModel
        // subscribes.
        bindViews()
        setUpViewModel()
        setUpListeners()
        observeViewModel()
    }

    private fun setupTitle() {
        val title = resources.getString(R.string.renamednative_otp_page_title)
        setPageTitle(title)
    }

    private fun bindViews() {
        otpField = findViewById(R.id.renamedNativeOTPField)
        confirmButton = findViewById(R.id.renamedNativeOTPConfirm)
        resendText = findViewById(R.id.renamedNativeOTPResend)
        bankLogo = findViewById(R.id.renamedNativeOTPBankLogo)
        bankMessage = findViewById(R.id.renamedNativeOTPBankMessage)
        otpMessage = findViewById(R.id.renamedNativeOTPMessage)
        noContentView = findViewById(R.id.renamedoverlay_viewholder_renamed)
    }

    private fun setUpViewModel() {
        // ViewModelProvider calls the factory only when no OtpViewModel is stored for this
        // activity, so the same instance and its LiveData survive a configuration change.
        viewModel = ViewModelProvider(this, CreatorViewModelFactory { OtpViewModel() }).get(OtpViewModel::class.java)
    }

    private fun setUpListeners() {
        initBundle = intent.extras?.get("init_bundle") as Bundle
        if (initBundle != null) {
            // The view model gets the bundle and application before any listener below can ask it
            // to validate, resend or submit.
            viewModel?.init(initBundle!!, application)
        }

        otpField?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit re-validates the whole current text; the answer arrives on otpValid,
                // which enables or disables the confirm button.
                otpField?.editText?.let { viewModel?.validateOtp(it.text.toString()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        resendText?.setOnClickListener {
            viewModel?.requestResend()
        }

        confirmButton?.setOnClickListener {
            otpField?.editText?.text?.let {
                // Resend and the bank link are disabled while a submit is in flight;
                // renderSubmitting enables them again once submitting turns false.
                resendText?.isEnabled = false
                bankMessage?.isEnabled = false
                viewModel?.submitOtp(it.toString())
            }
        }
    }

    private fun observeViewModel() {
        // Each LiveData maps to one render method; with this activity as owner, delivery stops
        // after destroy and a new observer receives the last value, for example after rotation.
        viewModel?.content?.observe(this, Observer { renderViewText(it) })
        viewModel?.loading?.observe(this, Observer { renderLoading(it) })
        viewModel?.otpValid?.observe(this, Observer { renderOtpValid(it) })
        viewModel?.statusMessage?.observe(this, Observer { renderStatusMessage(it) })
        viewModel?.submitting?.observe(this, Observer { renderSubmitting(it) })

        viewModel?.paymentStatus?.observe(this, Observer {
            renderPaymentSuccess(it)
        })

        viewModel?.paymentError?.observe(this, Observer {
            renderPaymentError(it)
        })

        viewModel?.bankLink?.observe(this, Observer {
            renderBankLink(it)
        })

        viewModel?.redirectionVisible?.observe(this, Observer {
            renderRedirectionVisibility(it)
        })

        viewModel?.resendButtonVisible?.observe(this, Observer {
            renderResendVisibility(it)
        })
    }

    private fun renderBankLink(bankLink: String?) {
        bankLink?.let {
            // The leading space keeps the link apart from the text already in bankMessage, since
            // the span is appended rather than replacing it.
            val builder = SpannableString(" ${it}")

            // click event for clickable text
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    trackOtpEvent("SDKNativeOtpRedirectionPressed")
                    val intent = Intent(this@NativeOTPActivity, PaymentWebviewActivity::class.java)
                    // Forwards the same init bundle this screen was launched with; the web view's
                    // result comes back under 910.
                    intent.putExtras(initBundle!!)
                    startActivityForResult(intent, 910)
                }

                // Drops the underline and paints the link in the red color from resources.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = applicationContext.resources.getColor(R.color.payments_red_500)
                }
            }

            // making specific span in string clickable
            builder.setSpan(clickableSpan, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            bankMessage?.append(builder)
            bankMessage?.apply {
                // LinkMovementMethod routes taps on the text to the ClickableSpan, and the
                // transparent highlight hides the press color.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so the layout does not shift;
     * renderResendVisibility does the same for resendText.
     */
    private fun renderRedirectionVisibility(isVisible: Boolean) {
        if (isVisible)
            bankMessage?.visibility = View.VISIBLE
        else bankMessage?.visibility = View.INVISIBLE
    }

    private fun renderResendVisibility(isVisible: Boolean) {
        if (isVisible != true) {
            resendText?.visibility = View.INVISIBLE
        } else resendText?.visibility = View.VISIBLE
    }

    /**
     * Null is ignored; any non-null text hides the keyboard and shows a short toast while the
     * screen stays open.
     */
    private fun renderStatusMessage(errorMessage: String?) {
        errorMessage?.let {
            ViewUtils2.hideKeyboard(this)
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A non-null track id means success: the caller gets RESULT_OK with track_id and
     * payment_status true, then the screen closes.
     */
    private fun renderPaymentSuccess(trackId: String?) {
        trackId?.let {
            ViewUtils2.hideKeyboard(this)

            val data = Intent()
            val bundle = Bundle()
            bundle.putString("track_id", it)
            bundle.putBoolean("payment_status", true)
            data.putExtras(bundle)

            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * The failure event is tracked on every emission, null included; only a non-null message
     * closes the screen, again with RESULT_OK, so the caller must read payment_status rather than
     * the result code to tell failure from success.
     */
    private fun renderPaymentError(paymentError: String?) {
        trackOtpEvent("SDKNativeOtpFailure")

        paymentError?.let {
            ViewUtils2.hideKeyboard(this)

            val data = Intent()
            val bundle = Bundle()
            bundle.putString("message", it)
            bundle.putBoolean("payment_status", false)
            data.putExtras(bundle)

            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Null leaves the loader as it is; true shows noContentView and false removes it from the
     * layout with GONE.
     */
    private fun renderLoading(isLoading: Boolean?) {
        if (isLoading != null) {
            // hide keyboard
            ViewUtils2.hideKeyboard(this)

            // show/hide loader
            if (isLoading) {
                noContentView?.visibility = View.VISIBLE
            } else {
                noContentView?.visibility = View.GONE
            }
        }
    }

    /**
     * Fills every text and the bank logo from one model; setting bankMessage text here replaces
     * anything appended to it before.
     */
    private fun renderViewText(viewTextModel: ViewTextModel?) {
        if (viewTextModel != null) {
            otpMessage?.text = viewTextModel.otpMessageText
            confirmButton?.setText(viewTextModel.otpConfirmButtonText)
            resendText?.text = viewTextModel.otpResendText
            bankMessage?.text = viewTextModel.otpRedirectBankText
            ImageLoader.load(bankLogo, null, viewTextModel.otpBankLogoImgUrl)
        }
    }

    private fun renderOtpValid(isValid: Boolean?) {
        if (isValid != null) {
            // Null keeps the button's current enabled state.
            confirmButton?.isEnabled = isValid
        }
    }

    private fun renderSubmitting(submitting: Boolean?) {
        if (submitting != null) {
            confirmButton?.setLoading(submitting)
            // An answer that leaves the screen open gives resend and the bank link back.
            if (!submitting) {
                resendText?.isEnabled = true
                bankMessage?.isEnabled = true
            }
        }
    }

    /**
     * The positive button dismisses and finishes with result code 100, which the caller can tell
     * apart from RESULT_OK; the negative button only dismisses. setCancelable(false) stops back
     * press or an outside tap from closing the dialog.
     */
    private fun showCancelDialog() {
        val listener = object : ZCustomDialog.ButtonClickListener {
            override fun onPositiveClick(dialog: ZCustomDialog) {
                dialog.dismiss()
                setResult(100);
                finish()
            }

            override fun onNegativeClick(dialog: ZCustomDialog) {
                dialog.dismiss()
            }
        }
        val weak: WeakReference<ZCustomDialog.ButtonClickListener> = WeakReference(listener)
        weak.get()?.let {
            ZCustomDialog.Builder(this)
                .setMessage(resources.getString(R.string.renamedpayment_cancel_transaction))
                .setPositiveText(resources.getString(R.string.renamedyes))
                .setNegativeText(resources.getString(R.string.renamedno))
                .setListener(weak.get())
                .create()
                .setCancelable(false)

        }
    }

    // Starts the SMS user consent flow for any sender
    private fun stopSmsRetriever() {
        // onResume calls this after registering the receiver, and a denied consent calls it again,
        // so listening resumes for a later message.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
    }

    private fun fillOtpFromSms(otpSms: String) {
        // The regex comes only from the init bundle; without it nothing is filled even after the
        // user shared the message.
        val pattern = initBundle?.getString("native_otp_autofill_regex")

        if (pattern != null) {
            val r = Pattern.compile(pattern)
            val m = r.matcher(otpSms)

            // Only the first match is used: with the pattern \d{6} and the message "Your code is
            // 482913", group 0 is 482913.
            if (m.find()) {
                otpField?.editText?.setText(m.group(0))
                // Puts the cursor after the filled text; the length falls back to 0 when the field
                // is missing.
                otpField?.editText?.setSelection(otpField?.editText?.text?.toString()?.length ?: 0)

                // setText has already triggered validateOtp through the watcher, and performClick
                // runs the same listener as a manual tap, so resend and the bank link are disabled
                // as usual.
                confirmButton?.performClick()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The web view's code and data are passed through unchanged and this screen closes, so the
        // caller sees exactly what the web view returned.
        if (requestCode == 910) {
            setResult(resultCode, data)
            finish()
        } else if (requestCode == smsConsentRequestCode) {
            // A refused or empty consent falls to the else branch, which restarts listening and
            // tracks the denial.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                fillOtpFromSms(message!!)
            } else {
                stopSmsRetriever()
                trackOtpEvent("SDKNativeOtpUserConsentDenied")
            }
        }

        // super runs for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // onPause removes the receiver under the same check on the same bundle, so registration
        // and removal stay paired.
        if (initBundle?.getBoolean("native_otp_should_autofill") == true) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // SEND_PERMISSION makes the receiver accept only broadcasts from senders holding that
            // permission.
            registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)

            stopSmsRetriever()
        }
    }

    override fun onPause() {
        super.onPause()
        if (initBundle?.getBoolean("native_otp_should_autofill") == true) {
            unregisterReceiver(smsVerificationReceiver)
        }
    }

    /**
     * super is not called, so the back press alone does not finish the activity.
     */
    override fun onBackPressed() {
        showCancelDialog()
        trackOtpEvent("SDKNativeOtpBackPressed")
        ViewUtils2.hideKeyboard(this)
    }

    /**
     * Nothing is tracked when initBundle is null; otherwise each event carries the bundle's
     * track_id, which may itself be null.
     */
    private fun trackOtpEvent(event: String) {
        initBundle?.apply {
            PaymentEvents.trackEventWithValue(event, this.getString("track_id"))
        }
    }
}
