package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * The paid restaurant's row: pre-title, title and subtitle beside an image, with the purchase
 * animation played when animate is non-zero.
 */
class TextLottieSnippetDataType1(
    val preTitle: ZTextData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val animate: Int? = null,
    val rightImageData: ZImageData? = null,
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
