/*
 * Shows a QR code for the PageType stored in its arguments and lets the user share referral text.
 * The view model is built lazily from user storage, the page type and a repository backed by the
 * Retrofit QrCodeApi. onCreate logs a page-open analytics event. onFragmentViewReady then binds
 * the view model to the layout and observes a one-shot share text, which opens the system share
 * chooser, and the QR bitmap, which QrImageObserver puts into the image view. Create it through
 * newInstance so that the arguments hold the PageType.
 */
package com.library.tonguestun.faworderingsdk.qrcode.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.QrCodeImageBinding
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.qrcode.activity.GenerateQRActivity.Companion.PAGE_TYPE_BUNDLE_KEY
import com.library.tonguestun.faworderingsdk.qrcode.api.QrCodeApi
import com.library.tonguestun.faworderingsdk.qrcode.api.fetcher.ReferralFetcherImpl
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class GenerateQRFragment : LazyStubFragment() {
    /**
     * Evaluated on first access to viewModel. ViewModelProvider calls the factory only when no
     * model is stored for this fragment, so after rotation the existing model and its repository
     * are reused.
     */
    private val viewModelDelegate = lazy<GenerateQRViewModel> {
        ViewModelProvider(
            this, GenerateQRViewModel.ViewModelFactory(
                PreferencesUserStorage(),
                pageType,
                GenerateQRRepository(
                    ReferralFetcherImpl(
                        RetrofitClient.instance.createService(
                            QrCodeApi::class.java
                        )
                    )
                )
            )
        )
            .get(GenerateQRViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.generate_qr_fragment
    val viewModel: GenerateQRViewModel
        get() = viewModelDelegate.value

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // getBinding may return null. In that case the layout stays unbound, but the LiveData
        // observers below are still attached.
        val binding = getBinding<QrCodeImageBinding>()
        if (binding != null) {
            binding.lifecycleOwner = this.viewLifecycleOwner
        }
        if (binding != null) {
            binding.setViewModel(viewModel)
        }
        // shareTextEvent is a SingleLiveEvent, so a value set by buildShareText opens the chooser
        // once and does not fire again when the view is re-observed.
        viewModel.shareTextEvent.observe(viewLifecycleOwner, Observer { text: String? ->
            shareText(
                text
            )
        })
        viewModel.qrBitmap.observe(
            viewLifecycleOwner,
            QrImageObserver(binding)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the page-open event on every fragment creation, including recreation after a
        // configuration change.
        onSecondaryClick()
    }

    /**
     * Read from arguments on every access. A missing or non-PageType argument makes the cast
     * throw.
     */
    private val pageType: PageType
        get() = arguments?.getSerializable(PAGE_TYPE_BUNDLE_KEY) as PageType

    fun onSecondaryClick() {
        if (pageType == PageType.REFER_FRIENDS) {
            FawAnalytics.trackReferFriendPageOpen()
        } else if (pageType == PageType.OFFLINE_RECHARGE) {
            FawAnalytics.trackRechargeQrCodePageOpen()
        }
    }

    /**
     * A null text is ignored. Otherwise the text is sent as a plain-text ACTION_SEND through a
     * chooser titled with toast_share_longpress.
     */
    private fun shareText(text: String?) {
        if (text != null) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(
                Intent.createChooser(
                    sendIntent, ResourceUtils.getString(
                        R.string.toast_share_longpress
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the binding captured when the view became ready. A null bitmap or a null binding
     * leaves the current image unchanged.
     */
    private class QrImageObserver(private val binding: QrCodeImageBinding?) : Observer<Bitmap?> {
        override fun onChanged(bitmap: Bitmap?) {
            setBitmap(bitmap)
        }

        fun setBitmap(bitmap: Bitmap?) {
            if (bitmap != null) {
                binding?.image?.setImageBitmap(bitmap)
            }
        }
    }

    companion object {
        /**
         * Stores the PageType under PAGE_TYPE_BUNDLE_KEY, the key that pageType reads back.
         */
        fun newInstance(pageType: PageType): GenerateQRFragment {
            val fragment = GenerateQRFragment()
            val bundle = Bundle()
            bundle.putSerializable(PAGE_TYPE_BUNDLE_KEY, pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
