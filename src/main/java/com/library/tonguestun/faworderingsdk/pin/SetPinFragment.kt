/*
 * Binds the pin layout to a PinViewModel and turns its LiveData outputs into screen actions. The
 * view model is created lazily with a PinRepository over preference storage and the Retrofit
 * SetPinService. Once the view is ready, alert messages become short toasts, and a request id
 * opens OTP verification. Any pinSetSuccess value finishes the host activity. The OTP screen's
 * result returns through handleActivityResult, which the host activity calls.
 */
package com.library.tonguestun.faworderingsdk.pin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.PinBinding
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.otp.OTPVerificationActivity
import com.library.tonguestun.faworderingsdk.pin.setpin.SetPinRepositoryImpl
import com.library.tonguestun.faworderingsdk.pin.setpin.SetPinService
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

/**
 * This fragment handles the flows from set pin screen to otp verification screen
 */
class SetPinFragment : LazyStubFragment() {

    /**
     * ViewModelProvider keeps one instance per fragment, so the repository and service are built
     * only when none exists yet.
     */
    private val pinViewModelDelegate: PinViewModel by lazy {
        val retrofitClient = RetrofitClient.instance
        val pinRepository = PinRepository(
                PreferencesUserStorage(),
                SetPinRepositoryImpl(retrofitClient.createService(SetPinService::class.java))
        )
        val factory = PinViewModel.PinViewModelFactory(pinRepository)
        ViewModelProvider(this, factory).get(PinViewModel::class.java)
    }

    private val viewModel: PinViewModel
        get() = pinViewModelDelegate

    override fun getLayoutResId(): Int {
        return R.layout.set_pin_fragment
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // The binding may be null, and the safe calls then skip setup, though the observers below
        // are still attached.
        val binding = getBinding<PinBinding>()
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setModel(viewModel)
        viewModel.alertMessage.observe(viewLifecycleOwner, Observer<String> { message ->
            showToast(message)
        })

        // Null or empty request ids are dropped by openOtpVerification.
        viewModel.pinSetResult.observe(viewLifecycleOwner, Observer<String> { requestId ->
            openOtpVerification(requestId)
        })

        viewModel.pinSetSuccess.observe(viewLifecycleOwner, Observer<Boolean> {
            // Finishes whatever the Boolean's value is.
            activity?.finish()
        })
        // Tracked each time the fragment view becomes ready.
        FawAnalytics.trackChangeRechargePinPageOpen()
    }

    private fun openOtpVerification(requestId: String?) {
        if (!TextUtils.isEmpty(requestId)) {
            // The !! holds because TextUtils.isEmpty is true for null, so a null id never reaches
            // this line.
            OTPVerificationActivity.start(activity, requestId!!)
        }
    }

    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by SetPinActivity for the OTP request code, and it passes resultCode and data on
     * unchanged.
     */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        viewModel.handleOtpResult(resultCode, data)
    }

    companion object {
    }
}
