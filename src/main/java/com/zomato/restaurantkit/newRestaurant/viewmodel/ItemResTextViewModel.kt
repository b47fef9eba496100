/*
 * Turns an ItemResTextData into displayable text for a restaurant text row: setItemData stores the
 * data, formats markdown when the data carries MarkdownMarker, and records how many characters
 * stay visible before truncation. The other getters read straight from the stored data. The
 * truncation click listener expands the text by changing that same data object and notifying bound
 * views.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.text.TextUtils
import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.RestaurantSectionViewModel
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.markdown.MarkdownMarker
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

/**
 * Handles all view logic for rendering a chunk of text as per given params in
 * [ItemResTextData]
 */
class ItemResTextViewModel : ItemViewModel<Any>(), RestaurantSectionViewModel {

    /**
     * Length of the leading part shown while collapsed, counted in displayText's characters.
     */
    private var visibleLength = 0
    private var itemData: ItemResTextData = ItemResTextData(
        "", 4, 0,
        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding),
        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding),
        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    )
    private var displayText: CharSequence = ""

    override fun setItem(item: Any?) {
        item as ItemResTextData?
        setItemData(item)
    }

    fun getItemData() = itemData

    fun getTextViewType() = itemData.textViewType

    fun getTextColor() = itemData.textColor

    fun getDisplayText() = displayText

    fun getTopPadding() = itemData.topPadding

    fun getBottomPadding() = itemData.bottomPadding

    fun getLineSpacingExtra() = itemData.lineSpacingExtra

    fun getGravity() = itemData.gravity

    fun setItemData(data: ItemResTextData?) {
        // Null keeps the current data and skips notifyChange.
        if (data == null) {
            return
        }
        itemData = data
        when {
            data is MarkdownMarker -> {
                // The text is cut at truncationLength before formatting, and truncationLength must
                // not exceed the text length or subSequence throws; each half is formatted on its
                // own and measured afterwards, so visibleLength follows the formatted first half
                // rather than the raw cut position.
                if (data.truncationLength > 0) {
                    val startComponent = MarkdownFormatter.format(itemData.text.subSequence(0, itemData.truncationLength).toString())
                    val endComponent = MarkdownFormatter.format(itemData.text.subSequence(itemData.truncationLength, itemData.text.length).toString())
                    displayText = TextUtils.concat(startComponent, endComponent)
                    visibleLength = startComponent.length

                } else {
                    displayText = MarkdownFormatter.format(itemData.text)
                    // Without a positive cut, the raw truncationLength is kept unchanged.
                    visibleLength = itemData.truncationLength
                }
            }
            else -> {
                displayText = data.text
                visibleLength = itemData.truncationLength
            }
        }

        notifyChange()
    }

    fun getSidePadding() = itemData.sidePadding

    fun getVisibleLength() = visibleLength

    fun getTruncationActionText() = itemData.truncationActionText

    fun getJoiningText() = itemData.joiningText

    fun getExpanded() = itemData.expanded

    fun getTruncationClickListener() =
        if (TextUtils.isEmpty(itemData.truncationActionText)) null
        else View.OnClickListener {
            // Set on the data item itself, so the expanded state stays when the same item is bound
            // again.
            itemData.expanded = true
            notifyChange()
        }

    fun shouldUseMovementMethod(): Boolean = itemData.shouldSetMovementMethod
}
