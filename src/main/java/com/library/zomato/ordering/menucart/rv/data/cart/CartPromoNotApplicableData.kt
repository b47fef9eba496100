package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PromoCodeDetails
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * CartPromoNotApplicableData is a UniversalRvData for a promo that is not applicable.
 */
class CartPromoNotApplicableData(var title: String,
                                 val leftIconfont: String,
                                 val applyPopupObject: PromoCodeDetails.ApplyPopupObject,
                                 val state: String) : UniversalRvData
