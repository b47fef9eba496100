/*
 * Shows a web page of transfer instructions inside this fragment, with an overlay covering the web
 * view until a page finishes loading. The URL travels in a serializable model that newInstance
 * puts into the fragment arguments and setUpWebView reads back. onViewCreated shows the overlay
 * before setting up the web view, so the overlay is already visible when the load starts, and
 * onPageFinished hides it.
 */
package payments.zomato.paymentkit.verification.view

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

import java.io.Serializable

import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.ui.android.R
import payments.zomato.ui.android.webviewhelpers.WebViewHelper
import payments.zomato.ui.android.wrapper.ObservableWebView

class BankTransferInstructionFragment : Fragment() {

    companion object Factory {
        /**
         * Stores the model under "init_model", the same key setUpWebView reads, so the two keys
         * must change together.
         */
        fun newInstance(instructionIM: InstructionIM): BankTransferInstructionFragment {
            val frag = BankTransferInstructionFragment()
            frag.arguments = Bundle().apply {
                putSerializable("init_model", instructionIM)
            }

            return frag
        }
    }

    /**
     * Set in onCreateView and used by setUpWebView, showOverlay and hideOverlay to look up child
     * views, so those calls must come after onCreateView.
     */
    private lateinit var fragmentView: View

    class InstructionIM(val url: String) : Serializable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.renamedlayout_webview, container, false)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showOverlay()
        setUpWebView()
    }

    private fun setUpWebView() {
        fragmentView.findViewById<ObservableWebView>(R.id.renamedweb_view).run {
            WebViewHelper.configure(this)

            // The safe cast gives null when the arguments are missing or hold another type, and
            // the URL passed on is then null.
            val instructionIM: InstructionIM? = arguments?.getSerializable("init_model") as? InstructionIM
            loadUrl(instructionIM?.url)

            webViewClient = object : WebViewClient() {
                // The auth request is cancelled, so pages needing HTTP auth get no credentials
                // and the load goes on instead of stalling.
                override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                    handler.cancel()
                }

                // Returning false keeps every navigation inside this web view instead of handing
                // it to another app.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                }

                // Setting the overlay to GONE removes it from layout as well as hiding it, so the
                // web view gets the whole area.
                override fun onPageFinished(view: WebView?, url: String?) {
                    hideOverlay()
                }
            }
        }
    }

    private fun showOverlay() {
        fragmentView.findViewById<PaymentsNoContentView>(R.id.renamedweb_view_overlay).visibility = View.VISIBLE
    }

    private fun hideOverlay() {
        fragmentView.findViewById<PaymentsNoContentView>(R.id.renamedweb_view_overlay).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
