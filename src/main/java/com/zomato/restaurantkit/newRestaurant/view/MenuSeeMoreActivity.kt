/*
 * Shows see_all_activity with an up arrow, puts the subclass's menu fragment into R.id.container
 * and makes the up arrow act as back.
 */
package com.zomato.restaurantkit.newRestaurant.view

import android.os.Bundle
import android.view.MenuItem
import com.zomato.restaurantkit.R
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

/**
 * Hosts the restaurant's menu list (the app's MenuSeeAllFragment), built by the subclass from the
 * launching intent.
 */
abstract class MenuSeeMoreActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.see_all_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A restored activity gets its fragment back from the fragment manager, so only a fresh
        // start adds one; otherwise a new fragment would replace the restored one and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, createMenuFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun createMenuFragment(): MenuSeeAllFragment
}
