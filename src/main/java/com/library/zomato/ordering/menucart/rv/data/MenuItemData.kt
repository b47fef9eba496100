/*
 * Builds the display model for one menu item row from a ZMenuItem, working out price labels,
 * discount and savings text, rating, stock and quantity limit at construction. getMenuItemData
 * picks the image variant when the item has an image URL and the plain class otherwise, and
 * getRecommendedMenuItemData builds the recommended variant. Fields such as count, desc, price
 * labels and expansion flags are var so a row can be updated after it is built.
 */
package com.library.zomato.ordering.menucart.rv.data

import android.text.TextUtils
import com.library.zomato.ordering.data.PreviousRatingData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

open class MenuItemData(
    menuItem: ZMenuItem,
    currency: String,
    isPickup: Boolean,
    tempDiscountAmount: Double,
    count: Int,
    imageExpandable: Boolean,
    stepperEnabled: Boolean,
    isBogoDisabled: Boolean,
    hideSavings: Boolean,
    rank: Int,
    categoryName: String,
    categoryId: String?,
    previous: PreviousRatingData? = null,
    isRecommendedItem : Boolean,
    minLines : Int,
    val hasDetailPage : Boolean) : UniversalRvData {
    companion object {
        /**
         * Both branches pass isRecommendedItem false. Only the image branch keeps the calorie-tag
         * arguments, and the plain branch fixes minLines at 0.
         */
        fun getMenuItemData(
            menuItem: ZMenuItem,
            currency: String,
            isPickup: Boolean,
            tempDiscountAmount: Double,
            count: Int,
            imageExpandable: Boolean,
            stepperEnabled: Boolean,
            isBogoDisabled: Boolean,
            hideSavings: Boolean,
            rank: Int,
            categoryName: String,
            categoryId: String?,
            previous: PreviousRatingData?,
            hasDetailPage: Boolean = true,
            showCalorieTag: Boolean = false,
            calorieTagTitle: String = "",
            calorieTagSubtitle: String = ""
        ): MenuItemData {
            // TextUtils.isEmpty is true for null and for zero length, so either gives the plain
            // row.
            return if (!TextUtils.isEmpty(menuItem.imageUrl)) {
                MenuItemDataWithImage(
                    menuItem, currency,
                    isPickup, tempDiscountAmount,
                    count, imageExpandable,
                    stepperEnabled, isBogoDisabled,
                    hideSavings, rank,
                    categoryName, categoryId,
                    previous, false, hasDetailPage,
                    showCalorieTag, calorieTagTitle, calorieTagSubtitle
                )

            } else MenuItemData(
                menuItem,
                currency, isPickup,
                tempDiscountAmount, count,
                imageExpandable, stepperEnabled,
                isBogoDisabled, hideSavings,
                rank, categoryName,
                categoryId, previous,
                false,0,
                hasDetailPage)
        }

        /**
         * Passes isRecommendedItem true. The recommended variant itself fixes imageExpandable
         * false, an empty category name, the item's own category id, no previous rating and no
         * detail page.
         */
        fun getRecommendedMenuItemData(menuItem: ZMenuItem,
                             currency: String,
                             isPickup: Boolean,
                             tempDiscountAmount: Double,
                             count: Int,
                             stepperEnabled: Boolean,
                             isBogoDisabled: Boolean,
                             hideSavings: Boolean,
                             rank: Int,
                             minLines : Int,
                             hasImageInItems: Boolean
        ): MenuItemData {
            return MenuRecommendedItemData(menuItem,
                currency, isPickup,
                tempDiscountAmount, count,
                //Recommended item will never have imageExpandable as TRUE
                stepperEnabled,
                isBogoDisabled, hideSavings,
                rank,true,minLines,
                hasImageInItems)
        }
    }

    val id: String = menuItem.id.orEmpty()
    val name: String = menuItem.name
    var desc: String = menuItem.desc.orEmpty()
    var header: String = menuItem.subText.orEmpty()
    var fbSlug: String = menuItem.fbSlug
    var tagIds: String? = ""
    var type: String = (menuItem.type) ?: ""
    var customizable: Boolean = false
    /**
     * A missing dish rating gives 0.0, and a missing total gives an empty ratingCount.
     */
    val rating: Double = menuItem.getzMenuDishRating()?.value?.toDouble() ?: 0.0
    val ratingCount: String = menuItem.getzMenuDishRating()?.totalRatings.orEmpty()
    var count: Int = count
    /**
     * BOGO shows only when the item has it active and the caller has not disabled it. Disabling
     * BOGO also blanks discountTag below.
     */
    val bogo: Boolean = menuItem.isBogoActive && !isBogoDisabled
    val imageUrl: String = menuItem.imageUrl.orEmpty()
    val tagImageUrl = menuItem.getItemTagImageUrl().orEmpty()
    val discountTag: String = if (isBogoDisabled) "" else menuItem.discountString.orEmpty()
    val price: Double = menuItem.minPrice
    var unitPrice: String = MenuCartHelper2.getItemPriceLabel(menuItem, currency, isPickup)
    var discountPrice: String = MenuCartHelper2.getDiscountedMinPriceText(
        menuItem, currency, isPickup, tempDiscountAmount
    )
    /**
     * When hideSavings is set, the savings text is never computed.
     */
    val savePrice: String = if (hideSavings) "" else MenuCartHelper2.getSavingsText(
        menuItem, currency, isPickup, tempDiscountAmount
    )
    val showImage: Boolean = true
    var imageExpanded: Boolean = menuItem.isImageExpanded
    val imageTags: List<String> = menuItem.tagImagesList

    val textTags: List<TagData> = menuItem.tags ?: ArrayList()
    /**
     * An item that is not visible is shown as out of stock.
     */
    var outOfStock: Boolean = !menuItem.isVisible
    /**
     * True only when savings are hidden and the item is not gold applicable. For example,
     * hideSavings true with isGoldApplicable false gives true.
     */
    var notApplicableOnGold: Boolean = hideSavings && !menuItem.isGoldApplicable
    val imageExpandable: Boolean = imageExpandable
    var descriptionExpanded = false
    val stepperEnabled: Boolean = stepperEnabled
    var stepperType: Int = 1

    // Use MAX_VALUE for cases where we donot have a limiting qty for an item.
    val maxQuantity: Int = if (menuItem.maxQuantity == 0) Integer.MAX_VALUE else menuItem.maxQuantity
    val category: String = categoryName
    val categoryId: String? = categoryId
    val rank: Int = rank
    val previousRatingData: PreviousRatingData? = previous
    var trackingDishType: String? = ""
    var isRecommendedItem : Boolean = isRecommendedItem
    var minLines : Int = minLines

    var positionInRail: Int? = -1
    var isBoxCombo: Boolean? = false
    var imageTag: TagData? = null

    /**
     * Runs after the property initialisers above, so it overwrites the defaults of isBoxCombo,
     * tagIds, trackingDishType, customizable and imageTag.
     */
    init {
        isBoxCombo = MenuCartHelper2.isBoxComboItem(menuItem)
        tagIds = menuItem.tagIds

        trackingDishType = menuItem.trackingDishType
        // The item counts as customizable when its groups list has at least one entry.
        customizable = !ListUtils.isEmpty(menuItem.groups)
        imageTag = menuItem.imageTag
    }
}
