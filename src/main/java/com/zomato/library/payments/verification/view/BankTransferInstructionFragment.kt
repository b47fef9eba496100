/*
 * Shows a web page of bank transfer instructions inside a fragment, with a loading overlay over it
 * until the page has finished loading. newInstance stores an InstructionIM in the arguments
 * bundle. Once the view exists, onViewCreated shows the overlay, and loadInstructions then reads
 * the URL back, configures the web view and loads the page. The WebViewClient hides the overlay in
 * onPageFinished, and both paths reach their views through fragmentView, which onCreateView has to
 * set first.
 */
package com.zomato.library.payments.verification.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.zomato.ui.android.R
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.webviewhelpers.WebViewHelper
import com.zomato.ui.android.wrapper.ObservableWebView

import java.io.Serializable

class BankTransferInstructionFragment : Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var fragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.layout_webview, container, false)
        return fragmentView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showOverlay()
        loadInstructions()
    }

    private fun loadInstructions() {
        val webView = fragmentView.findViewById<ObservableWebView>(R.id.web_view)
        WebViewHelper.configure(webView)
        // The safe cast gives null when the arguments are absent or hold another type, so im?.url
        // is null in that case.
        val im = arguments?.getSerializable(INIT_MODEL) as? InstructionIM
        webView.loadUrl(im?.url)

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

            }

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                // Cancelling means any page that asks for HTTP authentication gets no credentials,
                // and that request fails.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                hideOverlay()
            }

        }
    }


    private fun showOverlay() {
        val overlayData = NitroOverlayData()
        // Type 2 is set while the page loads, and hideOverlay sets type 0 on the same view. The
        // safe call skips both when the layout has no web_view_overlay.
        overlayData.overlayType = 2
        fragmentView.findViewById<NitroOverlay<NitroOverlayData>>(R.id.web_view_overlay)?.setItem(overlayData)
    }

    private fun hideOverlay() {
        val overlayData = NitroOverlayData()
        overlayData.overlayType = 0
        fragmentView.findViewById<NitroOverlay<NitroOverlayData>>(R.id.web_view_overlay)?.setItem(overlayData)
    }


    class InstructionIM(val url: String): Serializable
    companion object Factory {
        private const val INIT_MODEL = "init_model"

        /**
         * The fragment manager keeps the arguments, so the URL survives fragment recreation where
         * a constructor parameter would not.
         */
        fun newInstance(im: InstructionIM): BankTransferInstructionFragment {
            val fragment = BankTransferInstructionFragment()
            val bundle = Bundle()
            bundle.putSerializable(INIT_MODEL, im)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
