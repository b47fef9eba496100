/*
 * Defines what a cart row must expose: display texts, current and previous prices, quantity and
 * its maximum, stock, subscription and customization flags, and tag images. It also declares
 * methods that change the quantity and the description expansion. Implementers hold the state.
 * BOGO, add-to-cart, tag image URL and the two paddings have default bodies.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.lib.utils.rv.data.ItemPaddingProvider
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface ICartRvItem: UniversalRvData, ItemPaddingProvider {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getFooterText(): String
    fun getCurrentPrice(): String
    fun getPreviousPrice(): String
    fun getSubDescription(): String
    fun getDescription(): String
    fun getQuantity(): Int
    fun getCostVerbose(): String
    fun getMaxQuantity(): Int
    fun getFooterTextColor(): String
    fun getOutOfStockText(): String
    fun getPopUpTitle(): String
    fun getPopUpSubtitle(): String
    fun isDescriptionExpandable(): Boolean
    fun isSubscriptionItem(): Boolean
    fun isBuySubscriptionItem(): Boolean
    fun isCustomizationAvailable(): Boolean
    fun isOutOfStock(): Boolean
    /**
     * By default a row is not BOGO and can be added to the cart, unless an implementer overrides
     * these.
     */
    fun isBogoActive(): Boolean = false
    fun canAddToCart(): Boolean = true
    fun getTagImagesList(): List<String>
    /**
     * Empty string by default.
     */
    fun getTagImageUrl(): String = ""

    /**
     * Space above and below the row; none unless the item sets it.
     */
    fun getItemTopPadding(): Int = 0
    fun getItemBottomPadding(): Int = 0
    /**
     * The interface puts no bound here, so any limit such as getMaxQuantity or zero is up to each
     * implementer.
     */
    fun setQuantity(quantity: Int)
    fun addOne()
    fun reduceOne()
    fun setDescriptionExpand(expand: Boolean)
}
