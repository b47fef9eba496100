package com.zomato.ui.lib.data.video.timeDependant

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData

/**
 * A StickyCtaData ready for display: its title and subtitle styled, and the button it carries.
 */
data class ZStickyCtaData(
    val title: ZTextData?,
    val subtitle: ZTextData?,
    val button: ButtonData?
)
