/*
 * Binds a been-here row from ResBeenHereData: title and subtitle come from the data's getters, and
 * isBeenHere chooses the colour between the green and disabled resources. setData stores the data,
 * builds a new BounceAnimator and calls notifyChange so the bound views reread these values.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.application.zomato.newRestaurant.models.ResBeenHereData
import com.application.zomato.tracking.BounceAnimator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ResBeenHereViewModel(private val listener: RestaurantActionListener) : ItemViewModel<Any>() {
    private var data: ResBeenHereData? = null
    private var helper: BounceAnimator? = null

    override fun setItem(item: Any?) {
        setData(item as ResBeenHereData)
    }

    fun setData(data: ResBeenHereData) {
        this.data = data
        helper = BounceAnimator(null)
        notifyChange()
    }

    val title: String
        get() = data?.getTitle() ?: ""

    val subTitle: String
        get() = data?.getSubTitle() ?: ""

    /**
     * Missing data counts as not marked, so color gives the disabled colour before the first bind.
     */
    val isBeenHere: Boolean
        get() = data?.isBeenHereMarked ?: false

    fun onClick(view: View) {
    }

    /**
     * Reads isBeenHere on each access, so after setData and notifyChange the colour follows the
     * new data.
     */
    val color: Int
        get() =
            ResourceUtils.getColor(if (isBeenHere) R.color.sushi_color_green else R.color.sushi_color_disabled)
}
