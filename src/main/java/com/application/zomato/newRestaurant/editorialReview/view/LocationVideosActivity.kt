/*
 * Hosts a single LocationVideosFragment inside a fragment container under an empty toolbar.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.os.Bundle

import com.application.zomato.R
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar

class LocationVideosActivity : ZToolBarActivityWithAeroBar() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        setEmptyToolbar()

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so no duplicate is stacked.
        if (savedInstanceState == null) {
            val fragment = LocationVideosFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }
}
