/*
 * Describes a promo-apply cart row with title text, optional popup, a state string and optional
 * click action; it satisfies BgColorHolder by overriding bgColor.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CartApplyPromoData(val title: TextData,
                         val applyPopupObject: PopupObject?,
                         val state: String,
                         val clickAction: ActionItemData?,
                         override var bgColor: ColorData? = ColorData("cider","050"))
    : BgColorHolder, UniversalRvData
