/*
 * Receives dark or light mode and also carries CountingCallback's members.
 */
package com.application.zomato.tabbed.bottomnavigationbar

import com.zomato.ui.android.counting.CountingCallback

interface ThemeAware :CountingCallback {
    fun applyTheme(isDark: Boolean)
}
