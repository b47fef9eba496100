/*
 * Turns an AppBarLayout's scroll offset into a collapse fraction from 0 to 1 and restyles a
 * toolbar and the status bar from it. On each change the background fades from transparent to
 * white, text and icons flip from white to black past halfway, and the title fades in over the
 * second half. A matching status bar config is then pushed to the callback. The companion computes
 * the thresholds and color evaluator once.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view

import android.util.Log
import com.google.android.material.appbar.AppBarLayout
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ChainedColorEvaluator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarConfigurable
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.ViewUtils
import kotlin.math.abs

class ToolbarOffsetListener(private val toolbar: ZToolBar?, private val statusBarCallback: StatusBarConfigurable?) : AppBarLayout.OnOffsetChangedListener {

    private var verticalOffset = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        Log.e("testing_app","offset change called")
        this.verticalOffset = verticalOffset

        // Example: with a threshold of 200 and logoDimen of 100, an offset of -250 gives
        // (250-200)/100 = 0.5.
        var fraction = fractionOf(verticalOffset + 0)

        val colorText = ResourceUtils.getColor(if (isLight(fraction)) {
            R.color.sushi_black
        } else {
            R.color.sushi_white
        })

        // The title stays hidden until halfway, then fraction 0.5..1 maps to alpha 0..1, so 0.75
        // gives 0.5.
        val alphaTitle = when {
            (2 * fraction - 1) > 0 -> 2 * fraction - 1
            else -> 0f
        }


        // Falls back to white if the evaluator does not return an Int.
        val backgroundColor = argbEvaluator.evaluate(fraction, ResourceUtils.getColor(android.R.color.transparent),ResourceUtils.getColor(R.color.color_white)) as? Int
                ?: ResourceUtils.getColor(R.color.color_white)
        toolbar?.setToolbarTextColor(colorText)
        toolbar?.setToolbarIconsColor(colorText)
        toolbar?.setBackgroundColor(backgroundColor)
        toolbar?.setTitleAlpha(alphaTitle)
        statusBarCallback?.setStatusBarConfig(getStatusBarConfig(fraction))
    }
    companion object OffsetHelper {
        /**
         * Offsets up to this size leave the fraction at 0; the value is screen width / 1.8 minus
         * the status bar and action bar heights.
         */
        private val collapseThreshold = (ViewUtils.getScreenWidth() / 1.8).toInt() -
                (ViewUtils.getStatusBarHeight() + ResourceUtils.getDimensionPixelSize(R.dimen.actionbar_primary_height))
        private val logoDimen = ResourceUtils.getDimensionPixelOffset(R.dimen.featured_image_logo_dimen)
        private val argbEvaluator = ChainedColorEvaluator.create()

        fun getStatusBarConfig(fraction: Float): StatusBarConfig {
            var statusBarColor = argbEvaluator.evaluate(fraction, ResourceUtils.getColor(android.R.color.transparent) ,ResourceUtils.getColor(R.color.status_bar_color)) as? Int
                    ?: ResourceUtils.getColor(R.color.status_bar_color)
            return StatusBarConfig(true, if (isLight(fraction)) StatusBarConfig.StatusBarColorType.LIGHT else StatusBarConfig.StatusBarColorType.DARK, statusBarColor)
        }
        /**
         * Clamped to 0..1; the transition runs over logoDimen pixels past the threshold.
         */
        private fun fractionOf(offset: Int): Float {
            var offsetNt = abs(offset) - collapseThreshold
            if (offsetNt < 0) {
                offsetNt = 0
            }
            val fraction = offsetNt.toFloat() / logoDimen
            return if (fraction < 1) fraction else 1F
        }
        /**
         * Above 0.5 the result is black text and a LIGHT status bar type.
         */
        private fun isLight(fraction: Float): Boolean {
            return fraction > 0.5
        }
    }
}
