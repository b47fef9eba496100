/*
 * Callback contract reporting aerobar changes to expanded and collapsed states.
 */
package com.zomato.ui.android.aerobar

interface AerobarStateListener {
    fun onExpanded()

    fun onCollapsed()
}
