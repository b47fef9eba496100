/*
 * Lets the user fill a box or combo by changing quantities of the items in the selected item's
 * groups. An add is refused when any group is already at its maximum, and the box's error text is
 * shown instead. Every accepted add or remove is tracked, refreshes state and rebuilds the
 * selection text. Pricing uses the raw item price and a total scaled by the multiplier. The
 * minimum count and id lookups read only the first group.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.R
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.text.TextData

class ItemCustomisationViewModel(
        private val itemId: String,
        private val boxDetails: BoxDetails?,
        private val itemLimit: Int,
        private val repository2: MenuCartRepository) : ItemCustomisationViewModel2(itemId, itemLimit, repository2) {

    /**
     * Set only by showMaxSelectionError, and still null afterwards when boxDetails is null.
     */
    var errorText2: TextData? = null
        private set

    /**
     * Written with value, so updates must happen on the main thread.
     */
    val selectionText =  MutableLiveData<String>()

    init {
        progressState.postValue(CustomisationsProgressState.PROGRESS)
        updateSelectionText()
    }

    fun addItem(item: ZMenuItem, position: Int) {
        // The check runs before the increment. For example, with max 3 and 3 selected, 3 >= 3
        // shows the error and leaves the quantity unchanged.
        if (hasGroups(selectedItem.value)) {
            showMaxSelectionError(false)
            return
        }
        // Action 1 marks an add, and removeItem sends 2.
        trackItemEvent(1, item, position)
        item.isSelected = true
        item.quantity = item.quantity + 1
        // Called through super because this class overrides applyGroupDefaults with an empty body.
        super.applyGroupDefaults(item)
        refreshState()
        updateSelectionText()
    }

    private fun trackItemEvent(action: Int, item: ZMenuItem, position: Int) {
        MenuTracker.trackBoxComboDishToggled(resId, itemId, item, position, action)
    }

    /**
     * Empty, so calls dispatched to this class skip group defaults.
     */
    override fun applyGroupDefaults(item: ZMenuItem) { }

    private fun trackCustomisations(item: ZMenuItem, selection: MutableList<String>) {
        MenuTracker.trackBoxComboAllItemsSelected(resId, itemId, selection, MenuCartHelper2.calculateDiscountAmount(item, discountRate, item.totalPrice))
    }

    private fun updateSelectionText() {
        // A zero count shows the add-minimum prompt, and otherwise the count is shown with the
        // minimum.
        val count = MenuCartHelper.countSelectedVariants(selectedItem.value)
        if (count > 0) {
            selectionText.value = ResourceUtils.getFormattedString(R.string.x_items_selected, count, getMinItems())
        } else {
            selectionText.value = ResourceUtils.getFormattedString(R.string.add_min_items, getMinItems())
        }
    }

    // True when any group of the item has reached its maximum selection
    private fun hasGroups(item: ZMenuItem?): Boolean {
        item ?: return false
        item.groups.forEach {
            if (MenuCartHelper.countSelectedInGroup(it) >= it.max) {
                return true
            }
        }
        return false
    }

    fun removeItem(item: ZMenuItem, position: Int) {
        // A quantity of zero or less is ignored without tracking.
        if (item.quantity <= 0) {
            return
        }
        trackItemEvent(2, item, position)
        item.quantity = item.quantity - 1
        // When the last unit is removed, the item is deselected and its nested selection is reset.
        if (item.quantity == 0) {
            item.isSelected = false
            MenuCartHelper.resetSelection(item)
        }
        refreshState()
        updateSelectionText()
    }

    override fun isGroupSatisfied(group: ZMenuGroup): Boolean {
        val count = MenuCartHelper.countSelectedInGroup(group)
        // Both bounds are inclusive, so with min 2 and max 4, counts 2 to 4 pass. Each passing
        // check also sends a tracking event and needs selectedItem to be set.
        val satisfied = (count <= group.max && count >= group.min)
        if (satisfied) {
            trackCustomisations(selectedItem.value!!, MenuCartHelper.getGroupSelectedIds(group))
        }
        return satisfied
    }

    override fun computePrice(item: ZMenuItem): Double {
        return item.price
    }

    override fun computeTotal(item: ZMenuItem): Double {
        // The larger price is used. For example, variants at 250 against a display price of 300
        // give 300, and a multiplier of 2 gives 600.
        val displayPrice = MenuCartHelper.calculateVariantsPrice(item).let {
            val displayItemPrice = item.displayItemPrice
            if (it > displayItemPrice) it else displayItemPrice
        }
        return displayPrice * multiplier.value!!
    }

    fun addItemById(id: String, position: Int) {
        val item: ZMenuItem? = findItemById(id)
        // The id must exist in the first group, otherwise this throws.
        addItem(item!!, position)
    }

    fun removeItemById(id: String, position: Int) {
        val item: ZMenuItem? = findItemById(id)
        removeItem(item!!, position)
    }

    fun showMaxSelectionError(perItem: Boolean) {
        // perItem picks the per-item message, otherwise the overall maximum message is used.
        val errorText = if (perItem) boxDetails?.maxSelectedPerItemErrorText else boxDetails?.maxSelectedErrorText
        errorText2 = errorText
        setProgressState(CustomisationsProgressState.ERROR)
    }

    val taxesText: TextData
        get() = boxDetails?.taxesText ?: TextData(ResourceUtils.getString(R.string.payment_plus_taxes))

    fun getMinItems(): Int {
        // Returns 0 when there is no selected item or it has no groups.
        return selectedItem.value?.groups?.getOrNull(0)?.min ?: 0
    }

    private fun findItemById(id: String): ZMenuItem? {
        return selectedItem.value?.groups?.getOrNull(0)?.items?.filter { it.id == id }?.get(0)
    }

}
