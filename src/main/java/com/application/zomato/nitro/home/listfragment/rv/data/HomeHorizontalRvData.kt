/*
 * Carries a list of horizontal items of a given view type as one home-list row that can be diffed.
 */
package com.application.zomato.nitro.home.listfragment.rv.data

import com.application.zomato.nitro.home.listfragment.rv.HomeListItem
import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter

class HomeHorizontalRvData<ITEM : HorizontalRvListItemData?>(
    horizontalRvItems: List<ITEM>,
    type: Int
) : HorizontalRvData<ITEM>(horizontalRvItems, type), HomeListItem, DiffItemAdapter.DiffItem {
    /**
     * The id comes from hashCode, and the content is always empty.
     */
    override val id: String
        get() = hashCode().toString() + ""
    override val content: String
        get() = ""
}
