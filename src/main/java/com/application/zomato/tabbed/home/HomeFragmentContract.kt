/*
 * Joins the listener and provider interfaces that a home fragment implements into one contract,
 * and adds side-menu opening and status-bar styling.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.bottomnavigationbar.ThemeAware
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.library.zomato.ordering.loginless.ContextAccessor
import com.zomato.ui.android.aerobar.AerobarStateListener
import com.zomato.ui.android.aerobar.AerobarVisibilityProvider
import com.zomato.ui.android.baseClasses.BackPressParent

interface HomeFragmentContract : ThemeAware, TabsFragment.SnippetSource, TabsFragment.TabPickerCallback,
    TabsFragment.PageDataProvider, TabPositionListener, DrawerFragment.DrawerHost, ContextAccessor,
    AerobarStateListener, AerobarVisibilityProvider, BackPressParent {

    /** Opens the side menu (the drawer). */
    fun openSideMenu()

    /** Dark status-bar icons on a light bar when true. */
    fun setLightStatusBar(light: Boolean)

    /**
     * Applies the given color value to the status bar background.
     */
    fun setStatusBarColor(color: Int)
}
