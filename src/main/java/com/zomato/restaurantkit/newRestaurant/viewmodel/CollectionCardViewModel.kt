/*
 * Binds one collection card: setItem stores a CollectionData and notifies, after which the getters
 * derive text, card size, margins and edge padding from it, and clicks are forwarded to the host
 * only when it listens for collection actions.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.text.TextUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.view2.CollectionActionListener
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class CollectionCardViewModel(private val host: AdapterListener?) : ItemViewModel<Any>() {
    private var collectionData: CollectionData? = null

    override fun setItem(item: Any?) {
        // Non-null cast, so a null or foreign item throws here instead of clearing the card.
        item as CollectionData
        setCollectionData(item)
    }

    fun setCollectionData(collectionData: CollectionData) {
        this.collectionData = collectionData
        notifyChange()
    }

    fun getTitle() = collectionData?.title ?: ""

    fun getDescription(): String = collectionData?.description ?: ""

    fun getBackgroundImageUrl(): String = collectionData?.backgroundImageUrl ?: ""

    fun onActionClicked() {
        // When the host does not implement CollectionActionListener, the click does nothing.
        val listener = host as? CollectionActionListener
        listener?.onAction(collectionData)
    }

    /**
     * A non-empty baseString wins; otherwise a count of exactly 1 gives one_place, and any other
     * count, say 3, fills many_place with that number.
     */
    fun getPlacesText() : String? {
        return if(!TextUtils.isEmpty(collectionData?.baseString))
              collectionData?.baseString
        else if(collectionData?.placesCount == 1)
            ResourceUtils.getString(R.string.one_place)
        else ResourceUtils.getFormattedString(R.string.many_place, collectionData?.placesCount)
    }

    fun getCardWidth(): Int = collectionData?.cardWidth?:0

    fun getCardHeight(): Int = collectionData?.cardHeight?:0

    /**
     * TALL cards get 5 on top and 22 below; every other card type, and no data at all, gets 41 and
     * 13.
     */
    fun getCardTopMargin() = if(collectionData?.cardType == CollectionData.CardType.TALL) 5 else 41

    fun getCardBottomMargin() = if(collectionData?.cardType == CollectionData.CardType.TALL) 22 else 13

    fun getLastItemPadding(): Int {
        return ResourceUtils.getDimensionPixelOffset(if (collectionData?.isLastDataItem == true) R.dimen.nitro_side_padding else R.dimen.nitro_vertical_padding_6)
    }

    fun getFirstItemPadding(): Int {
        return ResourceUtils.getDimensionPixelOffset(if (collectionData?.isFirstDataItem == true) R.dimen.nitro_side_padding else R.dimen.nitro_vertical_padding_6)
    }


}
