/*
 * Shows the OTP input and turns view-model events into UI effects. Arguments written by the
 * companion factories are read back under the same keys when the view model is first built. Once
 * the view is ready, the fragment binds the view model, focuses the input, opens the keyboard and
 * observes two one-shot events. A toast event shows a message, and a submit event returns the
 * entered code to the activity as RESULT_OK and finishes it.
 */
package com.library.tonguestun.faworderingsdk.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.FwOtpVerificationFragmentBinding
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.otp.network.OtpResender
import com.library.tonguestun.faworderingsdk.otp.network.OtpResenderImpl
import com.library.tonguestun.faworderingsdk.otp.network.OtpService
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class OTPVerificationFragment : LazyStubFragment() {
    /**
     * Built on first access. Because ViewModelProvider is scoped to this fragment, a view model
     * that survives a configuration change is returned as is. The freshly wired repository and
     * factory are then used only when no view model exists yet.
     */
    private val viewModel: OtpViewModel by lazy {
        // A missing or wrong-typed argument falls back to USER_CREATION, matching the activity's
        // own default.
        var verificationType = (arguments?.getSerializable("VERIFICATION_TYPE_BUNDLE_KEY")
                as? VerificationType) ?: VerificationType.USER_CREATION
        // May be null when the fragment was created without arguments; the repository accepts a
        // nullable number.
        val phoneNumber = arguments?.getString("PHONE_NUMBER_BUNDLE_KEY")

        //providing dependencies manually to repository
        val otpService = RetrofitClient.instance.createService(OtpService::class.java)
        val otpResender: OtpResender = OtpResenderImpl(otpService)
        val userStorage: UserStorage = PreferencesUserStorage()
        val repository = OtpRepository(phoneNumber, otpResender, userStorage)

        val factory: ViewModelProvider.Factory =
            OtpViewModel.ViewModelFactory(verificationType, repository)
        ViewModelProvider(this@OTPVerificationFragment, factory).get(
            OtpViewModel::class.java
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.fw_otp_verification_fragment
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val dataBinding = getBinding<FwOtpVerificationFragmentBinding>()
        // The view lifecycle owner lets LiveData expressions in the layout update, and stops them
        // when the view is destroyed.
        dataBinding?.lifecycleOwner = viewLifecycleOwner
        dataBinding?.viewModel = viewModel
        dataBinding?.editText?.requestEditFocus()
        KeyboardPadder.toggleKeyboard(activity)
        // Observers are tied to the view lifecycle, so a recreated view re-registers without
        // stacking old observers.
        viewModel.toastEvent.observe(viewLifecycleOwner, Observer<String> { s -> showToast(s) })
        viewModel.submitEvent.observe(viewLifecycleOwner, Observer<String> { s -> finishWithResult(s) })
    }

    /**
     * A null code is ignored, so the activity stays open. Otherwise the code goes back under
     * OTP_VERIFICATION_RESULT_BUNDLE_KEY.
     */
    private fun finishWithResult(result: String?) {
        if (result != null) {
            val data = Intent()
            data.putExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY", result)
            val activity = activity
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    /**
     * Null or empty messages produce no toast.
     */
    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * These keys must match the ones read in the lazy view-model block.
         */
        fun newInstance(phoneNumber: String, verificationType: VerificationType): OTPVerificationFragment {
            val newFragment = OTPVerificationFragment()
            val arguments = Bundle()

            // Add the data bundle as an argument
            arguments.putString("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
            arguments.putSerializable("VERIFICATION_TYPE_BUNDLE_KEY", verificationType)
            newFragment.arguments = arguments
            return newFragment
        }

        /**
         * Also stores the provider and transaction ids, and forces the PAYMENT type regardless of
         * caller input.
         */
        fun newPaymentInstance(phoneNumber: String, paymentProviderId: String, transactionId: String): OTPVerificationFragment {
            val newFragment = OTPVerificationFragment()
            val arguments = Bundle()

            // Add the data bundle as an argument
            arguments.putString("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
            arguments.putString("PAYMENT_PROVIDER_ID_BUNDLE_KEY", paymentProviderId)
            arguments.putString("TRANSACTION_ID_BUNDLE_KEY", transactionId)
            arguments.putSerializable("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.PAYMENT)
            newFragment.arguments = arguments
            return newFragment
        }

    }
}
