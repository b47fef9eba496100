/*
 * Hosts the benefits screen by showing a toolbar-less holder layout and adding the benefits
 * fragment into it.
 */
package com.library.tonguestun.faworderingsdk.zbenefits

import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ZomatoBenefitsActivity: ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_holder)
        setEmptyToolbar()

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            showFinish()
        }
    }

    private fun showFinish() {
        val benefitsFragment = ZomatoBenefitsFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.root, benefitsFragment, "ZomatoBenefitsFragment")
            .commit()
    }


}
