/*
 * Contract for applying a status bar config; resetting applies the light preset by default.
 */
package com.zomato.ui.android.baseClasses

interface StatusBarConfigurable {
    fun setStatusBarConfig(config: StatusBarConfig)
    fun resetStatusBar() = setStatusBarConfig(StatusBarConfig.lightConfig)
}
