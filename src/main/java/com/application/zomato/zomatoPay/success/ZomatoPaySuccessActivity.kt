/*
 * Hosts the payment-success screen. createIntent packs a ZomatoPaySuccessStarter into the intent,
 * and onCreate reads it back, places ZomatoPaySuccessFragment in the container and sets the
 * toolbar. The starter's source decides how both the toolbar back control and the system back key
 * leave: "cart" returns to HomeActivity, and any other value just closes this screen. The fragment
 * sends its title back through setToolbarTitle.
 */
package com.application.zomato.zomatoPay.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.utils.RestaurantSectionCurator

class ZomatoPaySuccessActivity : ZToolBarActivity(), ZomatoPaySuccessFragment.ToolbarTitleListener {

    companion object {
        fun createIntent(context: Context, starter: ZomatoPaySuccessStarter): Intent {
            val intent = Intent(context, ZomatoPaySuccessActivity::class.java)
            // The key "extra" must match the one read in onCreate; a missing or non-starter value
            // makes onCreate finish the activity.
            intent.putExtra("extra", starter)
            return intent
        }
    }

    private var starter: ZomatoPaySuccessStarter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RestaurantSectionCurator.initWindow(this)

        setContentView(R.layout.activity_fragment_holder)

        // as? yields null for an absent or wrongly typed extra instead of throwing.
        starter = intent.extras?.getSerializable("extra") as? ZomatoPaySuccessStarter

        starter?.let {
            showSuccessFragment(it)
        } ?: finish()

        // Same "cart" check as onBackPressed, so the toolbar back control and the system back key
        // exit the same way.
        if (starter?.source == "cart") {
            setToolbarTitleWithBack(
                ResourceUtils.getString(R.string.zomato_pay_success_page_title),
                true,
                1
            ) {
                showFinish()
            }
        } else {
            setToolbarTitleWithBack(
                ResourceUtils.getString(R.string.zomato_pay_success_page_title),
                true,
                0
            ) { finish() }
        }
        setToolbarElevation(false)
    }

    override fun onBackPressed() {
        if (starter?.source == "cart") {
            showFinish()
        } else {
            finish()
        }
        super.onBackPressed()
    }

    private fun showFinish() {
        // If HomeActivity is already in the task, CLEAR_TOP with SINGLE_TOP removes the activities
        // above it and reuses that instance instead of stacking a new one.
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        startActivity(intent)
        finish()
    }

    private fun showSuccessFragment(starter: ZomatoPaySuccessStarter) {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_holder_container,
                ZomatoPaySuccessFragment.newInstance(starter),
                "ZomatoPaySuccessActivity"
            )
            .commit()
    }

    override fun setToolbarTitle(title: String) {
        toolbar?.setTitleString(title)
    }

}
