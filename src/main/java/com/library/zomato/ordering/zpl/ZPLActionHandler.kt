/*
 * Handles the action query parameters of ZPL pages and forwards each recognised action to a
 * WebViewInteraction that is held weakly. Unlike UrlActionHandler, it claims every URL, so the web
 * view never loads any link on its own.
 */
package com.library.zomato.ordering.zpl

import android.net.Uri
import com.library.zomato.ordering.webview.UrlActionHandler
import com.library.zomato.ordering.webview.UrlInterceptor
import java.lang.ref.WeakReference

class ZPLActionHandler(interaction: UrlActionHandler.WebViewInteraction) : UrlInterceptor {
    private val interactionRef: WeakReference<UrlActionHandler.WebViewInteraction> = WeakReference(interaction)

    override fun shouldOverrideUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val action = uri.getQueryParameter("action")

        // A missing parameter, or an action with no branch below, does nothing, but the URL is
        // still claimed by the return at the end.
        if (action != null) {
            when (action) {
                "zpl_share" -> uri?.getQueryParameter("share_content")?.let {
                    interactionRef.get()?.showReferral(it)
                }
                "zpl_redirect" -> uri?.getQueryParameter("redirect_url")?.let {
                    interactionRef.get()?.openRedirect(it)
                }
                "zpl_navigate" -> uri?.getQueryParameter("deeplink_url")?.let {
                    interactionRef.get()?.openDeeplink(it)
                }
                "zpl_subscribed" -> {
                    // Fire refresh home..
                    ZPLActionLiveData.get().refreshHome()
                    uri?.getQueryParameter("deeplink_url")?.let {
                        interactionRef.get()?.openDeeplink(it)
                    }
                    interactionRef.get()?.goBack()
                }
                "zpl_crystal_refresh" -> uri?.let {
                    interactionRef.get()?.refreshCrystal()
                }
            }
        }

        // This is true for every input, including URLs with no action.
        return true
    }
}
