/*
 * Binds a HomeCuisineData to a cuisine tile, exposing image, localised name, place-count text,
 * name visibility, width and a click listener to the view. A tap pushes a CleverTap event, passes
 * the response to the listener, and then logs the click with its position. setCuisineData must run
 * before these getters give anything other than empty values, and each set calls notifyChange so
 * the bound view refreshes.
 */
package com.application.zomato.nitro.home.listfragment.rv.viewmodel

import android.text.TextUtils
import android.view.View
import com.application.zomato.R
import com.application.zomato.nitro.home.data.HomeCuisineResponse
import com.application.zomato.nitro.home.listfragment.rv.data.HomeCuisineData
import com.application.zomato.tracking2.AnalyticsTracker
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils

class CuisineViewModel(adapterListener: AdapterListener?) : ItemViewModel<Any>() {
    /**
     * The listener stays null unless the adapter listener implements the nested interface.
     */
    private var listener: CuisineClickListener? = adapterListener as? CuisineClickListener?
    private var cuisineData: HomeCuisineData? = null

    /**
     * The event always reports rank "0", whatever the tile's position.
     */
    private fun onCuisineTapped() {
        CleverTapHelper.pushEvent(
            OrderAnalyticsTracker.createCleverTapEvent("Cuisine_Tile_Tapped")
                .addProperty("Button_Clicked", "Cuisine_Tapped")
                .addProperty("Button_Rank", "0")
                .addProperty("CuisineName", cuisineData?.data?.text)
                .addProperty("Cuisineid", cuisineData?.id)
        )

        listener?.onCuisineSelected(cuisineData?.data)
    }

    override fun setItem(item: Any) {
        // The unchecked cast throws ClassCastException for any item that is not HomeCuisineData.
        setCuisineData(item as HomeCuisineData)
    }

    fun setCuisineData(cuisineData: HomeCuisineData?) {
        this.cuisineData = cuisineData
        notifyChange()
    }

    /**
     * Gives "" instead of null when the data or URL is missing.
     */
    val imageUrl: String?
        get() = if (cuisineData?.data?.imageUrl == null) "" else cuisineData?.data
            ?.imageUrl

    val localisedName: String?
        get() = if (cuisineData?.data?.localisedName == null) "" else cuisineData?.data
            ?.localisedName
    val placesCountText: String
        get() {
            // A missing response or count shows as 0 places.
            val placeCount: Int = cuisineData?.data?.resCount ?: 0
            val formatTemplate: Int =
                if (placeCount == 1) R.string.one_place else R.string.many_place
            return ResourceUtils.getString(formatTemplate, placeCount)
        }
    val nameVisibility: Int
        get() = if (TextUtils.isEmpty(cuisineData?.data?.localisedName)) View.GONE else View.VISIBLE
    /**
     * Multiplies before the integer division; for example, a 1080 px screen with 32 px padding
     * gives 1080*188/336 = 604, minus 48, which is 556.
     */
    val itemWidth: Int
        get() = (ViewUtils.getScreenWidth() * 188 / 336
                - ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding) * 3 / 2)
    /**
     * Each read builds a new DelayedClickListener.
     */
    val clickListener: View.OnClickListener
        get() = DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(view: View?) {
                onCuisineTapped()
                // Runs after onCuisineTapped, so the listener is notified before the click is
                // logged.
                trackCuisineImpression()
            }
        })

    private fun trackCuisineImpression() {
        // A null position is sent as -1.
        AnalyticsTracker.trackCuisineClick(
            cuisineData?.data?.value,
            cuisineData?.position ?: -1
        )
    }

    interface CuisineClickListener : AdapterListener {
        fun onCuisineSelected(data: HomeCuisineResponse?)
    }
}
