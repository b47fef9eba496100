/*
 * Hosts one ForYouFragment inside a toolbar activity and lets that fragment set the toolbar title.
 * onCreate inflates the holder layout, clears the toolbar, then adds the fragment unless one is
 * already registered under the tag. Through provide, child code that asks for a SearchCallback
 * gets this activity, and its onResult call puts the title on the toolbar.
 */
package com.application.zomato.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.search.SearchCallback
import com.application.zomato.tabbed.goout.foryou.ForYouFragment
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ForYouActivity : ZToolBarActivity(), SearchCallback, ComponentProvider {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        setEmptyToolbar()

        showFinish()
    }

    /**
     * Checking the tag first means a fragment restored after recreation is kept instead of being
     * replaced by a fresh one.
     */
    private fun showFinish() {
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {

            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_holder_container, ForYouFragment.Factory.create() as Fragment, FRAGMENT_TAG)
                    .commit()
        }
    }

    override fun onResult(title: String?) {
        toolbar?.setTitleString(title)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, ForYouActivity::class.java)
        }

        private val FRAGMENT_TAG: String? = "fragment_tag"
    }

    /**
     * Returns this activity when clazz is SearchCallback or any supertype of it, since
     * isAssignableFrom is tested in that direction, and null for every other requested class.
     */
    override fun <T : Any?> provide(clazz: Class<T>): T? {
        if (clazz.isAssignableFrom(SearchCallback::class.java))
            @Suppress("UNCHECKED_CAST")
            return this as T?
        return null
    }
}
