/*
 * Hosts the support screen by putting a SupportFragment into the fragment_holder layout under an
 * empty toolbar. The order id travels as the intent extra "ORDER_ID_BUNDLE_KEY" and is passed on
 * to the fragment through newInstance.
 */
package com.library.tonguestun.faworderingsdk.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SupportActivity : ZToolBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setEmptyToolbar()
        // After recreation, the fragment manager restores the existing fragment, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showFinish()
        }
    }

    private fun showFinish() {
        // This is null when start was called without an order id, and newInstance then sets no
        // arguments.
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY")
        supportFragmentManager.beginTransaction()
                .add(
                        R.id.root,
                        SupportFragment.newInstance(orderId),
                        "SupportFragment"
                )
                .commit()
    }

    companion object {
        fun start(activity: Activity?, orderId: String?) {
            // A null activity makes start a no-op.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, SupportActivity::class.java)
            if (orderId != null) {
                intent.putExtra("ORDER_ID_BUNDLE_KEY", orderId)
            }
            activity.startActivity(intent)
        }
    }
}
