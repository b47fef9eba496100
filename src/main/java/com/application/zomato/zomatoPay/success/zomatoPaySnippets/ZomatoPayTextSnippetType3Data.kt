package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * A text row of the pay success page: a title with an optional line under it (subtitle1) and a
 * value at its end (subtitle2), placed by the margins of layoutConfigData.
 */
class ZomatoPayTextSnippetType3Data(
    val title: ZTextData? = null,
    val subtitle1: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
