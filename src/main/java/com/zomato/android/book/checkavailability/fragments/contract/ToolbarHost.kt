/*
 * Contract for a host that owns the screen's toolbar. It sets the navigation click listener and
 * installs a toolbar with a title, an optional up arrow and a menu. It can change the title or
 * menu afterwards, expose the action bar, which may be null, and hide the toolbar.
 */
package com.zomato.android.book.checkavailability.fragments.contract

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

interface ToolbarHost {
    fun setNavigationClickListener(listener: View.OnClickListener)

    fun setToolbarWithTitle(toolbar: Toolbar, title: String, showAsUp: Boolean, menuRes: Int)

    fun setTitle(title: String)

    fun setMenuRes(menuRes: Int)

    fun getToolbarActionBar(): ActionBar?

    fun hideToolbar()
}
