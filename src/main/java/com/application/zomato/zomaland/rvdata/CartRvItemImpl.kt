/*
 * Adapts one cart entry to the ICartRvItem contract that a universal recycler view reads. Getters
 * return the constructor values. Quantity is the only mutable state: addOne and reduceOne keep it
 * within 0..maxQuantity, while setQuantity stores any value given. Stock status comes from
 * maxQuantity and soldOut together. Customization, subscription, BOGO, footer, tag-list and
 * expandable-description features all report false or empty.
 */
package com.application.zomato.zomaland.rvdata

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.ui.android.recyclerViews.universalRV.models.ICartRvItem

class CartRvItemImpl(
    val itemId: Int,
    private val title: String,
    private var quantity: Int,
    private val maxQuantity: Int,
    private val currentPrice: Double,
    private val imageUrl: String,
    private val currentPriceVerbose: String,
    private val previousPriceVerbose: String = "",
    private val costVerbose: String = "",
    private val popUpTitle: String = "",
    private val popUpSubtitle: String = "",
    private val soldOut: Boolean = false,
    private val stepperBlockerText: String = "",
    private val resourceManager: ResourceProvider,
    private val topPadding: Int = 0,
    private val bottomPadding: Int = 0,
    private val sidePadding: Int = 0
) : ICartRvItem {
    /**
     * The item is out of stock when maxQuantity is zero or negative, or when soldOut is set, so a
     * positive maxQuantity does not override soldOut.
     */
    override fun isOutOfStock(): Boolean {
        return maxQuantity <= 0 || soldOut
    }

    /**
     * soldOut is checked first, so an item that is sold out and also has maxQuantity 0 shows the
     * sold_out string rather than stepperBlockerText. An in-stock item gets "".
     */
    override fun getOutOfStockText(): String {
        return when {
            soldOut -> resourceManager.getString(R.string.sold_out)
            maxQuantity <= 0 -> stepperBlockerText
            else -> ""
        }
    }

    override fun getItemBackgroundColor(): Int {
        return R.color.color_white
    }

    override fun getTitle(): String {
        return title
    }

    override fun getDescription(): String {
        return ""
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun getSubDescription(): String {
        return ""
    }

    override fun getCurrentPrice(): String {
        return currentPriceVerbose
    }

    override fun getPreviousPrice(): String {
        return previousPriceVerbose
    }

    override fun isCustomizationAvailable(): Boolean {
        return false
    }

    override fun getCostVerbose(): String {
        return costVerbose
    }

    override fun getTagImageUrl(): String {
        return imageUrl
    }

    override fun getTagImagesList(): MutableList<String> {
        return arrayListOf()
    }

    override fun isSubscriptionItem(): Boolean {
        return false
    }

    override fun isBuySubscriptionItem(): Boolean {
        return false
    }

    override fun getQuantity(): Int {
        return quantity
    }

    /**
     * Increments only while below maxQuantity. For example, with maxQuantity 3 the quantity stops
     * at 3, and with maxQuantity 0 it never grows.
     */
    override fun addOne() {
        if (quantity < maxQuantity) quantity += 1
    }

    /**
     * Stops at 0, so calling this again at 0 leaves the quantity unchanged.
     */
    override fun reduceOne() {
        if (quantity > 0) quantity -= 1
    }

    override fun isDescriptionExpandable(): Boolean {
        return false
    }

    /**
     * Does nothing; the expand flag is not stored.
     */
    override fun setDescriptionExpand(expand: Boolean) {

    }

    override fun isBogoActive(): Boolean {
        return false
    }

    override fun getFooterTextColor(): String {
        return ""
    }

    override fun getFooterText(): String {
        return ""
    }

    /**
     * Not clamped to 0..maxQuantity, so later addOne and reduceOne calls start from whatever value
     * was set here.
     */
    override fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    override fun getMaxQuantity(): Int {
        return maxQuantity
    }

    override fun getItemBottomPadding(): Int {
        return bottomPadding
    }

    override fun getItemTopPadding(): Int {
        return topPadding
    }

    /**
     * sidePadding supplies both the end and the start padding, so the row is inset equally on each
     * side.
     */
    override fun getItemEndPadding(): Int {
        return sidePadding
    }

    override fun getItemStartPadding(): Int {
        return sidePadding
    }

    override fun getPopUpSubtitle(): String {
        return popUpSubtitle
    }

    override fun getPopUpTitle(): String {
        return popUpTitle
    }
}
