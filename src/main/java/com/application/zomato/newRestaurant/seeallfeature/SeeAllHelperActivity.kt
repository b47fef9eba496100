/*
 * Hosts SeeAllHelperFragment, passing it the launching intent's extras as arguments and finishing
 * when the fragment asks to close. Before the layout is set, the same extras decide how the action
 * bar looks. Scroll and toolbar-visibility callbacks from the base activity are passed on to the
 * fragment's collapsing toolbar while the fragment is added.
 */
package com.application.zomato.newRestaurant.seeallfeature

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

class SeeAllHelperActivity : BaseAppCompactActivity(), SeeAllHelperFragment.CloseListener {

    private var fragment: SeeAllHelperFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        showFinish()

        setContentView(R.layout.see_all_activity)
        val intent: android.content.Intent = getIntent()
        val extras: Bundle? = intent.getExtras()
        fragment = SeeAllHelperFragment.newInstance(extras)
        // With commitAllowingStateLoss the replace goes through even after state has been saved,
        // but the transaction can be lost if the activity is restored.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment as SeeAllHelperFragment).commitAllowingStateLoss()

    }


    /**
     * When IS_BOTTOM_SHEET_MODE is true in the extras, the action bar is hidden and the method
     * returns early, skipping the title, up arrow, elevation and status bar setup. A null intent
     * or a missing flag takes the normal path.
     */
    private fun showFinish() {
        val intent: android.content.Intent? = getIntent()
        if (intent != null) {
            val extras: Bundle? = intent.getExtras()
            val isBottomSheetMode =
                extras != null && extras.getBoolean("IS_BOTTOM_SHEET_MODE", false)
            if (isBottomSheetMode) {
                val supportActionBar: androidx.appcompat.app.ActionBar? = this.supportActionBar
                supportActionBar?.hide()
                return
            }
        }
        this.supportActionBar?.setTitle("")
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setElevation(0f)
        StatusBarHelper.clearLightStatusBar(this)
        ViewUtils.setStatusBarColor2(this, -1)
    }

    override fun onScrollOffsetChanged(xOffset: Float, yOffset: Float, topShadow: Boolean, bottomShadow: Boolean, toolbarCollapsed: Boolean) {
        super.onScrollOffsetChanged(xOffset, yOffset, topShadow, bottomShadow, toolbarCollapsed)
        val fragment = this.fragment
        if (fragment != null && fragment.isAdded()) {
            // Scrolling hides the fragment's collapsing toolbar but keeps its space.
            fragment.setToolbarVisibility(View.INVISIBLE)
        }
    }

    override fun onToolbarVisibilityChanged(isToolbarVisible: Boolean) {
        super.onToolbarVisibilityChanged(isToolbarVisible)
        if (!isToolbarVisible) {
            val fragment = this.fragment
            if (fragment != null && fragment.isAdded()) {
                // Made visible again only when the visibility flag turns false.
                fragment.setToolbarVisibility(View.VISIBLE)
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem?): Boolean {
        val itemId: Int? = menuItem?.getItemId()
        // A null menu item gives a null id, so it goes to the default handling along with every id
        // except home. Home is handled here as a back press and returns true.
        if (itemId == null || itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem)
        }
        onBackPressed()
        return true
    }

    /**
     * The fragment calls this from its toolbar close button, which it wires only in bottom sheet
     * mode.
     */
    override fun onCloseRequested() {
        finish()
    }
}
