/*
 * Shows a full-screen dialog whose WebView loads the blocker page and turns links tapped in it
 * into app actions. The URL comes from the newInstance argument unless setInitialUrl ran first,
 * and every load goes through loadInitialUrl, which also reports the URL to the listener. An
 * EmptyStateController overlay covers the page while it loads and shows a no-content state on
 * errors or a blank URL; its refresh action reloads the current URL. Links that UrlHelper accepts
 * can log out, dismiss, start login or load a landing page, and mailto links open a feedback mail.
 */
package com.application.zomato.appblocker

import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.application.zomato.feedback.EmailIntents
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.ResourceUtils
import com.library.zomato.ordering.common.UrlHelper
import com.zomato.ui.android.emptyStates.EmptyStateController
import com.zomato.ui.android.webviewhelpers.BaseWebView
import com.zomato.ui.android.webviewhelpers.WebViewDelegate
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.callbacks.ClickListener

class AppBlockerWebViewDialogFragment : DialogFragment() {

    /**
     * Set and cleared by the controller; calls through it are skipped while it is null.
     */
    private var listener: AppBlockerDialogController.Callback? = null
    private lateinit var webView: BaseWebView
    private lateinit var overlayViewHolder: EmptyStateController
    private var rootView: View? = null
    private val actionKey = "action"
    private val logoutValue = "logout"
    private val deeplinkValue = "deeplink"
    private var url: String = ""

    companion object {

        private var tag: String = "AppBlockerWebViewDialogFragment"

        fun getTag() = tag

        fun newInstance(url: String): AppBlockerWebViewDialogFragment {
            val fragment = AppBlockerWebViewDialogFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

    fun getActionKey() = actionKey

    fun getLogoutValue() = logoutValue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A URL pushed by setInitialUrl before creation wins; the argument is read only when url
        // is still empty.
        if (TextUtils.isEmpty(url))
            this.url = args?.getString("url") ?: ""

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_webiew_app_blocker, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null)
                // Stretches the dialog window to full width and height.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        bindViews()
        // The delegate is set before loading so the first page's start and finish drive the
        // overlay.
        webView.setWebViewDelegate(createWebViewDelegate())
        loadInitialUrl()
    }

    private fun loadInitialUrl() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url)
            // Every load, including refresh and landing-page loads, reports the URL so the
            // controller can reopen there.
            listener?.onUrlChanged(url)
        } else
            showBlankOverlay()
    }

    private fun showBlankOverlay() {
        // An empty URL is passed with error true; the error flag alone forces the no-content
        // state.
        setOverlayVisibility("", true)
    }

    private fun createWebViewDelegate(): WebViewDelegate {
        return object : WebViewDelegate {

            /**
             * Keeps onPageFinished from hiding the overlay after onReceivedError; reset on each
             * page start.
             */
            private var hasError: Boolean = false

            override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
                overlayViewHolder.setVisible(true)
                overlayViewHolder.showNoContent(false)
                overlayViewHolder.showProgress(true)
                hasError = false
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!hasError)
                    overlayViewHolder.setVisible(false)
            }

            /**
             * With error false, the no-content state appears only for URLs UrlHelper accepts; for
             * others the loading overlay from onPageStarted stays up, since hasError stops
             * onPageFinished from hiding it.
             */
            override fun onReceivedError(errorCode: Int, description: CharSequence, failingUrl: String, component: String) {
                hasError = true
                setOverlayVisibility(failingUrl, false)
            }

            // Zomato links carry the blocker's actions as query parameters; mailto links open the mail composer
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if (UrlHelper.isZomatoUrl(url)) {
                    val action = uri?.getQueryParameter(actionKey)
                    // A case-insensitive action=logout dismisses the dialog and calls trackScreen;
                    // the steps below still run after it.
                    if (logoutValue.equals(action, true))
                        exitToApp()
                    // dismiss=true closes the dialog whatever the other parameters say.
                    handleDismiss(uri)
                    // external_page takes priority over landing_page; a non-empty value starts
                    // login instead of loading a page.
                    if (hasExternalPageParam(uri))
                        activity?.let { LoginHelper.startLogin(it, getExternalPageParam(uri), null) }
                    else {
                        val link = getLandingPageParam(uri)
                        if (!link.isNullOrEmpty()) {
                            // Example: a link carrying landing_page=X replaces url with X and
                            // loads X in the same WebView.
                            this@AppBlockerWebViewDialogFragment.url = link
                            loadInitialUrl()
                        }
                    }
                } else if (isMailtoUrl(url)) {
                    val mailTo = MailTo.parse(url)
                    // The mail is sent only when the link has a recipient address.
                    val email = mailTo?.to
                    if (!email.isNullOrEmpty())
                        EmailIntents.sendFeedbackEmail(
                                activity,
                                arrayOf(),
                                "",
                                "",
                                ResourceUtils.getString(R.string.ui_kit_send_mail),
                                1500
                        )
                }
                // Returning true for every URL means the WebView never navigates on its own; only
                // loadInitialUrl loads pages.
                return true
            }
        }
    }

    private fun setOverlayVisibility(url: String, error: Boolean) {
        // Example: a URL UrlHelper does not accept, passed with error false, leaves the overlay
        // unchanged.
        if (UrlHelper.isZomatoUrl(url) || error) {
            overlayViewHolder.setVisible(true)
            overlayViewHolder.showProgress(false)
            overlayViewHolder.showNoContent(true)
        }
    }

    private fun isMailtoUrl(url: String?): Boolean {
        // A case-sensitive prefix check, so MAILTO: links are not treated as mail.
        return url != null && url.startsWith("mailto:")
    }

    private fun hasExternalPageParam(uri: Uri?): Boolean {
        return !TextUtils.isEmpty(getExternalPageParam(uri))
    }

    private fun getExternalPageParam(uri: Uri?): String? {
        return uri?.getQueryParameter("external_page")
    }

    private fun handleDismiss(uri: Uri?) {
        // An absent parameter falls back to false; under Uri.getBooleanQueryParameter any value
        // other than false or 0 counts as true.
        val dismiss = uri?.getBooleanQueryParameter("dismiss", false)
        if (dismiss != null && dismiss)
            dismissWithCallback()
    }

    private fun dismissWithCallback() {
        dismiss()
        // dismiss runs before onDismiss, which on the controller's callback clears the lifecycle
        // tracker's observer.
        listener?.onDismiss()
    }

    private fun exitToApp() {
        dismissWithCallback()
        CommonsBridge.getInstance().trackScreen(activity)
    }

    private fun getLandingPageParam(uri: Uri?): String? {
        return uri?.getQueryParameter("landing_page")
    }

    private fun bindViews() {
        // Relies on rootView from onCreateView; it is called from onActivityCreated, after the
        // view has been created.
        webView = rootView?.findViewById<BaseWebView>(R.id.webview_app_blocker) as BaseWebView
        overlayViewHolder = EmptyStateController(rootView?.findViewById<View>(R.id.item_overlay))
        overlayViewHolder.setRefreshListener(object : ClickListener {
            override fun onClick(v: View) {
                loadInitialUrl()
            }
        })
    }

    fun setListener(listener: AppBlockerDialogController.Callback?) {
        this.listener = listener
    }

    /**
     * Only stores the URL that onCreate and loadInitialUrl read; it does not start a load.
     */
    fun setInitialUrl(url: String) {
        this.url = url
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
