package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartPromoError is a UniversalRvData for a promo error.
 */
class CartPromoErrorData(val title: TextData?,
                         val subtitle: TextData?,
                         val buttonTitle: ButtonData?,
                         val state: String,
                         override var bgColor: ColorData? = ColorData("cider",
                             "050")) : BgColorHolder, UniversalRvData
