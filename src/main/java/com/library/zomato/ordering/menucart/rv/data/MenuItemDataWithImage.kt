/*
 * Item row variant used when the menu item has an image, adding calorie-tag fields on top of
 * MenuItemData. Its constructor forwards the item arguments to the base with minLines fixed at 0,
 * then stores the three calorie-tag values.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.PreviousRatingData
import com.library.zomato.ordering.data.ZMenuItem

class MenuItemDataWithImage : MenuItemData {

    var showCalorieTag: Boolean = false
    var calorieTagTitle: String = ""
    var calorieTagSubtitle: String = ""

    constructor(
        menuItem: ZMenuItem,
        currency: String,
        isPickup: Boolean,
        discountAmount: Double,
        count: Int,
        imageExpandable: Boolean,
        stepperEnabled: Boolean,
        isBogoDisabled: Boolean,
        hideSavings: Boolean, rank: Int,
        categoryName: String,
        categoryId: String?, previous: PreviousRatingData? = null,
        isRecommendedItem: Boolean,
        hasDetailPage: Boolean = true,
        showCalorieTag: Boolean = false,
        calorieTagTitle: String = "",
        calorieTagSubtitle: String = ""
    ) : super(
        menuItem,
        currency,
        isPickup,
        discountAmount,
        count,
        imageExpandable,
        stepperEnabled,
        isBogoDisabled,
        hideSavings,
        rank,
        categoryName,
        categoryId,
        previous,
        isRecommendedItem,
        0,
        hasDetailPage = hasDetailPage
    ) {
        // Property initialisers run before this body, so these assignments replace the false and
        // empty defaults with the caller's values.
        this.showCalorieTag = showCalorieTag
        this.calorieTagTitle = calorieTagTitle
        this.calorieTagSubtitle = calorieTagSubtitle
    }

}
