/*
 * Holds the fields for one order-status row. The view model reads these fields. counterOrderTime
 * is a var because the view model writes the stepped value back on each timer update.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus

import android.graphics.drawable.Drawable
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetOrderCounterStatusData(
    val orderImageUrl: String? = null,
    val isOrderStatusAnimation: Boolean = false,
    val orderStatusTitle: ZTextData? = null,
    val statusSubTitle: ZTextData? = null,
    val counterOrderStatusTimeTitle: ZTextData? = null,
    val counterOrderTimeText: ZColorData? = null,
    var counterOrderTime: Int = 0,
    var maxPreparationTime: Int = 0,
    val isIncreasingTimer: Boolean = true,
    val viewBackground: Drawable? = null,
    var isTimerExceedCallbackRequired: Boolean = false
) : UniversalRvData {

    /**
     * Example: a counter of 0, or any decreasing timer, sets the flag to true. An increasing timer
     * at 5 sets it to false.
     */
    init {
        // The flag always follows the timer state, whatever value was passed in.
        isTimerExceedCallbackRequired = counterOrderTime <= 0 || !isIncreasingTimer
    }
}
