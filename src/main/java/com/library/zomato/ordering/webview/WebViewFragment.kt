/*
 * Loads a url into a ZomatoWebView and mirrors its page lifecycle in an overlay. The url comes
 * from the arguments set by newInstance, and the first load happens when the stub inflates;
 * reload, retry and redirects all go through onAction, which can add a place id header before
 * loading. Page start hides the web view behind a loading overlay, an error sets pageLoadFailed
 * and shows a no-network overlay, and page finish reveals the web view only if no error was
 * recorded. Link clicks go first to UrlActionHandler, and scroll offsets are forwarded to the host
 * through ActivityCallback.
 */
package com.library.zomato.ordering.webview

import com.library.zomato.ordering.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.library.zomato.ordering.common.UrlHelper
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.scrollView.OnScrollChangedCallback
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * Open, with protected accessors for the web view, root container and url, so subclasses can build
 * on it.
 */
open class WebViewFragment: LazyStubFragment(),
    UrlActionHandler.WebViewInteraction,
    WebViewDelegate,
    OnScrollChangedCallback {

    private var activityCallback: ActivityCallback? = null

    /**
     * Created on the first link check; it receives this fragment as the target of its actions.
     */
    private val parsingHandler by lazy { UrlActionHandler(this) }

    /**
     * Created only when the host activity uses a full-screen layout, which WebViewActivity sets in
     * transparent mode; it is attached here and detached in onDestroy.
     */
    private var lifecycleHelper: KeyboardPadder? = null

    /**
     * True when the last load failed; onPageFinished2 then leaves the error overlay in place.
     */
    private var pageLoadFailed: Boolean = false

    /**
     * Guards the first load so it happens once per view; onDestroyView resets it so a recreated
     * view loads again.
     */
    private var hasLoaded = false

    private var webView: ZomatoWebView? = null

    private var rootContainer: ConstraintLayout? = null

    private var overlay: NitroOverlay<NitroOverlayData>? = null

    private var url: String? = null

    override fun getLayoutResId() =
        R.layout.fragment_base_web_view

    override fun onFragmentViewReady(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)

        webView = view.findViewById(R.id.zomato_web_view)
        overlay = view.findViewById(R.id.nitro_overlay)
        overlay?.setOverlayClickInterface(object: NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(item: NitroOverlayData?) {
                reload()
            }
        })
        webView?.setOnScrollChangedCallback(this)
        // Starts with the overlay hidden; the loading overlay appears once a page starts.
        hideOverlay()

        // With arguments present, a missing url key yields an empty string; without arguments url
        // stays null.
        if(arguments != null) url = arguments?.getString("url", "")
        webView?.setWebViewDelegate(this)
        rootContainer = view.findViewById(R.id.container_root)

        activity?.let {
            rootContainer?.let { rootContainer ->
                if (ViewUtils.isFullScreenLayout(it))
                    lifecycleHelper = KeyboardPadder(it, rootContainer)
            }
        }

        lifecycleHelper?.attach()
    }

    fun setPageLoadFailed(pageLoadFailed: Boolean) {
        this.pageLoadFailed = pageLoadFailed
    }

    fun isPageLoadFailed(): Boolean {
        return pageLoadFailed
    }

    protected fun getWebView(): ZomatoWebView? {
        return webView
    }

    protected fun getRootContainer(): ConstraintLayout? {
        return rootContainer
    }

    protected fun setUrl(url: String?) {
        this.url = url
    }

    protected fun getUrl2(): String? {
        return url
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Hosts that don't implement ActivityCallback get no scroll reports.
        if (context is ActivityCallback) {
            this.activityCallback = context
        }
    }

    override fun onStubInflated() {
        super.onStubInflated()
        if (!hasLoaded) {
            reload()
            hasLoaded = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarding onResume and onPause keeps the web view's pause state in step with the
        // fragment.
        webView?.onResume()
        KeyboardPadder.hideKeyboard(activity)
    }

    override fun openDeeplink(url: String) {
        context?.let { LoginHelper.openDeeplink(it, url) }
    }

    override fun goBack() {
        activity?.finish()
    }

    /**
     * Puts the text on the clipboard with an empty label; nothing is copied without an activity.
     */
    override fun copyText(text: String) {
        val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData: ClipData = ClipData.newPlainText("", text)
        clipboardManager?.setPrimaryClip(clipData)
    }

    override fun showReferral(message: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(
            Intent.createChooser(
                share,
                ResourceUtils.getString3(R.string.share_via)
            )
        )
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        hasLoaded = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The web view is destroyed only with the fragment, not with its view.
        webView?.destroy()
        lifecycleHelper?.detach()
        super.onDestroy()
    }

    /**
     * Resetting the flag here lets a retry after an error reach the visible state in
     * onPageFinished2.
     */
    override fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {
        webView?.visibility = View.GONE
        showLoadingOverlay()
        pageLoadFailed = false
    }

    override fun onError() {
        pageLoadFailed = true
        showNoNetworkOverlay()
    }

    override fun onPageFinished2(view: WebView?, url: String?) {
        if (!pageLoadFailed) {
            webView?.visibility = View.VISIBLE
            hideOverlay()
            onSecondaryClick()
        }
    }

    // Moves the bottom guideline up by the negative bottom padding of the root container.
    private fun onSecondaryClick() {
        // Posted, so the padding is read on a later main-thread pass rather than inside the page
        // callback. For example, a bottom padding of -48 gives a guideEnd of 48; non-negative
        // padding leaves the guideline unchanged.
        rootContainer?.post { rootContainer?.let {
            val padding = it.paddingBottom
            if (padding < 0) {
                val guidelineBottom = it.findViewById<Guideline>(R.id.guideline_bottom)
                val layoutParams = guidelineBottom.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.guideEnd = padding * -1
                guidelineBottom.layoutParams = layoutParams
            }
        } }
    }

    /**
     * A null url is never overridden, so the web view handles it. App-domain urls that the handler
     * doesn't claim also return false and load in place.
     */
    override fun shouldOverrideUrl(view: WebView?, url: String?): Boolean {
        url?.let {
            var action = parsingHandler.shouldOverrideUrl(it)
            // Urls outside the app's own domain open in a custom tab.
            if (!action && !UrlHelper.isZomatoUrl(it)) {
                UrlOpener.openCustomTab(it, activity, null)
                action = true
            }
            return action
        }
        return false
    }

    override fun openMailto(email: String, subject: String, body: String, cc: String) {
        val i = Intent(Intent.ACTION_SEND)
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        i.putExtra(Intent.EXTRA_TEXT, body)
        i.putExtra(Intent.EXTRA_SUBJECT, subject)
        i.putExtra(Intent.EXTRA_CC, cc)
        // This type limits the matching activities to ones that handle email messages.
        i.type = "message/rfc822"
        startActivity(i)
    }

    /**
     * Redirects reuse onAction, so they get the same headers as the initial load.
     */
    override fun openRedirect(url: String) {
        onAction(url)
    }

    open fun reload() {
        onAction(url)
    }

    fun showLoadingOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.progressBarType = 1
        data.overlayType = 2

        overlay?.setItem(data)
    }

    fun showNoNetworkOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.overlayType = 1
        // The ncvType value depends on whether the device reports a network connection.
        data.ncvType = if (NetworkUtils.isNetworkConnected(context))
            1
        else
            0
        overlay?.setItem(data)
    }

    fun hideOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.overlayType = 0
        overlay?.setItem(data)
    }

    /**
     * Reads the web view's current headers and, when a selected place has an id and headers exist,
     * adds that id under X-DSZ-Id. It then writes the headers back and loads the url; with no web
     * view nothing is loaded.
     */
    private fun onAction(url: String?) {

        var headers = webView?.headers

        LocationKit.getPlaceSelection()?.let { place ->
            place.placeId?.takeIf { headers != null }?.let {
                headers?.put("X-DSZ-Id", it)
            }
        }
        webView?.setHeaders(headers)
        webView?.loadUrl(url)
    }

    /**
     * l and t arrive at the activity as dx and dy, and the activity uses only t.
     */
    override fun onScrolled(l: Int, t: Int) {
        activityCallback?.onHeaderScroll(l, t)
    }

    /**
     * Implemented by WebViewActivity; the fragment picks it up in onAttach.
     */
    interface ActivityCallback {
        fun onHeaderScroll(l: Int, t: Int)
        fun showFinish()
    }

    companion object {
        /**
         * The url is stored under the key that onFragmentViewReady reads.
         */
        fun newInstance(
            url: String
        ): WebViewFragment {
            val args = Bundle().apply {
                putString("url", url)
            }
            return WebViewFragment().apply {
                arguments = args
            }
        }
    }
}
