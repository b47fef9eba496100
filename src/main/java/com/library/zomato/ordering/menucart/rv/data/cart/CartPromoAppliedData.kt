package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartPromoAppliedData is a UniversalRvData for an applied promo.
 */
class CartPromoAppliedData(val title: TextData?,
                           val subtitle: TextData?,
                           val buttonTitle: ButtonData?,
                           val rightTitle: TextData?,
                           val popupObject: PopupObject?,
                           val state: String) : UniversalRvData
