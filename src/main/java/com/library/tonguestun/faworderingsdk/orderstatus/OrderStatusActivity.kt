/*
 * Hosts the order status screen for one order. launch packs the order ID and a refreshing flag
 * into the intent. onCreate sets up a toolbar whose action opens support chat, then attaches a
 * single OrderStatusFragment built from those same extras. The fragment is tagged
 * "OrderStatusFragment", and onActivityResult uses that tag to find the fragment and hand it
 * matching results.
 */
package com.library.tonguestun.faworderingsdk.orderstatus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.support.SupportActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class OrderStatusActivity : ZToolBarActivity() {

    companion object {

        /**
         * Does nothing when activity is null. refreshingEnabled defaults to true, which is the
         * same default addOrderStatusFragment uses when it reads the extra back.
         */
        fun launch(activity: Activity?, orderId: String, refreshingEnabled: Boolean = true) {
            activity?.apply {
                val intent = Intent(this, OrderStatusActivity::class.java)
                val bundle = Bundle()
                bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
                bundle.putBoolean("REFRESHING_ENABLED_BUNDLE_KEY", refreshingEnabled)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }


    }

    private var orderStatusFragment: OrderStatusFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_status_activity)
        showFinish()
        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            addOrderStatusFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 5678 with RESULT_OK is routed to the fragment; every other result goes
        // to the superclass.
        if (requestCode == 5678 && resultCode == Activity.RESULT_OK) {
            val fragmentByTag =
                supportFragmentManager.findFragmentByTag("OrderStatusFragment")
            orderStatusFragment = fragmentByTag as? OrderStatusFragment
            orderStatusFragment?.apply { handleActivityResult(data) }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showFinish() {
        val order_status =
            ResourceUtils.getString(R.string.order_status_2)
        val finish = ResourceUtils.getString(R.string.order_chat_support_toolbar_text)

        // The action text opens support chat, and the trailing lambda handles the toolbar's back
        // navigation.
        setToolbarTitleAndAction(
            order_status,
            finish,
            View.OnClickListener{ startSupportChat() },
            true,
            0
        ) {
            onBackPressed()
        }
    }

    private fun startSupportChat() {
        // A missing extra becomes an empty order ID, which is still tracked and still passed to
        // SupportActivity.
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY") ?: ""
        FawAnalytics.trackOrderStatusSupportPageClick(orderId, "", "", "", "")
        SupportActivity.start(this, orderId)
    }


    private fun addOrderStatusFragment() {
        val fragmentByTag =
            supportFragmentManager.findFragmentByTag("OrderStatusFragment")
        orderStatusFragment = fragmentByTag as? OrderStatusFragment
        if (orderStatusFragment == null) {
            val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY") ?: ""
            val refreshingEnabled = intent.getBooleanExtra("REFRESHING_ENABLED_BUNDLE_KEY", true)
            orderStatusFragment = OrderStatusFragment.newInstance(orderId, refreshingEnabled)
        }
        // Reads the property into a local so the add below gets a non-null fragment.
        val fragment = orderStatusFragment ?: return
        // The tag must match the one onActivityResult looks up.
        supportFragmentManager.beginTransaction()
            .add(R.id.root,  fragment, "OrderStatusFragment")
            .commit()
    }

}
