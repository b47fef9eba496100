/*
 * Web fragment for ZPL pages. It sends every non-null URL to a ZPLActionHandler that is created on
 * first use, with the fragment itself as the interaction. That interaction closes the page through
 * the host activity's callback and signals a crystal refresh with a local broadcast. newInstance
 * stores the start URL under the url argument.
 */
package com.library.zomato.ordering.zpl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.library.zomato.ordering.webview.UrlInterceptor
import com.library.zomato.ordering.webview.WebViewFragment

class ZPLWebFragment : WebViewFragment() {

    private var listener: WebViewFragment.ActivityCallback? = null
    private var interaction: UrlInterceptor? = null

    override fun shouldOverrideUrl(view: WebView?, url: String?): Boolean {
        if (url != null) {
            // The handler is created on first use and then reused for the rest of the fragment's
            // life.
            if (interaction == null) {
                interaction = ZPLActionHandler(this)
            }
            // ZPLActionHandler always returns true, so a non-null URL is never loaded by the
            // WebView itself.
            interaction?.shouldOverrideUrl(url)?.let { return it }
        }

        return false
    }

    override fun refreshCrystal() {
        super.refreshCrystal()
        context?.let {
            // Receivers must register for this exact action string through LocalBroadcastManager.
            // Nothing is sent while the fragment is detached.
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("action_refresh_crystal"))
        }
    }

    override fun goBack() {
        // Does nothing unless onAttach found a host that implements ActivityCallback.
        listener?.showFinish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is WebViewFragment.ActivityCallback) {
            listener = context
        }
    }

    fun isDefaultBehaviourEnabled(): Boolean {
        return false
    }

    companion object Factory {
        fun newInstance(url: String) = ZPLWebFragment().apply {
            val b = Bundle().apply {
                putString("url", url)
            }
            arguments = b
        }
    }
}
