/*
 * Opens the FAQ answer screen: start packs the support topic and optional order id into the
 * intent, and onCreate puts an FAQAnswerFragment built from those extras into the root container.
 */
package com.library.tonguestun.faworderingsdk.support.answer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FAQAnswerActivity : ZToolBarActivity() {
    companion object{
        fun start(activity: Activity?, supportData: SupportTopic, orderId: String?) {
            // A null activity makes the call do nothing.
            if (activity != null) {
                val intent: Intent = Intent(activity, FAQAnswerActivity::class.java)
                intent.putExtra("SUPPORT_DATA_BUNDLE_KEY", supportData)
                // When orderId is null the extra is left out, so getStringExtra later returns
                // null, the same as passing none.
                if (orderId != null) {
                    intent.putExtra("ORDER_ID_BUNDLE_KEY", orderId)
                }
                activity.startActivity(intent)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setEmptyToolbar()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            showFinish()
        }
    }

    private fun showFinish() {
        val orderId: String? = intent.getStringExtra("ORDER_ID_BUNDLE_KEY")
        val supportData: SupportTopic = intent.getParcelableExtra("SUPPORT_DATA_BUNDLE_KEY")
        supportFragmentManager.beginTransaction()
                .add(R.id.root,
                        FAQAnswerFragment.newInstance(supportData, orderId), "FAQAnswerFragment")
                .commit()
    }
}
