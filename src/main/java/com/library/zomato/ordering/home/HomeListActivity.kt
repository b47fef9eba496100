/*
 * Host screen that inflates its layout and puts HomeListFragment in the container view;
 * getCachedView memoises findViewById results.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.R
import android.os.Bundle
import android.view.View
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

class HomeListActivity: BaseAppCompactActivity() {
    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_list)
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, so replacing it again would add a second instance.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, HomeListFragment())
            .commit()
    }

    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            findViewById<View>(id)?.also {
                viewCache[id] = it
            }
        }
    }
}
