/*
 * Hosts the order-for-someone screen. A caller builds the launch intent with createIntent, which
 * packs tab_id, source and res_id into the extras. onCreate then hands those extras to
 * OrderForSomeOneFragment as its arguments. The fragment sits in R.id.fragment and gets the first
 * say on every back press.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.zomato.ordering.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.fragments.ZomatoFragment

class OrderForSomeOneActivity : ZToolBarActivity() {

    /**
     * Holds the launch extras read in onCreate, which showFinish then passes to the fragment; it
     * is null when the intent carries no extras.
     */
    private var arguments: Bundle? = null

    enum class Source {
        O2_CRYSTAL,
        O2_CART,
        DEEPLINK
    }

    companion object Launcher {
        fun createIntent(activity: Activity, tabId: String?, resId: Int, source: String): Intent {
            val bundle = Bundle()
            bundle.putString("tab_id", tabId)
            bundle.putString("source", source)
            bundle.putInt("res_id", resId)
            val intent = Intent(activity, OrderForSomeOneActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_for_someone)
        arguments = intent?.extras
        if (savedInstanceState == null) showFinish()
    }

    private fun showFinish() {
        val fragment = OrderForSomeOneFragment.newInstance(arguments)
        // The fragment is added only on a fresh onCreate; on recreation the restored one is kept.
        supportFragmentManager.beginTransaction().add(R.id.fragment, fragment).commit()
    }

    override fun onBackPressed() {
        // A null result, from an empty container or a fragment that is not a ZomatoFragment, also
        // leaves the back press unhandled.
        val zomatoFragment = supportFragmentManager.findFragmentById(R.id.fragment) as? ZomatoFragment
        // Only leave the screen when the fragment did not consume the back press
        if (zomatoFragment != null && !zomatoFragment.isActive()) {
            super.onBackPressed()
        }
    }
}
