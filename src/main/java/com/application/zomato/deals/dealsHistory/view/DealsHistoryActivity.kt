/*
 * Hosts the deals history screen: inflates a layout holding a fragment container and fills it with
 * a new DealsHistoryPageFragment on each onCreate; other screens open it through createIntent.
 */
package com.application.zomato.deals.dealsHistory.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

class DealsHistoryActivity : BaseAppCompactActivity() {

    companion object {
        fun createIntent(context : Context) : Intent {
            return Intent(context, DealsHistoryActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_deals_history)
        // Runs after setContentView, because the replace targets a container that only exists once
        // the layout is inflated.
        showFinish()
    }

    private fun showFinish() {

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentHistoryHolder, DealsHistoryPageFragment.createFragment())
                .commit()
    }
}
