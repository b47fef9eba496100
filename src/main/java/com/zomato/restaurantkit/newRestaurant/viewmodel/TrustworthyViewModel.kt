/*
 * Holds a ResTrustworthyData set as a recycler item and exposes its title, empty when the data or
 * title is null; setData notifies all bindings.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class TrustworthyViewModel : ItemViewModel<Any>() {
    private var data: ResTrustworthyData? = null
        private set

    override fun setItem(item: Any?) {
        // A non-null item of any other type makes this cast throw.
        setData(item as ResTrustworthyData?)
    }

    fun setData(data: ResTrustworthyData?) {
        this.data = data
        notifyChange()
    }

    fun getTitle(): String {
        return data?.title ?: ""
    }
}
