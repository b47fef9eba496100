/*
 * Runs the one-time-code step of phone verification. On first access, a lazily built
 * OTPVerificationViewModel reads the fragment arguments that newInstance packed.
 * onFragmentViewReady then binds the view model to the layout and registers its LiveData
 * observers. A receiver registered in onActivityCreated takes SMS text from local broadcasts and
 * fills the input with a code of the view model's otpLength. When the view model emits on
 * navigateToAddressActivity, finishWithResult unregisters that receiver, puts the verified phone
 * data on the activity result and finishes the activity.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.application.zomato.tracking2.AnalyticsTracker
import com.application.zomato.databinding.OtpVerificationFragmentBinding
import com.application.zomato.foodatwork.analytics.FawAnalytics
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.COUNTRY_CODE_BUNDLE_KEY
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.COUNTRY_ID_BUNDLE_KEY
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.OTP_VERIFIED_COUNTRY_CODE_BUNDLE_KEY
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.OTP_VERIFIED_COUNTRY_ID_BUNDLE_KEY
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.OTP_VERIFIED_PHONE_BUNDLE_KEY
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.OTP_VERIFY_REQUEST_ID_BUNDLE_KEY
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.PHONE_NUMBER_BUNDLE_KEY
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.createRepository
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.getCodeLength
import com.application.zomato.phoneverification.view.PhoneVerificationActivity.Companion.getResendDelay
import com.application.zomato.phoneverification.viewmodel.OTPVerificationViewModel
import com.application.zomato.tracking.BounceAnimator
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.activities.phoneverification.PhoneVerifier
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

/**
 * Fragment showing the code input; it reads phone, request id, country and verification type only
 * from its arguments bundle, so it must be created through newInstance.
 */
class OTPVerificationFragment : LazyStubFragment() {

    /**
     * Stays null until onFragmentViewReady assigns it, which is why every use goes through safe
     * calls; only this class can reassign it.
     */
    var otpBinding: OtpVerificationFragmentBinding? = null
        private set
    /**
     * Built on first access and scoped to this fragment. The verification type is read again for
     * the repository, code length, resend delay and the type itself, each defaulting to
     * TYPE_VERIFY. For example, type 2 gives UserMobileVerificationRepository, code length 6 and
     * resend delay 30.
     */
    private val viewModel: OTPVerificationViewModel by lazy {
        val phone: String = arguments?.getString(PHONE_NUMBER_BUNDLE_KEY).orEmpty()

        val otpVerifyRequestId: String? = arguments?.getString(OTP_VERIFY_REQUEST_ID_BUNDLE_KEY)
        // Bundle.getInt returns 0 for a missing key, so this is null only when the arguments
        // bundle itself is null.
        val countryId: Int? = arguments?.getInt(COUNTRY_ID_BUNDLE_KEY)
        val countryCode: String? = arguments?.getString(COUNTRY_CODE_BUNDLE_KEY)
        val repository = createRepository(
            arguments?.getInt(
                PhoneVerificationActivity.VERIFICATION_TYPE_KEY,
                PhoneVerificationActivity.TYPE_VERIFY
            ) ?: PhoneVerificationActivity.TYPE_VERIFY
        )
        val viewModelFactory = OTPVerificationViewModel.Factory(
            phone,
            otpVerifyRequestId,
            countryId,
            countryCode,
            repository,
            getCodeLength(
                arguments?.getInt(
                    PhoneVerificationActivity.VERIFICATION_TYPE_KEY,
                    PhoneVerificationActivity.TYPE_VERIFY
                ) ?: PhoneVerificationActivity.TYPE_VERIFY
            ),
            getResendDelay(
                arguments?.getInt(
                    PhoneVerificationActivity.VERIFICATION_TYPE_KEY,
                    PhoneVerificationActivity.TYPE_VERIFY
                ) ?: PhoneVerificationActivity.TYPE_VERIFY
            ),
            arguments?.getInt(
                PhoneVerificationActivity.VERIFICATION_TYPE_KEY,
                PhoneVerificationActivity.TYPE_VERIFY
            ) ?: PhoneVerificationActivity.TYPE_VERIFY
        )
        // ViewModelProvider uses the factory only when this owner has no stored
        // OTPVerificationViewModel, so recreating the view keeps the existing instance.
        ViewModelProvider(this, viewModelFactory).get(OTPVerificationViewModel::class.java)
    }

    /**
     * Receives local broadcasts carrying SMS text under "verification_message". A missing extras
     * bundle throws inside the try, and that exception is logged and otherwise ignored, like any
     * other failure here.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // get sms message contents
            try {
                val message = intent.extras!!.getString("verification_message")
                if (!TextUtils.isEmpty(message)) {
                    val numbers = OrderUtils.extractNumbersOfLength(
                        message,
                        viewModel.otpLength
                    ) as ArrayList<String>
                    if (numbers != null && numbers.size > 0) {
                        for (number in numbers) {
                            // Trimming with it <= ' ' removes spaces and control characters at
                            // both ends; only a candidate whose trimmed length exactly equals
                            // otpLength is accepted.
                            if (number.trim { it <= ' ' }.length == viewModel.otpLength) {
                                otpBinding?.inputField?.setText(number.trim { it <= ' ' })
                                // Stops at the first matching candidate, so later codes in the
                                // same message are ignored.
                                return
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
            }
        }
    }

    override fun getLayoutResId() = R.layout.otp_verification_fragment

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // getBinding is cast to this layout's binding class; the safe calls below do nothing if
        // the result is null.
        otpBinding = getBinding() as OtpVerificationFragmentBinding?
        otpBinding?.setLifecycleOwner(this)
        otpBinding?.setViewModel(viewModel)
        // Tapping the error text clears the entered code and asks for a resend only when
        // resendEnabled holds true; a false or null value leaves only the cleared field.
        otpBinding?.errorText?.setOnClickListener {
            otpBinding?.inputField?.setText("")
            viewModel.resendEnabled.value?.let {
                if (it) {
                    viewModel.onResendClicked()
                }
            }
        }
        KeyboardPadder.toggleKeyboard(activity)
        // Registers the view model observers with this fragment as lifecycle owner.
        openRedChat()
        val verificationType = arguments?.getInt(
            PhoneVerificationActivity.VERIFICATION_TYPE_KEY,
            PhoneVerificationActivity.TYPE_VERIFY
        )
        // verificationType keeps the getInt default TYPE_VERIFY when the key is missing, but it is
        // null when there are no arguments, and then this tracking call is skipped.
        if (verificationType == PhoneVerificationActivity.TYPE_VERIFY) {
            FawAnalytics.trackPhoneNumberEntered(
                "LinkingOtpVerificationPage",
                viewModel.phoneNumber,
                false
            )
        }
        otpBinding?.inputField?.requestFocus()
        // The event detail is the type label from getTypeName, such as "FAW" for TYPE_VERIFY.
        AnalyticsTracker.trackEventWithDetails(
            "otp_page_loaded_phone_verification", PhoneVerificationActivity.getTypeName(
                arguments?.getInt(
                    PhoneVerificationActivity.VERIFICATION_TYPE_KEY,
                    PhoneVerificationActivity.TYPE_VERIFY
                ) ?: PhoneVerificationActivity.TYPE_VERIFY
            ), "", ""
        )
    }

    /**
     * Registration uses the application context's LocalBroadcastManager, so only broadcasts sent
     * in-process with action "sms-phone-verification-message" reach smsReceiver.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PhoneVerifier.requestVerification(activity, null)
        LocalBroadcastManager.getInstance(activity?.applicationContext!!)
            .registerReceiver(
                smsReceiver,
                IntentFilter("sms-phone-verification-message")
            )
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy. The same receiver may already have been removed in
        // finishWithResult.
        LocalBroadcastManager.getInstance(activity?.applicationContext!!)
            .unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    /**
     * Wires three observers: non-empty toast messages are shown, a navigation value ends the
     * screen with a result, and each otpText emission shakes the helper text regardless of its
     * value.
     */
    private fun openRedChat() {
        viewModel.showToastMessage.observe(this, Observer { message ->
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.navigateToAddressActivity.observe(this, Observer { target ->
            finishWithResult(target)
        })
        viewModel.otpText.observe(this, Observer<String> {
            otpBinding?.helperText?.let { helperTextView ->
                BounceAnimator.shakeText(helperTextView, false).start()
            }
        })
    }

    /**
     * A comma-separated value is split into phone, country id and country code. For example,
     * "12345,1,+91" gives three extras, and the country id is stored as the String "1", not as an
     * Int. A value with commas but fewer than three parts, such as "12345,1", adds no extras. A
     * value without a comma, or null, is stored unchanged as the phone.
     */
    private fun finishWithResult(verifiedPhone: String?) {
        // Unregistering here stops SMS autofill once the result is being returned.
        LocalBroadcastManager.getInstance(activity?.applicationContext!!)
            .unregisterReceiver(smsReceiver)
        val intent = Intent()
        if (verifiedPhone != null && verifiedPhone.contains(",")) {
            val strings = verifiedPhone.split(",")
            if (strings.size > 2) {
                intent.putExtra(OTP_VERIFIED_PHONE_BUNDLE_KEY, strings[0])
                intent.putExtra(OTP_VERIFIED_COUNTRY_ID_BUNDLE_KEY, strings[1])
                intent.putExtra(OTP_VERIFIED_COUNTRY_CODE_BUNDLE_KEY, strings[2])
            }
        } else {
            intent.putExtra(OTP_VERIFIED_PHONE_BUNDLE_KEY, verifiedPhone)
        }
        // The result is always RESULT_OK; callers tell outcomes apart only by which extras are
        // present.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    companion object {
        /**
         * Stores the inputs under the same keys the lazy viewModel reads; countryId and type go in
         * as ints, matching the getInt reads there.
         */
        fun newInstance(
            phone: String?,
            otpVerifyRequestId: String?,
            countryId: Int,
            countryCode: String,
            type: Int
        ): OTPVerificationFragment {
            val fragment = OTPVerificationFragment()
            val arguments = Bundle()
            arguments.putString(PHONE_NUMBER_BUNDLE_KEY, phone)
            arguments.putString(OTP_VERIFY_REQUEST_ID_BUNDLE_KEY, otpVerifyRequestId)
            arguments.putInt(COUNTRY_ID_BUNDLE_KEY, countryId)
            arguments.putString(COUNTRY_CODE_BUNDLE_KEY, countryCode)
            arguments.putInt(PhoneVerificationActivity.VERIFICATION_TYPE_KEY, type)
            fragment.arguments = arguments
            return fragment
        }
    }
}
