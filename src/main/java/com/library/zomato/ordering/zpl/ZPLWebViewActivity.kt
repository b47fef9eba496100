/*
 * Activity that hosts ZPLWebFragment. createIntent builds the launch intent. loadInitialFragment
 * adds the fragment, which loads the url extra, on the first creation only. onCreate also copies
 * that extra into a field and makes the action bar background transparent unless the toolbar is
 * opaque.
 */
package com.library.zomato.ordering.zpl

import com.library.zomato.ordering.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils

class ZPLWebViewActivity : WebViewActivity() {

    private var url: String? = null

    override fun loadInitialFragment(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val extras = intent?.extras

            // If there are no extras at all, no fragment is added.
            when {
                extras != null -> {
                    // A missing url extra, or one set to null, becomes an empty string.
                    val url = extras.getString("url", "")
                    val fragment = ZPLWebFragment.newInstance(url)

                    supportFragmentManager.beginTransaction()
                            .add(R.id.fragment_container, fragment, "ZPLWebFragment")
                            .commit()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        url = ""
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // The Elvis operator keeps the field non-null even though getString is typed as
                // nullable.
                url = extras.getString("url", "") ?: ""
            }
        }

        // When the toolbar is not opaque, the action bar background is cleared to transparent.
        if (!isOpaqueToolbar()) {
            val title: View = this.findViewById(R.id.actionbar_background)
            title.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
        }
    }

    companion object Factory {
        /**
         * Returns an intent with extras
         * @url Initial load url
         * @title Title header
         */
        fun createIntent(context: Context, url: String, title: String?, isOpaqueToolbar: Boolean): Intent {
            val intent = Intent(context, ZPLWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("opaque_toolbar", isOpaqueToolbar)
            return intent
        }
    }
}
