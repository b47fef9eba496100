/*
 * Hosts the gold thank-you screen. The Launcher packs an optional model and params string into the
 * intent, and onCreate logs a plan analytics event from the extras. It then attaches
 * GoldThankYouFragment with the same model and params. The fragment is added under a tag and only
 * when it is not already present, so a recreated activity keeps the restored fragment rather than
 * stacking a second one.
 */
package com.application.zomato.red.thankyoupage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.app.ZomatoApp
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapEvent
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import java.io.Serializable

class GoldThankYouActivity : BaseAppCompactActivity() {
    companion object Launcher {
        @JvmOverloads
        fun start(context: Context, model: GoldThankYouModel?, params: String? = null, extras: Bundle? = null) {
            context.startActivity(buildIntent(context, model, params, extras))
        }

        private fun buildIntent(context: Context, model: GoldThankYouModel?, params: String?, extras: Bundle?): Intent {
            return Intent(context, GoldThankYouActivity::class.java)
                .apply {
                    putExtra("key_model", model as Serializable?)
                    putExtra("key_params", params)
                    // Caller extras are applied last, so a key_model or key_params inside them
                    // overwrites the values set above.
                    extras?.let { putExtras(it) }
                }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        val planId = bundle?.getInt("Plan_Id")
        val amount = bundle?.getString(CleverTapEvent.transactionId)
        val intervalType = bundle?.getString(CleverTapEvent.subscriptionId)
        // The plan id is -1 only when the intent has no extras at all; when extras exist but lack
        // Plan_Id, getInt returns 0.
        OrderAnalyticsTracker.trackGoldPlanAction(planId ?: -1, ZomatoApp.getInstance().isLocationAvailable, amount, intervalType)

        // The safe cast yields null for a missing or differently typed model rather than throwing.
        val model = bundle?.getSerializable("key_model") as? GoldThankYouModel
        val params = bundle?.getString("key_params")

        if (supportFragmentManager.findFragmentByTag("GoldThankYouFragment") == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, GoldThankYouFragment.newInstance(model, params), "GoldThankYouFragment")
                .commit()
        }
    }
}
