/*
 * Holds FoodAtWorkLinkingIntroFragment in a fragment container and acts as its
 * FoodAtWorkLinkingInteraction. The fragment is created with the launch's "fw_source" extra.
 * onDismiss finishes the activity, and onDeeplinkAction opens the action's URL through
 * LoginHelper.
 */
package com.application.zomato.foodatwork.home

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.foodatwork.fawcontent.FoodAtWorkLinkingInteraction
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * Hosts the food at work linking page; it closes when the page is done, and opens the deeplinks
 * of the page's actions.
 */
class FoodAtWorkLinkingIntroActivity : BaseAppCompactActivity(), FoodAtWorkLinkingInteraction {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder_container, FoodAtWorkLinkingIntroFragment.newInstance(intent?.getStringExtra("fw_source")))
                .commit()
        }
    }

    override fun onDismiss() {
        finish()
    }

    override fun onDeeplinkAction(deeplinkActionData: DeeplinkActionData?) {
        // A null action or a null URL does nothing.
        deeplinkActionData?.url?.let { LoginHelper.openDeeplink(this, it) }
    }
}
