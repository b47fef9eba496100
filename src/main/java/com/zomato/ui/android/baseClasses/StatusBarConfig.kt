/*
 * Immutable status bar setting made of a custom flag, a colour type and a colour value. It comes
 * with two shared presets built from colour resources: light, which
 * StatusBarConfigurable.resetStatusBar applies, and dark.
 */
package com.zomato.ui.android.baseClasses

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
data class StatusBarConfig(
    val custom: Boolean,
    val statusBarColorType: StatusBarColorType,
    val statusBarColor: Int
) {

    companion object {
        /**
         * Preset colours are resolved once, when the companion is first initialised, and reused
         * after that.
         */
        private val LIGHT_CONFIG = StatusBarConfig(
            false, StatusBarColorType.LIGHT,
            ResourceUtils.getColor(R.color.status_bar_color)
        )
        val lightConfig
            get() = LIGHT_CONFIG

        private val DARK_CONFIG = StatusBarConfig(
            false, StatusBarColorType.DARK,
            ResourceUtils.getColor(R.color.sushi_black)
        )
        val darkConfig
            get() = DARK_CONFIG
    }


    enum class StatusBarColorType { DARK, LIGHT }
}
