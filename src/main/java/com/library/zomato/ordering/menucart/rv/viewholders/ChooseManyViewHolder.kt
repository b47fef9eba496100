/*
 * Renders a menu group's items as a multi-select list of checkable strips and reports each check
 * or uncheck to a cost-checkbox listener. bind rebuilds the group from scratch on every call. It
 * detaches the change listener, removes old strips, applies the group's max and min, adds one
 * strip per item, and only then attaches a fresh CheckedChangeListener. That listener maps a strip
 * id back to an item by position, so strip ids and list order must stay in step.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.ChooseManyCustomisationData
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripGroup
import com.zomato.ui.android.buttonSet.ZCheckboxCostGroup
import com.zomato.ui.lib.molecules.ZCheckableStrip
import com.zomato.ui.lib.molecules.ZCheckableStripGroup

class ChooseManyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val checkboxGroup: ZCheckableStripGroup = itemView.findViewById(R.id.checkbox_group)

    fun bind(chooseManyCustomisationData: ChooseManyCustomisationData, listener: ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem>?) {
        // The double-bang here and on max and min throws if the menu group, its items or its
        // limits are null.
        val items: ArrayList<ZMenuItem> = chooseManyCustomisationData.zMenuGroup?.items!!
        // The listener is detached first so that any check-state events the group raises while
        // strips are removed and pre-checked reach no listener.
        checkboxGroup.setOnCheckedChangeListener(null)
        checkboxGroup.removeAllViews()
        checkboxGroup.maxChecked = chooseManyCustomisationData.zMenuGroup?.max!!
        checkboxGroup.minChecked = chooseManyCustomisationData.zMenuGroup?.min!!
        // Each strip's id is its index in items, starting at 0. The third item gets id 2, which
        // CheckedChangeListener then reads back as items[2].
        var currentId = 0
        for (item in items) {
            val strip = ZCheckableStrip(itemView.context, customStyle = 1)
            strip.setPrimaryTextAppearance(R.style.MenuCustomizationCheckStyle)
            strip.setSecondaryTextAppearance(R.style.MenuCustomizationCheckStyle)
            strip.setCheckBoxGravity(Gravity.TOP)
            strip.setCheckBoxPadding(top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini))
            strip.setSecondaryTextPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
            strip.setPrimaryText(item.name)
            strip.setControlColor(ResourceUtils.getColor(R.color.sushi_red_400))
            // A free item shows an empty price line rather than a formatted zero.
            if (item.price == 0.0) {
                strip.setSecondaryText("")
            } else {
                strip.setSecondaryText(OrderUtils.formatPrice(chooseManyCustomisationData.currency, item.price, chooseManyCustomisationData.isCurrencySuffix))
            }
            strip.isChecked = item.isSelected
            val params = LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            strip.id = currentId
            strip.setPadding(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                0,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                0
            )
            checkboxGroup.addView(strip, params)
            currentId++
        }
        checkboxGroup.setOnCheckedChangeListener(CheckedChangeListener(items, chooseManyCustomisationData, listener))
        // This runs when the group refuses a check beyond maxChecked. The toast text is built from
        // the group's max, so a max of 3 fills max_n_choices with 3.
        checkboxGroup.setOnMaxCheckedReachedListener {
            Toast.makeText(itemView.context, ResourceUtils.getFormattedString(R.string.max_n_choices, chooseManyCustomisationData.zMenuGroup.max), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rebuilds a CustomizationItem for the toggled item and routes it to onItemChecked or
     * onItemUnchecked. When the listener is null, nothing is reported.
     */
    private class CheckedChangeListener constructor(private val items: ArrayList<ZMenuItem>, private val data: ChooseManyCustomisationData, private val listener: ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem>?) : SushiCheckableStripGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: SushiCheckableStripGroup, checkedId: Int, isChecked: Boolean) {
            // checkedId is a strip id, so it must be a valid index into items.
            val item: ZMenuItem = items.get(checkedId)
            // The last argument is the model's stored isSelected. The new state arrives only
            // through isChecked, which picks the callback.
            val customizationItem = CustomizationItem(
                item,
                data.zMenuGroup,
                data.currency,
                data.isCurrencySuffix,
                item.isSelected
            )
            if (isChecked) {
                listener?.onItemChecked(customizationItem)
            } else {
                listener?.onItemUnchecked(customizationItem)
            }
        }
    }
}
