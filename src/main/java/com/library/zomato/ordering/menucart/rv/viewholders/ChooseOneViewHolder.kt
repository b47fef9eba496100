/*
 * Renders a menu group's items as a single-choice radio list of checkable strips and forwards
 * selection changes to an item-check listener. bind rebuilds the group on every call with the
 * listener detached and gives each strip its list index as id. It attaches a new
 * CheckedChangeListener only once all strips exist. That listener turns a strip id back into the
 * matching item and reports whether it was selected or deselected. No min or max is applied,
 * unlike the multi-select holder.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.ChooseOneCustomisationData
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripRadioGroup
import com.zomato.ui.android.buttonSet.ItemCheckListener
import com.zomato.ui.lib.molecules.ZCheckableStrip
import com.zomato.ui.lib.molecules.ZCheckableStripRadioGroup

class ChooseOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val radioGroup: ZCheckableStripRadioGroup = itemView.findViewById(R.id.radio_group)

    fun bind(chooseOneCustomisationData: ChooseOneCustomisationData, listener: ItemCheckListener<CustomizationItem>?) {
        // The listener is cleared before removeAllViews and pre-checking so that changes made
        // during the rebuild are not reported.
        radioGroup.setOnCheckedChangeListener(null)
        // Throws if the menu group or its items are null.
        val items: ArrayList<ZMenuItem> = chooseOneCustomisationData.zMenuGroup?.items!!
        radioGroup.removeAllViews()
        // Ids run 0, 1, 2 in list order, and the listener relies on that order to index items.
        var currentId = 0
        for (item in items) {
            val strip = ZCheckableStrip(itemView.context, defStyleRes = R.style.MenuCustomizationCheckStyle, customStyle = 0)
            strip.setPrimaryTextAppearance(R.style.MenuCustomizationCheckStyle)
            strip.setSecondaryTextAppearance(R.style.MenuCustomizationCheckStyle)
            strip.setPrimaryText(item.name)
            strip.setControlColor(ResourceUtils.getColor(R.color.sushi_red_400))
            // A zero price leaves the secondary text empty instead of showing a formatted zero.
            if (item.price == 0.0) {
                strip.setSecondaryText("")
            } else {
                strip.setSecondaryText(OrderUtils.formatPrice(chooseOneCustomisationData.currency, item.price, chooseOneCustomisationData.isCurrencySuffix))
            }
            // Pre-selects strips from the model's isSelected flag before the listener is attached.
            strip.isChecked = item.isSelected
            val params = LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            strip.id = currentId
            strip.setPadding(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                0,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                0
            )
            radioGroup.addView(strip, params)
            currentId++
        }
        radioGroup.setOnCheckedChangeListener(CheckedChangeListener(items, chooseOneCustomisationData, listener))
    }

    /**
     * Wraps the group's callback. It builds a CustomizationItem from the toggled item and the
     * group data, then calls onItemSelected on check or onItemDeselected on uncheck.
     */
    private class CheckedChangeListener constructor(
        private val items: ArrayList<ZMenuItem>,
        private val data: ChooseOneCustomisationData
        ,
        private val listener: ItemCheckListener<CustomizationItem>?
    ) : SushiCheckableStripRadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: SushiCheckableStripRadioGroup, checkedId: Int, isChecked: Boolean) {
            val item = items.get(checkedId)
            val customizationItem = CustomizationItem(
                item,
                data.zMenuGroup,
                data.currency,
                data.isCurrencySuffix,
                item.isSelected
            )
            if (isChecked) {
                listener?.onItemSelected(customizationItem)
            } else {
                listener?.onItemDeselected(customizationItem)
            }
        }
    }
}
