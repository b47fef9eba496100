/*
 * Opens the gold cart screen from plan details passed as intent extras. startWithPlan packs those
 * details into a bundle and starts the activity through createIntent. onCreate then sets up the
 * toolbar and hands the extras, unchanged, to a fragment placed in the layout's container.
 */
package com.application.zomato.gold.newgold.cart.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class GoldCartActivity : ZToolBarActivity() {

    companion object {
        fun startWithPlan(context: Context, planId: Int,
                          planAmount: Double,
                          isActivationCodeApplied: Int = 0,
                          deeplinkParams: String? = null,
                          isPromoApplied: Boolean = false) {
            // A null deeplinkParams is still written under its key, as a null string.
            val args = Bundle().apply{
                putInt("plan_id", planId)
                putDouble("plan_amount", planAmount)
                putBoolean("is_promo_applied", isPromoApplied)
                putInt("is_activation_code_applied", isActivationCodeApplied)
                putString("deeplink_params", deeplinkParams)
            }
            context.startActivity(createIntent(context, args))
        }

        fun createIntent(context: Context, args: Bundle?): Intent {
            val intent = Intent(context, GoldCartActivity::class.java)
            // With a null bundle the intent has no extras, so the fragment later receives null.
            if(args != null){
                intent.putExtras(args)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_cart)
        setToolbarTitleWithIndent(getString(R.string.zomato_gold), true, 0)
        showFinish()
    }

    private fun showFinish() {
        val goldCartFragment = GoldCartFragment.newInstance(intent.extras)
        val manager = supportFragmentManager
        // If onCreate runs again after recreation, replace puts a new fragment in fl_container in
        // place of any restored one.
        manager.beginTransaction()
                .replace(R.id.fl_container, goldCartFragment, "gold_cart_fragment")
                .commitAllowingStateLoss()
    }
}
