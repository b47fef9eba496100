package com.application.zomato.zomatoPay.success.zomatoPaySnippets

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * The payment security row of the pay success page: an image and a title with a button whose
 * click action the page routes.
 */
class ZomatoPaySuccessVerifyData(
    val title: ZTextData? = null,
    val image: ZImageData? = null,
    val button: ButtonData? = null,
    val layoutConfigData: LayoutConfigData? = null,
    val borderColorData: ColorData? = null
) : UniversalRvData
