package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Header row of a pay success section: its title on a background colour.
 */
class ZomatoPayInfoHeaderData(
    val title: ZTextData? = null,
    val bgColor: ZColorData? = null
) : UniversalRvData
