/*
 * Hosts the support intermediate screen. The Launcher companion puts an FAQ identifier, a list of
 * SupportTopic items and an optional order id into Intent extras. onCreate reads them back and
 * adds SupportIntermediateFragment into R.id.root. The extra keys written in start must match the
 * ones read in showFinish.
 */
package com.library.tonguestun.faworderingsdk.support.intermediate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.zomato.ui.android.baseClasses.ZToolBarActivity

internal class SupportIntermediateActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setEmptyToolbar()

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already added, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFinish()
        }
    }

    private fun showFinish() {
        val faqIdentifier = intent.getStringExtra("FAQ_IDENTIFIER_BUNDLE_KEY")
        val supportDataList = intent.getParcelableArrayListExtra<SupportTopic>("SUPPORT_DATA_LIST_BUNDLE_KEY")
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY")

        supportFragmentManager.beginTransaction()
            .add(
                R.id.root,
                SupportIntermediateFragment.newInstance(faqIdentifier, supportDataList, orderId),
                "SupportIntermediateFragment"
            )
            .commit()
    }


    internal companion object Launcher {

        fun start(
            activity: Activity?,
            faqIdentifier: String,
            supportDataList: ArrayList<SupportTopic>,
            orderId: String?
        ) {
            // A null activity makes start do nothing.
            activity?.apply {
                startActivity(
                    Intent(activity, SupportIntermediateActivity::class.java).apply {
                        putExtra("FAQ_IDENTIFIER_BUNDLE_KEY", faqIdentifier)
                        putParcelableArrayListExtra("SUPPORT_DATA_LIST_BUNDLE_KEY", supportDataList)
                        // The order id extra is written only when it is non-null, so the reading
                        // side gets null when it is absent.
                        orderId?.let {
                            putExtra("ORDER_ID_BUNDLE_KEY", it)
                        }
                    }
                )
            }
        }
    }
}
