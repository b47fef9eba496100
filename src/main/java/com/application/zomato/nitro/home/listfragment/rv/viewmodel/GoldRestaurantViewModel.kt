/*
 * Drives a Gold restaurant tile whose width is 60% of the available width, with small corner radii
 * and a white card. A primary tap passes the restaurant to the listener only when data exists and
 * the adapter listener implements the interface. A secondary tap sends a restaurant_page_visited
 * event labelled with the restaurant id. For tiles built as GoldRestaurantTilesData it then also
 * runs that data's own click tracking. hasDeeplink tells whether the restaurant carries a
 * non-empty deeplink.
 */
package com.application.zomato.nitro.home.listfragment.rv.viewmodel

import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.red.data.DeeplinkRestaurantCompact
import com.application.zomato.red.data.GoldRestaurantTilesData
import com.library.zomato.jumbo2.event.EventInfo
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RestaurantViewModel

class GoldRestaurantViewModel(adapterListener: AdapterListener?) :
    RestaurantViewModel<DeeplinkRestaurantCompact>() {
    /**
     * Null unless the adapter listener implements the nested interface.
     */
    private var listener: RestaurantClickListener? = adapterListener as? RestaurantClickListener?

    override fun onPrimaryClick() {
        // Null data never reaches the listener.
        val data: DeeplinkRestaurantCompact? = getData()?.innerData
        if (data != null) {
            listener?.onRestaurantClicked(data)
        }
    }

    override val gravity: Int
        get() = (maxWidth * 0.6).toInt()

    override fun onSecondaryClick() {
        val data: DeeplinkRestaurantCompact? = getData()?.innerData
        EventInfo.builder()
            .setEventName("restaurant_page_visited")
            .setCategory("gold_plan_page")
            .setAction("button_tap")
            .setLabel(if (data?.id != null) data.id.toString() + "" else "")
            .send()
        val headerData: BaseHRVRestaurantData<DeeplinkRestaurantCompact>? = getData()
        // The type check keeps other tile data types from running this click tracking.
        if (headerData is GoldRestaurantTilesData) {
            headerData.trackClick()
        }
    }

    fun hasDeeplink(): Boolean {
        // Null data, a null deeplink or an empty deeplink all give false.
        return !TextUtils.isEmpty(getData()?.innerData?.deeplink)
    }

    /**
     * The tile's image and card share the small corner radius on a white card, with no text style
     * of their own.
     */
    val iconRadius: Int
        get() = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_small)

    val layoutRadius: Int
        get() = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_small)

    val backgroundColor: Int
        get() = ResourceUtils.getColor(R.color.color_white)

    val styleRes: Int
        get() = 0

    interface RestaurantClickListener {
        fun onRestaurantClicked(restaurant: DeeplinkRestaurantCompact?)
    }
}
