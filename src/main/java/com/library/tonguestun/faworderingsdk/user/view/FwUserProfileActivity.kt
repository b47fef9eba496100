/*
 * Hosts the profile screen. It sets the toolbar title and places an FwUserProfileFragment into the
 * R.id.root container under a fixed tag. The fragment is added only on a fresh start; after
 * recreation, the fragment manager brings back the existing one.
 */
package com.library.tonguestun.faworderingsdk.user.view

import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FwUserProfileActivity : ZToolBarActivity() {

    /**
     * This is assigned only in showFinish, so it stays null after a recreated start.
     */
    private var profileFragment: FwUserProfileFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setToolbarTitleWithIndent(
            getString(R.string.title_food_at_work_profile),
            true,
            0
        )
        // On recreation savedInstanceState is non-null and the restored fragment is already
        // attached, so adding another would stack a duplicate.
        if (savedInstanceState == null)
            showFinish()
    }

    private fun showFinish() {
        var fragment = supportFragmentManager.findFragmentByTag("FwUserProfileFragment")
        profileFragment =  fragment as? FwUserProfileFragment

        if (profileFragment == null)
            profileFragment = FwUserProfileFragment.newInstance()

        profileFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.root, it, "FwUserProfileFragment")
                .commit()
        }
    }

    companion object
}
