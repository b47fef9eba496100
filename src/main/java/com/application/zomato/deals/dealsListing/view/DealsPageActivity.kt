/*
 * Opens the deals page: the companion helpers pack the launch options into intent extras,
 * showFinish reads them back into fields, and addFragment passes them to a DealsPageFragment in
 * R.id.fragmentHolder. Keys written in createIntent must match those read in showFinish. The
 * source extra also decides back navigation: deeplink and shortlink return to HomeActivity, and
 * deal history returns to DealsHistoryActivity.
 */
package com.application.zomato.deals.dealsListing.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.application.zomato.R
import com.application.zomato.deals.dealsHistory.view.DealsHistoryActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.commons.helpers.HandlerFactory
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

class DealsPageActivity : BaseAppCompactActivity() {

    private var autoUnlock = false
    private var dealId = ""
    private var resId = 0
    private var collapsible = false
    /**
     * Nullable in type, but showFinish always stores a number here, 0 when the extra is missing.
     */
    private var activeTabIndex: Int? = null
    private var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deals)
        // Must run before addFragment, which builds the fragment from the fields this call fills.
        showFinish()
        // Adds the fragment on a later pass of the current looper when there is one
        if (savedInstanceState == null) {
            // Only on a fresh start: after recreation the fragment manager restores its fragment,
            // and adding another would stack a second copy.
            Looper.myLooper()?.let {
                HandlerFactory.createHandler(it).post { addFragment() }
            } ?: run {
                addFragment()
            }
        }
    }

    /**
     * Each read has a default (0, empty string, false, or true for collapsible), so a missing
     * extra or a null intent still leaves every field set.
     */
    private fun showFinish() {
        resId = intent?.getIntExtra("res_id", 0) ?: 0
        activeTabIndex = intent?.getIntExtra("active_tab_index", 0) ?: 0
        // createIntent stores deal_id even when it is null, and that null comes back here as an
        // empty string.
        dealId = intent?.getStringExtra("deal_id") ?: ""
        autoUnlock = intent?.getBooleanExtra("auto_unlock", false) ?: false
        collapsible = intent?.getBooleanExtra("collapsible", true) ?: true
        source = intent?.getStringExtra("source") ?: ""
    }

    private fun addFragment() {
        val fragment = DealsPageFragment.newInstance(resId, dealId, autoUnlock, collapsible, activeTabIndex, source)
        supportFragmentManager.beginTransaction().add(R.id.fragmentHolder, fragment).commit()
    }

    /**
     * When there is a redirect, super is not called, so the default back handling is skipped.
     */
    override fun onBackPressed() {
        val intent = getBackIntent()
        if (intent != null) {
            startActivity(intent)
        } else {
            // No intent to redirect so, going ahead with
            // default back press behaviour.
            super.onBackPressed()
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing target instance forward, clears the activities
     * above it, this one included, and hands it the intent instead of creating a new one.
     */
    private fun getBackIntent(): Intent? {
        return when (source) {
            "source_deeplink", "source_shortlink" -> {
                Intent(this, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            }
            "source_deal_history" -> {
                Intent(this, DealsHistoryActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            }
            else -> {
                null
            }
        }
    }

    companion object {
        fun launch(context: Context, resId: Int, source: String, collapsible: Boolean = true, activeTabIndex: Int? = null) {
            context.startActivity(createIntent(context, resId, collapsible = collapsible,activeTabIndex = activeTabIndex, source = source))
        }

        /**
         * Writes all six keys showFinish reads. For example, createIntent(ctx, 42, source =
         * "source_deeplink") stores res_id 42 and collapsible true, so the two bottom-sheet flags
         * are added too.
         */
        fun createIntent(context: Context,
                         resId: Int,
                         dealId: String? = null,
                         autoUnlock: Boolean = false,
                         collapsible: Boolean = true,
                         activeTabIndex: Int? = null,
                         source: String): Intent {
            val intent = Intent(context, DealsPageActivity::class.java)
            intent.putExtra("res_id", resId)
            intent.putExtra("deal_id", dealId)
            intent.putExtra("auto_unlock", autoUnlock)
            intent.putExtra("collapsible", collapsible)
            intent.putExtra("active_tab_index", activeTabIndex)
            intent.putExtra("source", source)
            if (collapsible) {
                val bundle = Bundle().apply {
                    putBoolean("IS_BOTTOM_SHEET_MODE", true)
                    putBoolean("enable_pull_collapse", true)
                }
                intent.putExtras(bundle)
            }
            return intent
        }

        /**
         * Auto-unlock is on, and the source makes back press return to DealsHistoryActivity.
         */
        fun launchDealHistory(context: Context, resId: Int, dealId: String, collapsible: Boolean, activeTabIndex: Int?) {
            context.run {
                startActivity(
                        createIntent(
                                this,
                                resId,
                                dealId,
                                true,
                                collapsible,
                                activeTabIndex,
                                "source_deal_history"
                        )
                )
            }
        }
    }
}
