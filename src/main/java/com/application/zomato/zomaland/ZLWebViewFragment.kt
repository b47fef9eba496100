/*
 * Hosts a web page described by an InitModel and carries out that page's actions as Android
 * navigation, toasts, shares and reloads by implementing Interaction. Factory.newInstance puts the
 * InitModel into the arguments. onFragmentViewReady reads it back, sets request headers, loads the
 * URL, makes room for a bottom counter, and registers a "reg_success" receiver and a login
 * callback, both of which onDestroyView removes. Each intercepted URL goes through one lazily
 * created UrlActionHandler. Instances coordinate through the local "reg_success" broadcast:
 * openRedChat sends it tagged with this instance's sessionTag, and every other instance reloads
 * while the sender ignores its own.
 */
package com.application.zomato.zomaland

import com.application.zomato.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.zomaland.UrlActionHandler.Interaction
import com.application.zomato.zomaland.data.CartActivityInitModel
import com.application.zomato.zomaland.viewcontroller.CartActivity
import com.application.zomato.zomaland.viewcontroller.TicketsListActivity
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.webview.UrlInterceptor
import com.library.zomato.ordering.webview.WebViewActivity
import com.library.zomato.ordering.webview.WebViewFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkClient
import com.zomato.ui.android.chat.ChatLauncher
import com.zomato.ui.android.chat.ChatType
import com.zomato.ui.android.counting.FoodCounter
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.UserLoginListener
import com.zomato.zdatakit.accessibility.LoginHelper
import java.io.Serializable

class ZLWebViewFragment : WebViewFragment(), Interaction, CompletionListener {
    
    companion object {
        /**
         * Lets Java callers read factory as a plain static field.
         */
        @JvmField
        val factory = Factory()
    }
    
    /**
     * Set only in onFragmentViewReady; reload reads it, so reload must not run before the view is
     * ready.
     */
    private lateinit var initModel: InitModel
    /**
     * Creation time in milliseconds, used only by sessionTag to tell this instance's broadcasts
     * apart.
     */
    private val createdAt = System.currentTimeMillis()
    private var urlActionHandler: UrlInterceptor? = null
    
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)
        
        try {
            // A stored value of another type throws ClassCastException, which is rethrown to point
            // callers at the factory.
            initModel = (arguments?.getSerializable("init_model")) as InitModel
        } catch (cce: ClassCastException) {
            throw RuntimeException("Need Bundle; Need InitModel => Call getInstance")
        }
        
        val headerMap = NetworkClient.getHeaderMap()
        // "1" for tabbed views, "0" otherwise; reload rebuilds the same header before each reload.
        headerMap["X-Tabbed-View"] = if (initModel.isTabbedView) "1" else "0"
        getWebView()?.setHeaders(headerMap)
        getWebView()?.settings?.setTextZoom(100)
        setUrl(initModel.url)
        
        // With no FoodCounter provider, or a zero offset, the layout is left untouched.
        val foodCounter = this.findParentProvider(FoodCounter::class.java)
        val bottomSpace = foodCounter?.getBottomOffset() ?: 0
        
        if (bottomSpace > 0) {
            val rootContainer = getRootContainer()
            var layoutParams = rootContainer?.layoutParams
            
            // Only FrameLayout params get the margin, e.g. an offset of 120 sets bottomMargin to
            // 120; other params are reassigned unchanged.
            if (layoutParams is FrameLayout.LayoutParams) {
                (layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomSpace
            }
            
            rootContainer?.layoutParams = layoutParams
        }
        
        // Both registrations are undone in onDestroyView, so each created view adds exactly one
        // receiver and one callback.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(reloadReceiver, IntentFilter("reg_success")) }
        this.findParentProvider(UserLoginListener::class.java)?.addCallback(this)
    }
    
    override fun onDestroyView() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(reloadReceiver) }
        this.findParentProvider(UserLoginListener::class.java)?.removeCallback(this)
        super.onDestroyView()
    }
    
    fun shouldShowToolbar(): Boolean = false
    
    override fun shouldOverrideUrl(view: WebView?, url: String?): Boolean {
        // A null URL returns false; otherwise the single handler decides, and it returns true for
        // every URL.
        return url?.let {
            if (urlActionHandler == null) urlActionHandler = UrlActionHandler(this)
            urlActionHandler?.shouldOverrideUrl(it)
        } == true
    }
    
    /**
     * E.g. created at 1000 gives "ZLWebViewFragment 1000".
     */
    private fun sessionTag() = "ZLWebViewFragment $createdAt"
    
    /**
     * Runs for login_user just before the same URL is reloaded, opening the OrderSDK flow under
     * the "WebPageLoginRedirect" tag.
     */
    override fun onLoading() {
        activity?.let {
            if (isAdded) {
                OrderSDK.getInstance().openWithFlag(it, false, "WebPageLoginRedirect")
            }
        }
    }
    
    override fun onAction(msg: String) {
        if (isAdded && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
    
    override fun shareUrl(deeplink: String, shareMsg: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        
        val text = "$shareMsg $deeplink"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        val chooserTitle = ResourceUtils.getString(R.string.toast_share_longpress)
        startActivityForResult(Intent.createChooser(sharingIntent, chooserTitle), 10)
    }
    
    override fun onSecondaryClick() {
        if (isAdded) {
            // The parent fragment is checked first; if one exists but is not a DismissListener,
            // the context is never tried.
            when (val fragment = parentFragment ?: context) {
                is DismissListener -> fragment.onDismiss()
                else -> null
            }
        }
    }
    
    override fun loadUrl(url: String) {
        if (isAdded) {
            getWebView()?.loadUrl(url)
        }
    }
    
    /**
     * Only broadcasts "reg_success"; this instance's receiver skips it by its sender tag, while
     * other instances reload.
     */
    override fun openRedChat() {
        val context = context
        if (context != null && isAdded) {
            val intent = Intent()
            intent.action = "reg_success"
            intent.putExtra("sender", sessionTag())
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
    
    /**
     * Invoked through the UserLoginListener callback added in onFragmentViewReady.
     */
    override fun onComplete() {
        if (isAdded) {
            reload()
        }
    }
    
    override fun reload() {
        // Headers are rebuilt before loading, so the reload carries the current header map from
        // NetworkClient.
        val headerMap = NetworkClient.getHeaderMap()
        headerMap["X-Tabbed-View"] = if (initModel.isTabbedView) "1" else "0"
        getWebView()?.setHeaders(headerMap)
        // Reloads the URL returned by getUrl2, not initModel.url directly.
        getWebView()?.loadUrl(getUrl2())
    }
    
    override fun buyTicket(eventId: Int) {
        if (isAdded) {
            activity?.let {
                val cartActivityInitModel = CartActivityInitModel(eventId)
                // The cart is opened for the single event id parsed by the handler.
                startActivity(CartActivity.createIntent(it, cartActivityInitModel))
            }
        }
    }
    
    override fun openBuyGold(url: String) {
        if (isAdded) {
            // Always opens the fixed plan deeplink through LoginHelper.
            activity?.let { LoginHelper.openDeeplink(it, "zomato://redwebview?page_type=plan") }
        }
    }
    
    override fun updatePaymentMethod() {
        if (isAdded) {
            activity?.let { startActivity(TicketsListActivity.createIntent(it)) }
        }
    }
    
    override fun openChatSupport() {
        if (isAdded) {
            activity?.let {
                ChatLauncher.launchChat(it, ChatType.ZOMALAND)
            }
        }
    }
    
    /**
     * Shared by open_faq, open_map and open_tnc, each opening a separate WebViewActivity with the
     * given title.
     */
    override fun openWebView(url: String, title: String?) {
        if (isAdded) {
            activity?.let {
                startActivity(
                    WebViewActivity.createIntent(it, url, title)
                )
            }
        }
    }
    
    override fun openDeeplink2(deeplink: String) {
        if (isAdded) {
            activity?.let { LoginHelper.openDeeplink(it, deeplink) }
        }
    }
    
    // Reloads the page when another fragment instance reports a completed registration
    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored; a broadcast with no sender extra does not match the tag,
            // so it triggers a reload.
            if (intent != null && intent.getStringExtra("sender") != sessionTag()) {
                getWebView()?.loadUrl(getUrl2())
            }
        }
    }
    
    class Factory {
        /**
         * The only place the "init_model" argument is written; fragments built any other way fail
         * in onFragmentViewReady.
         */
        fun newInstance(initModel: InitModel): ZLWebViewFragment {
            val fragment = ZLWebViewFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            fragment.arguments = bundle
            
            return fragment
        }
    }
    
    /**
     * Serializable so it fits in a Bundle; isTabbedView defaults to false, which sends header "0".
     */
    class InitModel(val url: String, val isTabbedView: Boolean = false) : Serializable
    
}
