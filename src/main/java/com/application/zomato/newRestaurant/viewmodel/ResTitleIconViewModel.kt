/*
 * Binds a title row with an icon from RestaurantIconTextData and forwards action clicks to the
 * optional Listener through onClick4. The stored data starts as a default instance, so the getters
 * return its values before setItem is called.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.graphics.drawable.Drawable
import com.application.zomato.newRestaurant.models.RestaurantIconTextData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ResTitleIconViewModel(private val listener: Listener?) : ItemViewModel<RestaurantIconTextData>() {
    interface Listener {
        fun onClick4()
    }

    private var data: RestaurantIconTextData? = RestaurantIconTextData("", 0,"",null, 22)

    override fun setItem(item: RestaurantIconTextData?) {
        setData(item as RestaurantIconTextData)
    }

    fun setData(data: RestaurantIconTextData) {
        this.data = data
        notifyChange()
    }

    val textSize: Int
        get() = data?.maxLines ?: 22

    val title: String
        get() = data?.subtitle ?: ""

    val subtitle: String
        get() = data?.title ?: ""

    /**
     * Checks subtitle, the same field the title getter returns, so it is false exactly when title
     * would be empty.
     */
    fun hasTitle(): Boolean {
        return !data?.subtitle.isNullOrEmpty()
    }

    val icon: Drawable?
        get() = data?.icon

    val iconColor: Int
        get() = data?.iconResId ?: 0



    /**
     * Does nothing when no listener was passed.
     */
    fun onActionClick() {
        listener?.onClick4()
    }
}
