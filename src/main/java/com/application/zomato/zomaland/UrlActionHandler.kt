/*
 * Routes URLs from a web page to callbacks on an Interaction, choosing the callback by the URL's
 * "action" query parameter. Each action reads its own query parameters, turns missing ones into
 * empty strings, and calls one or two Interaction methods. The Interaction is held weakly, so once
 * its owner is collected the calls are skipped without error. shouldOverrideUrl returns true on
 * every path. A few actions (show_msg, login_user, pre_reg_complete) pass the same URL back to
 * loadUrl.
 */
package com.application.zomato.zomaland

import android.net.Uri
import android.text.TextUtils
import com.library.zomato.ordering.webview.UrlInterceptor
import com.zomato.commons.helpers.isNumeric
import java.lang.ref.WeakReference

class UrlActionHandler(interaction : Interaction) : UrlInterceptor {
    
    /**
     * Weak so the handler never keeps the implementing fragment alive; every call goes through
     * get() and does nothing once it is cleared.
     */
    private val interactionRef : WeakReference<Interaction> = WeakReference(interaction)
    
    override fun shouldOverrideUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // A URL without an action parameter is consumed with no callback at all.
        val action: String = uri.getQueryParameter("action") ?: return true
        
        // An empty action, signup_success and any unknown action match no callback, yet still
        // return true below.
        when (action) {
            "show_msg" -> {
                val msg = uri.getQueryParameter("msg")
                // The toast is skipped for a missing or empty msg, but the URL is reloaded either
                // way.
                if (!msg.isNullOrEmpty()) {
                    interactionRef.get()?.onAction(msg)
                }
                interactionRef.get()?.loadUrl(url)
            }
            "",
            "signup_success" -> {}
            "deeplink_show_collection" -> {
                val deeplink = uri.getQueryParameter("deeplink_url") ?: ""
                interactionRef.get()?.openDeeplink2(deeplink)
            }
            "buy_gold" -> {
                val goldUrl = uri.getQueryParameter("url") ?: ""
                interactionRef.get()?.openBuyGold(goldUrl)
            }
            "login_user" -> {
                interactionRef.get()?.onLoading()
                interactionRef.get()?.loadUrl(url)
            }
            "buy_ticket" -> {
                val eventId = uri.getQueryParameter("event_id") ?: ""
                // Only digit strings reach buyTicket, e.g. event_id=42 calls buyTicket(42), while
                // "abc" or a missing id does nothing.
                if(eventId.isNumeric()) {
                    interactionRef.get()?.buyTicket(eventId.toInt())
                }
            }
            "view_tickets" -> {
                interactionRef.get()?.updatePaymentMethod()
            }
            "open_faq",
            "open_map",
            "open_tnc" -> {
                // The three actions share the url and title parameters; a missing title arrives as
                // "" rather than null.
                val faqUrl = uri.getQueryParameter("url") ?: ""
                val title = uri.getQueryParameter("title") ?: ""
                interactionRef.get()?.openWebView(faqUrl, title)
            }
            "reload" -> {
                interactionRef.get()?.reload()
            }
            "chat_support" -> {
                interactionRef.get()?.openChatSupport()
            }
            "pre_reg_complete" -> {
                interactionRef.get()?.openRedChat()
                interactionRef.get()?.loadUrl(url)
            }
            "share_url" -> {
                val deeplinkUrl = uri.getQueryParameter("deeplink_url") ?: ""
                val msg = uri.getQueryParameter("msg") ?: ""
                // Blank or missing deeplinks are dropped; both values are trimmed, so " x " is
                // passed as "x".
                if (!TextUtils.isEmpty(deeplinkUrl.trim())) {
                    interactionRef.get()?.shareUrl(deeplinkUrl.trim(), msg.trim())
                }
            }
            "dismiss" -> {
                interactionRef.get()?.onSecondaryClick()
            }
        }
        
        // Every URL is consumed here, whatever its action
        return true
    }
    
    /**
     * Callbacks an owner implements to carry out page actions; the handler decides which are
     * called and in what order.
     */
    interface Interaction {
        fun openBuyGold(goldUrl: String)
        fun onAction(msg: String)
        fun openDeeplink2(deeplink: String)
        fun buyTicket(eventId: Int)
        fun updatePaymentMethod()
        fun openWebView(url: String, title: String?)
        fun reload()
        fun openChatSupport()
        fun openRedChat()
        fun onLoading()
        fun shareUrl(deeplinkUrl: String, msg: String)
        fun onSecondaryClick()
        fun loadUrl(url: String)
    }
    
}
