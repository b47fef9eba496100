/*
 * Accepts a footer row item by casting it to a nullable FooterData; setFooterData stores nothing,
 * so the footer has no bound state.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class FooterViewModel : ItemViewModel<Any>() {

    override fun setItem(item: Any?) {
        item as FooterData?
        setFooterData(item)
    }

    fun setFooterData(item: FooterData?) {

    }
}
