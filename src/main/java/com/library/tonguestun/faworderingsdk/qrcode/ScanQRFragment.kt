/*
 * Runs the QR scan page by binding ScanQRViewModel to the layout and reacting to the one-shot
 * events it emits. When the scan event fires, the fragment opens BarcodeCaptureActivity for a
 * result and passes a returned barcode's raw value back to the view model for verification. Error
 * messages become short toasts. A cafe-selection event opens SelectCafeActivity and finishes the
 * host activity. The observers are tied to viewLifecycleOwner, so they stop delivering once the
 * view is destroyed.
 */
package com.library.tonguestun.faworderingsdk.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.barcode.Barcode
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.QrCodeBinding
import com.library.tonguestun.faworderingsdk.location.activity.SelectCafeActivity
import com.library.tonguestun.faworderingsdk.qrcode.api.QrCodeApi
import com.library.tonguestun.faworderingsdk.qrcode.api.QrCodeVerifierImpl
import com.library.tonguestun.faworderingsdk.qrcode.views.barcode.BarcodeCaptureActivity
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.repository.UserRepositoryImpl
import com.library.tonguestun.faworderingsdk.user.repository.UserService
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class ScanQRFragment : LazyStubFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.scan_qr_fragment
    }

    companion object {

        fun newInstance(): ScanQRFragment {
            return ScanQRFragment()
        }
    }

    /**
     * Built lazily on first use. ViewModelProvider keeps one instance per fragment across
     * configuration changes, so the factory's storage, repository and two Retrofit services are
     * only used when that instance is first created.
     */
    private val viewModel: ScanQRViewModel by lazy {
        ViewModelProvider(this, ScanQRViewModel.ViewModelFactory(PreferencesUserStorage(), ScanQRRepository(QrCodeVerifierImpl(RetrofitClient.ApiClient.createService(QrCodeApi::class.java)), UserRepositoryImpl(RetrofitClient.ApiClient.createService(UserService::class.java))))).get(ScanQRViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FawAnalytics.trackScanQrPageOpen()
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // getBinding can return null, so each binding access is null-checked; the layout receives
        // the view model as its qrCode variable.
        val binding = getBinding<QrCodeBinding>()
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setQrCode(viewModel)

        // The scan event carries no data and only serves as a trigger to launch the scanner.
        viewModel.scanSuccessEvent.observe(viewLifecycleOwner, Observer {
            onSecondaryClick()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            showToast(it)
        })

        viewModel.cafeSelectedEvent.observe(viewLifecycleOwner, Observer {
            openCafeSelection(it)
        })
    }

    /**
     * The pair's first and second values go to SelectCafeActivity unchanged. Finishing the
     * activity keeps the scan screen from remaining under the cafe screen. A null pair does
     * nothing.
     */
    private fun openCafeSelection(it: Pair<String?, String?>?) {
        it?.let {
            SelectCafeActivity.start(activity, it.first, it.second)
            activity?.finish()
        }
    }

    private fun showToast(it: String?) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(it)) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSecondaryClick() {
        val intent = Intent(context, BarcodeCaptureActivity::class.java)
        // The AutoFocus flag is passed to the scanner as true. Request code 9001 must match the
        // check in onActivityResult.
        intent.putExtra("AutoFocus", true)
        startActivityForResult(intent, 9001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001 is the request code of the barcode scanner started above
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            // If the extra is missing or is not a Barcode, the safe cast gives null and
            // verifyQrCode still runs with a null code.
            viewModel.verifyQrCode((data?.getParcelableExtra<Parcelable>("Barcode") as? Barcode)?.rawValue)
        } else {
            // Cancelled scans and other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
