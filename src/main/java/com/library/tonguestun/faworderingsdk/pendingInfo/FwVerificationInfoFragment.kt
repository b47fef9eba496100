/*
 * Shows the verification details as a snippet list driven by the pending-info view model and turns
 * the model's events into navigation. Once the view is ready, it binds the model and adapter to
 * the layout and observes the dismiss, scan, snippet and deep-link streams with the view
 * lifecycle. It then asks the model to refresh from preferences. A scan event launches the barcode
 * camera, and the raw value of a successful scan is handed back to the model to load pending info.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo

import com.library.tonguestun.faworderingsdk.pendingInfo.PendingInfoViewModel as FwVerificationViewModel
import android.os.Parcelable
import com.google.android.gms.vision.barcode.Barcode
import com.library.tonguestun.faworderingsdk.baseclasses.PageSourceTag
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.location.LocationNavigator
import com.library.tonguestun.faworderingsdk.qrcode.views.barcode.BarcodeCaptureActivity
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagewithtwotext.SnippetImageWithTwoTextRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class FwVerificationInfoFragment : com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment() {

    /**
     * Built lazily on first use with a factory that wires the repository chain to a Retrofit user
     * service. The provider keeps one model per fragment across configuration changes.
     */
    private val viewModel: FwVerificationViewModel by lazy { androidx.lifecycle.ViewModelProvider(this, FwVerificationViewModel.PendingInfoViewModelFactory(PendingInfoRepository(com.library.tonguestun.faworderingsdk.user.repository.UserRepositoryImpl(com.library.tonguestun.faworderingsdk.network.RetrofitClient.createService(com.library.tonguestun.faworderingsdk.user.repository.UserService::class.java))))).get(FwVerificationViewModel::class.java) }
    val adapter by lazy { createAdapter() }
    private var fragmentBinding: com.library.tonguestun.faworderingsdk.databinding.FwVerificationInfoFragmentBinding? = null

    override fun getLayoutResId(): Int = com.library.tonguestun.faworderingsdk.R.layout.fw_verification_info_fragment

    override fun onFragmentViewReady(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        fragmentBinding = getBinding<com.library.tonguestun.faworderingsdk.databinding.FwVerificationInfoFragmentBinding>()
        openRedChat()
        updatePaymentMethod()
        viewModel.refreshFromPreferences()
    }

    private fun openRedChat() {
        // Setting the lifecycle owner lets the layout's data bindings follow the model's LiveData
        // values.
        fragmentBinding?.lifecycleOwner = viewLifecycleOwner
        fragmentBinding?.viewModel = viewModel
        fragmentBinding?.recyclerView?.adapter = adapter
    }

    private fun updatePaymentMethod() {
        viewModel.getDismissEvent().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Any dismiss event opens the location picker, whatever the new value is.
            LocationNavigator.showLocationPicker(null, fragmentManager, source = PageSourceTag.VERIFY_SOURCE_TAG.value)
        })

        // Each scan event starts a new camera activity for a result.
        viewModel.scanQrEvent.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            startBarcodeScan()
        })

        // A null list leaves the adapter's current items in place.
        viewModel.snippetList.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                adapter.replaceItems(it)
            }
        })

        // Null URLs are ignored; each non-null value opens through the deep-link router, tagged
        // with the verification source.
        viewModel.deepLinkUrl.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                DeepLinkRouter2.openDeepLink(context, it, PageSourceTag.VERIFY_SOURCE_TAG.value)
            }
        })
    }

    private fun startBarcodeScan() {
        val intent = android.content.Intent(context, BarcodeCaptureActivity::class.java)
        intent.putExtra("AutoFocus", true)
        // request code for the barcode scan result
        startActivityForResult(intent, 9001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // Only a successful scan reaches the model; cancelled scans and other request codes go to
        // the superclass.
        if (requestCode == 9001 && resultCode == android.app.Activity.RESULT_OK) {
            // If the extra is missing or is not a Barcode, null is passed to the model.
            val barcode = data?.getParcelableExtra<Parcelable>("Barcode") as? Barcode
            viewModel.loadPendingInfo(barcode?.rawValue)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only the action-button renderer is given the view model.
     */
    private fun createAdapter(): UniversalAdapter {
        val topRVAdapter: UniversalAdapter = UniversalAdapter(listOf(
                ViewSeperatorViewRenderer(),
                SnippetBenefitInfoRenderer(),
                SnippetImageWithTwoTextRenderer(),
                SnippetActionButtonRenderer(viewModel),
                SnippetTwoTextViewRenderer()))
        return topRVAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create() = FwVerificationInfoFragment()
    }
}
