/*
 * Exposes a fake-review advisory item to data binding: setItem casts the row item and stores it,
 * notifyChange makes bound views re-read the getters, and each getter falls back to an empty
 * string or white when the advisory or its field is null.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.R
import com.zomato.restaurantkit.newRestaurant.data.FakeReviewAdvisoryData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.TextSpanUtils

class AdvisoryViewModel : ItemViewModel<Any>() {
    private var advisoryData: FakeReviewAdvisoryData? = null

    override fun setItem(item: Any?) {
        // A null item passes this nullable cast, but an item of any other type throws
        // ClassCastException.
        item as FakeReviewAdvisoryData?
        setAdvisoryData(item)
    }

    fun setAdvisoryData(advisoryData: FakeReviewAdvisoryData?) {
        this.advisoryData = advisoryData
        notifyChange()
    }

    fun getTitle() = advisoryData?.title ?: ""

    fun getTitleColor() = TextSpanUtils.parseColorOrDefault(advisoryData?.titleColor,ResourceUtils.getColor(R.color.sushi_color_white))

    fun getSubtitle() = advisoryData?.subtitle ?: ""

    fun getSubtitleColor() = TextSpanUtils.parseColorOrDefault(advisoryData?.subtitleColor,ResourceUtils.getColor(R.color.sushi_color_white))

    fun getImage() = advisoryData?.image ?: ""

}
