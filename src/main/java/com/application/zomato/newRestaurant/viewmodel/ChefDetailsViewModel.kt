/*
 * Backs a chef row. setItem stores the row data and refreshes every binding. The getters read the
 * chef's name and description from that data, giving null while no data or chef detail is set.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.Color
import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.kt.ChefDetailsViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils

/**
 * A chef row of the restaurant page (chef_detail_item): the chef's name and description; a tap
 * opens the chef's source link through the page's click listener.
 */
class ChefDetailsViewModel : ItemViewModel<ChefDetailsViewData>() {
    private var data: ChefDetailsViewData? = null
    private var listener: ClickListener? = null

    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }

    override fun setItem(item: ChefDetailsViewData?) {
        data = item
        notifyChange()
    }

    fun getName(): String? = data?.chefDetail?.chefName

    fun getTag(): String? = data?.chefDetail?.chefDescription

    /**
     * The link is read at tap time, so a rebound row opens its current chef. With no listener set,
     * the tap does nothing.
     */
    fun getOnBackgroundClicked(): View.OnClickListener = View.OnClickListener {
        listener?.openDeeplink(data?.chefDetail?.chefDataSource)
    }

    /**
     * A grey ripple over a transparent base, so the row shows only the touch feedback.
     */
    fun getRippleBackground(): Drawable =
        ViewUtils.createRippleDrawable(ResourceUtils.getColor(R.color.sushi_grey_200), ColorDrawable(Color.TRANSPARENT))
}
