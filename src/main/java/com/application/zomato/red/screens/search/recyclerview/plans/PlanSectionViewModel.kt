/*
 * Binds one selectable plan row. It starts with a placeholder PlanSectionRvItem built from an
 * empty PlanSectionItem, false and -1, so the getters work before binding. Selection state lives
 * on the item object itself: the click listener sets item.selected and tells the listener, and
 * isPurchased and checkIcon read that state back. The amount getters hide their views when the
 * formatted strings are blank.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.view.View
import com.application.zomato.R
import com.application.zomato.red.data.PlanSectionItem
import com.application.zomato.red.screens.search.recyclerview.PlanSectionRvItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PlanSectionViewModel(val listener: PlanSectionListener?) : ItemViewModel<Any>() {

    var item: PlanSectionRvItem = PlanSectionRvItem(PlanSectionItem(), false, -1)
        private set

    override fun setItem(itemData: Any?) {
        bindItem(itemData as PlanSectionRvItem?)
    }

    fun bindItem(newItem: PlanSectionRvItem?) {
        if (newItem == null) return
        item = newItem
        notifyChange()
    }

    val checkIcon: String
        get() = ResourceUtils.getString(if (this.isPurchased) R.string.icon_font_check_circle_fill else R.string.icon_font_check_circle)

    val title: String
        get() = item.planSection.title

    val subtitle: String
        get() = item.planSection.subtitle

    val formattedBuyAmount: String
        get() = item.planSection.formattedBuyAmount

    /**
     * isNotBlank also hides an amount made only of whitespace, such as "  ".
     */
    val buyAmountVisibility: Int
        get() = if (formattedBuyAmount.isNotBlank()) View.VISIBLE else View.GONE

    val hint: String
        get() = ""

    val hintVisibility: Int
        get() = if (hint.isEmpty()) View.GONE else View.VISIBLE

    val isPurchased: Boolean
        get() = item.selected

    val formattedShowAmount: String?
        get() = item.planSection.formattedShowAmount

    /**
     * formattedShowAmount may be null. Both null and blank values give GONE.
     */
    val showAmountVisibility: Int
        get() = if (formattedShowAmount?.isNotBlank() == true) View.VISIBLE else View.GONE

    val defaultColor: Int
        get() = ResourceUtils.getColor(R.color.sushi_grey_400)

    fun createSelectClickListener(): View.OnClickListener = DelayedClickListener(object : DelayedClickListener.ClickCallback {
        override fun onClick(view: View?) {
            // This guard makes selection one-way here: a second tap on a selected row neither
            // changes state nor calls the listener again. The change is made on the bound item
            // object and is followed by no notifyChange in this class.
            if (!item.selected) {
                item.selected = true
                listener?.onPlanSelected(item)
            }
        }
    })

    interface PlanSectionListener {
        fun onPlanSelected(item: PlanSectionRvItem)
    }
}
