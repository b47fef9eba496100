/*
 * Hosts the feedback screen. The companion starters put an optional title, an order id or a
 * for-result flag into intent extras, and onCreate passes those extras to a FeedbackFragment added
 * to the root container. There are two ways in: a plain start that can carry an order id, and a
 * for-result start that sets the flag and launches with FeedbackFragment.REQUEST_CODE instead.
 */
package com.library.tonguestun.faworderingsdk.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FeedbackActivity : ZToolBarActivity() {

    companion object {

        /**
         * Does nothing when activity is null. A null title or order id is left out of the intent,
         * so the fragment later reads it back as null.
         */
        fun start(activity: Activity?, title: String?, orderId: String?) {
            activity?.run {
                val intent = Intent(this, FeedbackActivity::class.java).apply {
                    title?.let { putExtra(FeedbackFragment.TITLE, it) }
                    orderId?.let { putExtra(FeedbackFragment.ORDER_ID, it) }
                }
                startActivity(intent)
            }
        }
        fun startForResult(activity: Activity?, title: String?) {
            activity?.run {
                val intent = Intent(this, FeedbackActivity::class.java).apply {
                    title?.let { putExtra(FeedbackFragment.TITLE, it) }
                    putExtra(FeedbackFragment.IS_FOR_RESULT, true)
                }
                startActivityForResult(intent, FeedbackFragment.REQUEST_CODE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.library.tonguestun.faworderingsdk.R.layout.fragment_holder)
        setEmptyToolbar()
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it only on a fresh start avoids a second copy on top.
        if (savedInstanceState == null)
            showFinish()

    }

    private fun showFinish() {
        val title = intent.getStringExtra(FeedbackFragment.TITLE)
        val orderId = intent.getStringExtra(FeedbackFragment.ORDER_ID)
        val isForResult = intent.getBooleanExtra(FeedbackFragment.IS_FOR_RESULT,false)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(com.library.tonguestun.faworderingsdk.R.id.root,
            FeedbackFragment.newInstance(title,orderId,isForResult),
            FeedbackFragment.FRAGMENT_TAG
        ).commit()
    }
}
