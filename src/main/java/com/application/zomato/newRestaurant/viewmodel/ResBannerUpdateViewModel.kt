/*
 * Binds an update banner from ItemResBannerUpdateData. The banner text, text colour, background
 * colour and text view type are each taken from the data when present and otherwise from a fixed
 * default.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ResBannerUpdateViewModel : ItemViewModel<ItemResBannerUpdateData>() {
    private var data: ItemResBannerUpdateData? = null

    override fun setItem(item: ItemResBannerUpdateData?) {
        setData(item as ItemResBannerUpdateData)
    }

    fun setData(data: ItemResBannerUpdateData) {
        this.data = data
        notifyChange()
    }

    val bannerText: String
        get() = data?.resUpdateBannerText ?: ""

    /**
     * The data's colour is used as a colour value as is, while the default is resolved from a
     * colour resource.
     */
    val textColor: Int
        get() = data?.textColor ?: ResourceUtils.getColor(R.color.sushi_color_white)

    val backgroundColor: Int
        get() = data?.backgroundColor ?: ResourceUtils.getColor(R.color.sushi_color_red)

    val textViewType : Int
    get() = data?.textViewType ?:15


}
