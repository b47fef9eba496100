package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * A text row over an animation that plays when animate is non-zero (the discount saved).
 */
class LottieSnippetData(
    val animate: Int? = null,
    val text: ZTextData? = null,
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
