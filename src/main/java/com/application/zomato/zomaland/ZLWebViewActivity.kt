/*
 * Shows a web view fragment in an activity whose toolbar is hidden. createIntent packs the URL,
 * title and toolbar flag into the intent. onCreate stores the URL and hides the toolbar.
 * loadInitialFragment adds the fragment for that URL only on a fresh start. Dismiss callbacks
 * finish the activity, and provide returns the login notifier singleton when asked for a
 * UserLoginListener.
 */
package com.application.zomato.zomaland

import com.application.zomato.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.zdatakit.callbacks.UserLoginListener
import com.zomato.zdatakit.callbacks.UserLoginNotifier

class ZLWebViewActivity : WebViewActivity(), DismissListener, ComponentProvider {

    class WebViewInitModel @JvmOverloads constructor(
        val url: String,
        private val shareDeeplink: String = "",
        val title: String = "",
        val isOpaqueToolbar: Boolean = false
    )

    companion object Launcher {
        fun createIntent(activity: Activity, initModel: WebViewInitModel) = Intent(activity, ZLWebViewActivity::class.java).apply {
            putExtra("url", initModel.url)
            putExtra("title", initModel.title)
            putExtra("opaque_toolbar", initModel.isOpaqueToolbar)
        }
    }

    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or URL key leaves the URL empty.
        url = intent?.extras?.getString("url", "") ?: ""
        // Runs after super.onCreate so the toolbar layout exists.
        hideToolbar()
    }

    private fun hideToolbar() {
        findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
    }

    override fun loadInitialFragment(savedInstanceState: Bundle?) {
        // When restoring saved state the fragment manager already holds the fragment, so nothing
        // is added; with no extras nothing is added either.
        savedInstanceState ?: intent?.extras?.let { extras ->
            supportFragmentManager.beginTransaction().also {
                it.add(
                    R.id.fragment_container,
                    ZLWebViewFragment.factory.newInstance(ZLWebViewFragment.InitModel(extras.getString("url", ""))),
                    "ZLWebViewFragment"
                )
            }.commit()
        }
    }

    override fun onDismiss() {
        finish()
    }

    override fun <T> provide(clazz: Class<T>): T? {
        return when {
            // Any class that UserLoginListener is assignable to, such as UserLoginListener itself
            // or Any, gets the notifier singleton; every other class gets null.
            clazz.isAssignableFrom(UserLoginListener::class.java) ->
                UserLoginNotifier.getInstance() as? T
            else ->
                null
        }
    }

    /**
     * Left empty so scroll changes never touch the toolbar, which stays hidden.
     */
    override fun updateToolbarForScroll(deltaY: Int) {
        // do nothing
    }

}
