/*
 * Recolors the profile toolbar and status bar as the app bar scrolls. Each offset from the
 * AppBarLayout is turned by computeFraction into a collapse fraction from 0 to 1. That fraction
 * drives the toolbar text and icon color, a transparent-to-white background, the title alpha and
 * the status bar config. The last offset is stored so updateStatusBar can reapply the status bar
 * state later without a new scroll event.
 */
package com.application.zomato.user.profile.views

import android.util.Log
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.commons.helpers.ChainedColorEvaluator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarConfigurable
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.ViewUtils

class ProfileToolbarOffsetListener(
        private val toolbar: ZToolBar?,
        private val statusBarController: StatusBarConfigurable?
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Last offset passed to onOffsetChanged, read back by updateStatusBar; it is 0 until the first
     * scroll event arrives.
     */
    private var currentOffset: Int = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        Log.e("testing_app", "offset change called")
        currentOffset = offset
        val fraction = computeFraction(offset)
        val toolbarElementsColorRes = if (isLight(fraction)) R.color.sushi_black else R.color.sushi_white
        val textColor = ResourceUtils.getColor(toolbarElementsColorRes)
        // The title stays hidden for the first half of the collapse and fades in over the second
        // half. For example, fraction 0.75 gives alpha 0.5, while fraction 0.3 gives -0.4, which
        // is clamped to 0.
        val titleAlpha = when (val alpha = 2 * fraction - 1) {
            in 0f..1f -> alpha
            else -> 0f
        }
        // Falls back to plain white when the evaluator result is not an Int.
        val evaluatedColor = colorEvaluator.evaluate(fraction, ResourceUtils.getColor(R.color.color_transparent), ResourceUtils.getColor(R.color.color_white)) as? Int
        val backgroundColor = evaluatedColor ?: ResourceUtils.getColor(R.color.color_white)
        toolbar?.setToolbarTextColor(textColor)
        toolbar?.setToolbarIconsColor(textColor)
        toolbar?.setBackgroundColor(backgroundColor)
        toolbar?.setTitleAlpha(titleAlpha)
        val statusBarConfig = createStatusBarConfig(fraction)
        statusBarController?.setStatusBarConfig(statusBarConfig)
    }

    fun updateStatusBar() {
        val fraction = computeFraction(currentOffset)
        val config = createStatusBarConfig(fraction)
        statusBarController?.setStatusBarConfig(config)
    }

    companion object {
        /**
         * Scroll distance before any recoloring begins: screen width / 1.8, minus the status bar
         * and action bar heights. It is computed once, when the companion object is initialized.
         */
        private val collapseOffset = (ViewUtils.getScreenWidth() / 1.8).toInt() - (ViewUtils.getStatusBarHeight() + ResourceUtils.getDimensionPixelSize(R.dimen.actionbar_primary_height))
        private val featuredImageLogoDimen = ResourceUtils.getDimensionPixelOffset(R.dimen.featured_image_logo_dimen)
        private val colorEvaluator = ChainedColorEvaluator.create()

        fun createStatusBarConfig(fraction: Float): StatusBarConfig {
            val evaluatedColor = colorEvaluator.evaluate(fraction, ResourceUtils.getColor(R.color.color_transparent), ResourceUtils.getColor(R.color.status_bar_color)) as? Int
            val color = evaluatedColor ?: ResourceUtils.getColor(R.color.status_bar_color)
            return StatusBarConfig(true, if (isLight(fraction)) StatusBarConfig.StatusBarColorType.LIGHT else StatusBarConfig.StatusBarColorType.DARK, color)
        }

        // Progress of the scroll past collapseOffset, capped at 1
        private fun computeFraction(offset: Int): Float {
            // With collapseOffset 300 and featuredImageLogoDimen 100, offset -350 gives 50 / 100 =
            // 0.5, offset -200 gives 0, and offset -500 gives 2, which is capped to 1.
            val trueOffset = Math.abs(offset) - collapseOffset
            val progress = (if (trueOffset < 0) 0 else trueOffset).toFloat() / featuredImageLogoDimen
            return if (progress < 1) progress else 1f
        }

        /**
         * Above 0.5, black toolbar elements and the LIGHT status bar type are chosen; otherwise
         * white elements and DARK are chosen.
         */
        private fun isLight(fraction: Float) = fraction > .5
    }
}
