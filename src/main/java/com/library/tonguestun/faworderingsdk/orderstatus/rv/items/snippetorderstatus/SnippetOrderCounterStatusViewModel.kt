/*
 * Backs the order-status snippet layout, deriving every displayed value from the bound item, with
 * fallbacks when the item or a field is missing. While its view is attached and the counter is
 * positive, it listens to OrderTimerRegistry. Each tick notifies the timer bindings, and rereading
 * timerText runs advanceTimer, which moves counterOrderTime by one and formats it as minutes.
 * Detaching or onDestroy unsubscribes it.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus

import android.graphics.drawable.Drawable
import android.view.View
import com.library.tonguestun.faworderingsdk.BR
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData

class SnippetOrderCounterStatusViewModel(
    private val callback: TimerExpiryCallback? = null
) : SingleItemViewModel<SnippetOrderCounterStatusData?>(),
    OrderTimerRegistry.TimerListener {

    /**
     * Gives an empty string when the item is missing or the flag does not match. This way, at most
     * one of the two image URLs is non-empty.
     */
    fun getAnimatedImageUrl(): String? = item?.takeIf { it.isOrderStatusAnimation }?.orderImageUrl ?: ""

    fun getStaticImageUrl(): String? = item?.takeIf { !it.isOrderStatusAnimation }?.orderImageUrl ?: ""

    fun getTitle(): ZTextData? {
        return item?.orderStatusTitle
    }

    fun getSubtitle(): ZTextData? {
        return item?.statusSubTitle
    }

    fun getTimerTitle(): ZTextData? {
        return item?.counterOrderStatusTimeTitle
    }

    fun getMaxPreparationTime(): Int {
        return item?.maxPreparationTime ?: 0
    }

    /**
     * Example: a max of 20 and a counter of 5 give 15. A missing item gives 0 - 0 = 0.
     */
    fun getRemainingTime(): Int {
        return getMaxPreparationTime().minus(item?.counterOrderTime?: 0)
    }

    fun getTimerText(): String {
        return advanceTimer()
    }

    fun getTimerPadding(): PaddingData {
        // Needs a bound item. A positive counter gets padding from the mini and macro spacing
        // dimensions, and anything else gets a default PaddingData.
        return if (item!!.counterOrderTime > 0) {
            PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
        } else {
            PaddingData()
        }
    }

    fun getBackground(): Drawable {
        val background = item?.viewBackground ?: ResourceUtils.getDrawable(R.drawable.round_rect_bg_teal_50_stroke_teal_200_rect_8)
        return background
    }

    fun getTimerColor(): ZColorData? {
        return item?.counterOrderTimeText
    }

    fun getTimerVisibility(): Int {
        // Visible only for a decreasing timer with time left. Example: a decreasing timer at 3 is
        // VISIBLE, and at 0 it is GONE.
        return if (item!!.isIncreasingTimer || item!!.counterOrderTime <= 0) View.GONE else View.VISIBLE
    }

    fun getRunningVisibility(): Int {
        return if (item!!.counterOrderTime <= 0) View.GONE else View.VISIBLE
    }

    fun getAnimatedImageVisibility(): Int {
        // The animated and static visibilities are opposites. The animated view shows only when
        // animation is on and the URL is non-empty, and the static view shows otherwise.
        return if (item?.isOrderStatusAnimation != true || item?.orderImageUrl?.isNotEmpty() != true)
            View.GONE
        else
            View.VISIBLE
    }

    fun getStaticImageVisibility(): Int {
        return if (item?.isOrderStatusAnimation != true || item?.orderImageUrl?.isNotEmpty() != true)
            View.VISIBLE
        else
            View.GONE
    }

    fun getTimerBackground(): Drawable {
        val background: Drawable = if (item!!.counterOrderTime <= 0) {
            ResourceUtils.getDrawable(android.R.color.transparent)
        } else {
            ResourceUtils.getDrawable(R.drawable.round_rect_bg_white_rad_8)
        }
        return background
    }

    fun getTopPadding(): Int {

        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    fun getBottomPadding(): Int {

        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    fun getStartPadding(): Int {

        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    fun getEndPadding(): Int {

        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    private fun advanceTimer(): String {
        if(item != null) {
            // Each call moves the counter one step and stores it back in the item, so the new
            // value survives rebinding. Example: an increasing timer at 4 stores and shows 5.
            var currentValue = item!!.counterOrderTime
            currentValue = if (item!!.isIncreasingTimer) {
                1 + currentValue
            } else {
                currentValue - 1
            }
            item?.let { it.counterOrderTime = currentValue }
            // Only exactly 1 uses the singular string. Zero and negative values use the plural
            // one.
            return if (currentValue == 1) ResourceUtils.getString(R.string.order_timer_value_min, currentValue)
            else ResourceUtils.getString(R.string.order_timer_value_mins, currentValue)
        } else if(item != null && item!!.isTimerExceedCallbackRequired && item!!.counterOrderTime == 0) {
            callback?.onTimerExpired()
            OrderTimerRegistry.getInstance().removeListener(this)
        }
        return ""
    }

    override fun onTick() {
        // timerText is in this list so the binding rereads getTimerText, which advances the
        // counter once per tick.
        notifyPropertyChanged(BR.staticImageVisibility)
        notifyPropertyChanged(BR.remainingTime)
        notifyPropertyChanged(BR.timerTitle)
        notifyPropertyChanged(BR.timerText)
        notifyPropertyChanged(BR.timerVisibility)
        notifyPropertyChanged(BR.runningVisibility)
    }

    fun onViewAttached(view: View) {
        // Only rows with a positive counter subscribe. A missing item counts as 0 and never ticks.
        if(item?.counterOrderTime?:0 > 0)
            OrderTimerRegistry.getInstance().addListener(this)
    }

    fun onViewDetached(view: View) {
        // Leaving on detach keeps off-screen rows from ticking. Removing a listener that is not
        // registered leaves the list unchanged.
        OrderTimerRegistry.getInstance().removeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderTimerRegistry.getInstance().removeListener(this)
    }

    fun interface TimerExpiryCallback {
        fun onTimerExpired()
    }

}
