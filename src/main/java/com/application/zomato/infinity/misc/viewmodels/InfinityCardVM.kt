/*
 * Binds a card built from a `ZAdsObject`. `setItemData` stores the item and sends a rail
 * impression event at most once per `ItemData` object. It then picks a layout state from
 * `isSeeAll` and calls `notifyChange`. The visibility getters switch on that state, and the text
 * getters read the model with empty-string fallbacks. A click sends a tile tap event and passes
 * the model's deeplink to the listener.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.application.zomato.data.ZAdsObject
import com.application.zomato.infinity.misc.analytics.InfinityAnalytics
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityCardVM(private val listener: InteractionListener?) : ItemViewModel<Any>() {

    // 100 shows the regular card, 200 the see-all layout
    private var state: Int? = null

    private var itemData: ItemData? = null

    override fun setItem(item: Any?) {
        setItemData(item as ItemData?)
    }

    fun getItemData() = itemData

    fun setItemData(item: ItemData?) {
        if (item == null) {
            return
        }
        itemData = item
        // The flag lives on the ItemData object, so binding the same object again sends nothing,
        // while a new ItemData for the same ad is counted again; the category is the adapter
        // position at bind time.
        if (!item.isTracked) {
            EventRequest.builder()
                .setEventName(InfinityAnalytics.getRailImpressionEvent())
                .setCategory(getAdapterPosition().toString())
                .send()
            itemData?.isTracked = true
        }
        // Only an explicit isSeeAll of true selects 200; false or null gives 100.
        state = when {
            getItemData()?.model?.isSeeAll == true -> 200
            else -> 100
        }
        notifyChange()
    }

    fun getRatingText() = getItemData()?.model?.rating?.aggregateRating ?: "-"

    /**
     * ratingColor is expected as hex without '#', for example "FF8800" becomes "#FF8800". A
     * missing rating yields -1, which as an ARGB int is opaque white. A malformed string makes
     * parseColor throw, and grey is returned instead.
     */
    fun getRatingColorValue() = try {
        getItemData()?.model?.rating?.ratingColor?.let { Color.parseColor("#$it") } ?: -1
    } catch (e: IllegalArgumentException) {
        ResourceUtils.getNamedColor("grey")
    }

    fun getNormalVisibility() = when (state) {
        100 -> VISIBLE
        else -> GONE
    }

    fun getSeeAllVisibility() = when (state) {
        200 -> VISIBLE
        else -> GONE
    }

    /**
     * Before any item is set, state is null, so all three visibility getters return GONE.
     */
    fun getDefaultVisibility() = when (state) {
        100 -> VISIBLE
        else -> GONE
    }

    fun getHeadingText() = getItemData()?.model?.headingText ?: ""

    fun getLocality() = getItemData()?.model?.locality ?: ""

    fun getDescriptionText() = getItemData()?.model?.descriptionText ?: ""

    fun getImageUrl() = getItemData()?.model?.imageUrl ?: ""

    fun createClickListener() = View.OnClickListener {
        EventRequest.builder()
            .setEventName(InfinityAnalytics.getTileTapEvent())
            .setCategory(getAdapterPosition().toString())
            .setAction(null)
            .send()
        // Without a deeplink the tap event is still sent but the listener is not called.
        getItemData()?.model?.deeplink?.let {
            listener?.onDeeplink(it)
        }
    }

    interface InteractionListener {
        fun onAction(actionItemData: ActionItemData)
        fun onDeeplink(deeplink: String)
    }

    companion object {
        class ItemData(val model: ZAdsObject, var isTracked: Boolean = false) :
            UniversalRvData
    }
}
