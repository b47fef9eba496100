/*
 * Read-only header content (texts, footer, two buttons, a spacing resource id) plus retry and
 * refresh callbacks that an implementer must supply.
 */
package com.library.tonguestun.faworderingsdk.user.view

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData

interface ProfileHeaderContract {
    val titleText: ZTextData?
    val subtitleText: ZTextData?
    val footerText: String?
    val descriptionText: ZTextData?
    val primaryButton: ButtonData?
    val secondaryButton: ButtonData?
    val spacingResId: Int
    fun onRetry()
    fun onRefresh()
}
