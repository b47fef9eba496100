/*
 * Presents one selectable plan row. It holds the bound PlanSectionItem for the text, price and
 * icon getters, and a selected flag fixed when the parent creates it. A tap on an unselected row
 * reports the row's position to the PlanRadioListener, and the parent uses that position to look
 * up the plan.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.view.View
import com.zomato.ui.lib.utils.decodeHexEntity
import com.application.zomato.R
import com.application.zomato.red.data.PlanSectionItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.RestaurantSectionCurator
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PlanRadioViewModel(
    val selected: Boolean = false,
    val position: Int,
    val interaction: PlanRadioListener
) : ItemViewModel<Any>() {

    interface PlanRadioListener {
        fun onPlanSelected(position: Int)
    }

    /**
     * Stays null until a non-null item is bound; until then the text getters fall back to empty
     * strings.
     */
    private var planItem: PlanSectionItem? = null

    override fun setItem(item: Any?) {
        bindPlanItem(item as PlanSectionItem?)
    }

    fun bindPlanItem(planItem: PlanSectionItem?) {
        planItem ?: return
        this.planItem = planItem
        notifyChange()
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun getSelectionIcon(): String =
        if (isSelected()) planItem?.ctaIcon.decodeHexEntity() else ResourceUtils.getString(R.string.zicon_unselected_radio_button)

    fun getTitleText(): String = planItem?.title ?: ""

    fun getSubtitleText(): String = planItem?.subtitle ?: ""

    fun getFormattedBuyAmount(): String = planItem?.formattedBuyAmount ?: ""

    fun getSelectedIndicatorVisibility(): Int = if (isSelected()) 9 else View.VISIBLE

    fun getClickListener(): View.OnClickListener = DelayedClickListener(object : DelayedClickListener.ClickCallback {
        override fun onClick(v: View?) {
            // Tapping the row that is already selected does nothing, so the listener hears only
            // changes.
            if (!selected) {
                interaction.onPlanSelected(position)
            }
        }
    })
}
