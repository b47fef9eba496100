/*
 * Routes a URL that the web view is about to load to a WebViewInteraction callback, or to the home
 * refresh, and returns true when the URL has been handled in the app. shouldOverrideUrl checks its
 * rules in a fixed order, and the first rule that matches wins. The order is mailto links, the
 * zomato scheme, a deeplink parameter, an action parameter, a redirect_url parameter, and finally
 * the intent and branch schemes. Callbacks go through a weak reference, so a collected interaction
 * makes each call do nothing, but the URL still counts as handled.
 */
package com.library.zomato.ordering.webview

import android.net.MailTo
import android.net.Uri
import android.text.TextUtils
import com.library.zomato.ordering.utils.HomeRefreshLiveData
import java.lang.ref.WeakReference

class UrlActionHandler(interaction: WebViewInteraction) : UrlInterceptor {
    /**
     * Held weakly so this handler does not keep the screen that implements WebViewInteraction
     * alive.
     */
    private var interactionRef: WeakReference<WebViewInteraction> = WeakReference(interaction)

    /**
     * Only refreshCrystal has a default, and that default is empty, so implementers may ignore it.
     */
    interface WebViewInteraction {
        fun openMailto(to: String, subject: String, body: String, cc: String)
        fun openDeeplink(deeplink: String)
        fun showReferral(shareContent: String)
        fun goBack()
        fun openRedirect(redirectUrl: String)
        fun copyText(text: String)
        fun refreshCrystal() {}
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        val uri = Uri.parse(url)

        if (url.startsWith("mailto:")) {
            val mailTo = MailTo.parse(url)
            interactionRef.get()?.openMailto(mailTo.to, mailTo.subject, mailTo.body, mailTo.cc)
            return true
        } else if (url.startsWith("zomato://")) {
            interactionRef.get()?.openDeeplink(url)
            return true
        } else if (!TextUtils.isEmpty(uri.getQueryParameter("deeplink"))) {
            interactionRef.get()?.openDeeplink(uri.getQueryParameter("deeplink"))
            return true
        } else if (!TextUtils.isEmpty(uri.getQueryParameter("action"))) {
            val action = uri.getQueryParameter("action")
            if (action == "open_share_sheet") {
                val shareContent = uri.getQueryParameter("share_content")
                if (!TextUtils.isEmpty(shareContent)) {
                    interactionRef.get()?.showReferral(shareContent!!)
                    return true
                }
            }

            if (action == "copy_text") {
                val textToCopy = uri.getQueryParameter("text")
                if (!TextUtils.isEmpty(textToCopy)) {
                    interactionRef.get()?.copyText(textToCopy!!)
                    return true
                }
            }

            // This branch needs no interaction, so it still refreshes home after the interaction
            // has been collected.
            if (action == "zloyalty_subscribed") {
                HomeRefreshLiveData.get().refreshHome()
                return true
            }
            if (action == "window_close" || action == "go_back") {
                interactionRef.get()?.goBack()
                return true
            }
        }

        // This check is reached only when no earlier rule returned.
        if (!TextUtils.isEmpty(uri.getQueryParameter("redirect_url"))) {
            interactionRef.get()?.openRedirect(uri.getQueryParameter("redirect_url"))
            return true
        }

        // These schemes are not opened as given. They are replaced with the bare app deeplink.
        if (url.startsWith("intent://") || url.startsWith("zomatobranchsdk://")) {
            interactionRef.get()?.openDeeplink("zomato://")
            return true
        }
        // The page is closed, but the URL is not reported as handled, so the false below still
        // applies.
        if (url.startsWith("market://")) {
            interactionRef.get()?.goBack()
        }

        return false
    }
}
