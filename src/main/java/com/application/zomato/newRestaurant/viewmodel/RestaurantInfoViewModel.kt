package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.R
import com.application.zomato.newRestaurant.models.TagsData.Tag2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

/**
 * Binds a tag's name and count, set in the constructor or replaced via setItem, which calls
 * notifyChange so views re-read them.
 */
class RestaurantInfoViewModel(private var info: Tag2?) : ItemViewModel<Any>() {

    override fun setItem(item: Any?) {
        setInfo(item as Tag2?)
    }

    fun setInfo(info: Tag2?) {
        this.info = info
        notifyChange()
    }

    val title: String?
        get() = info?.name

    val count: Int?
        get() = info?.count

    /**
     * Both spacings are read from dimension resources as pixel offsets on each access rather than
     * cached.
     */
    val macroSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro)

    val betweenSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_between_padding)
}
