/*
 * Shows the order history screen: it sets the holder layout and toolbar title, then puts a
 * MyOrderTabsFragment into the root container.
 */
package com.library.tonguestun.faworderingsdk.myorders

import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.myorders.tabs.MyOrderTabsFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FwOrderHistoryActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setToolbarTitle(ResourceUtils.getString(R.string.title_order_history))

        // After recreation the fragment manager restores the fragment that was already added, so
        // adding it only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            addOrderFragment()
        }
    }

    private fun addOrderFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.root, myOrderFragment, "MyOrderTabsFragment")
            .commit()
    }

    private val myOrderFragment by lazy {
        MyOrderTabsFragment()
    }

    companion object {

    }
}
