package com.library.tonguestun.faworderingsdk.user.view

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData

/**
 * Lists the header texts and buttons, a spacing resource, and retry and refresh callbacks that the
 * header calls.
 */
interface ProfileHeaderContract {
    fun getTitleText(): ZTextData?
    fun getSubtitleText(): ZTextData?
    fun getFooterText(): String?
    fun getDescriptionText(): ZTextData?
    fun getPrimaryButton(): ButtonData?
    fun getSecondaryButton(): ButtonData?
    fun getSpacingResId(): Int
    /**
     * Called when a failed load should be tried again.
     */
    fun onRetry()
    fun onRefresh()
}
