/*
 * Tracks the keys a filter dialog has selected against those applied when it opened. Construction
 * copies the applied keys into originalKeys and currentKeys and sorts them into slider groups by
 * container type. Toggles and slider setters then edit currentKeys and report whether the set now
 * differs from the start. commit hands the callback the current keys and the removed ones.
 */
package com.library.zomato.ordering.searchv14.filterv14.callbacks

import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject

class FilterStoreImpl(private val filterDialogObject: SearchData.FilterDialogObject, private val callback: Callback? = null): FilterStore {

    interface Callback {
        fun onItemSelected(item: FilterObject.FilterItem)
        fun onApplyFilters(appliedMap: Set<String>, removedKeys: Set<String>)
        fun onHasChangesChanged(hasChanges: Boolean)
        fun onDirtyChanged(isDirty: Boolean)
    }

    /**
     * These three sets must be declared before originalKeys. Its initializer calls
     * collectAppliedKeys, which writes into them, and properties initialize in order.
     */
    private val sliderKeys = HashSet<String>()
    private val ratingKeys = HashSet<String>()
    private val discountKeys = HashSet<String>()
    private val originalKeys = HashSet<String>(collectAppliedKeys(filterDialogObject))
    private val currentKeys = HashSet<String>(originalKeys)


    private fun collectAppliedKeys(dialog: SearchData.FilterDialogObject): Set<String> {
        val appliedKeys = linkedSetOf<String>()
        dialog.filterContainerList?.forEach { container ->
            container.filterItemList?.filter { it.isApplied }?.forEach { filterItem ->
                filterItem.key?.let { key ->
                    appliedKeys.add(key)
                    // Container types match ignoring case, so "Slider" counts as slider. Each key
                    // lands in at most one group.
                    if ("rating_slider".equals(container.filterType, true)) ratingKeys.add(key)
                    if ("slider".equals(container.filterType, true)) sliderKeys.add(key)
                    if ("discount_slider".equals(container.filterType, true)) discountKeys.add(key)
                }
            }
        }
        return appliedKeys

    }

    override fun onItemChecked(
        checked: Boolean,
        item: FilterObject.FilterItem
    ) {
        if (checked) item.key?.let { addKey(it) } else item.key?.let { removeKey(it) }

    }

    override fun onRadioChecked(
        checked: Boolean,
        item: FilterObject.FilterItem
    ) {
        if (checked) item.key?.let { addKey(it) } else item.key?.let { removeKey(it) }
    }

    override fun onItemSelected(item: FilterObject.FilterItem) {
        callback?.onItemSelected(item)
    }

    override fun commit() {
        // This leaves only keys that were applied at open and are now deselected. For example,
        // original {a,b} and current {b,c} give removed {a}. It mutates originalKeys, so later
        // hasChanges checks no longer compare against the opening state.
        originalKeys.removeAll(currentKeys)
        callback?.onApplyFilters(currentKeys, originalKeys)
    }

    override fun removeKeys(keys: List<String>) {
        currentKeys.removeAll(keys.toSet())
        callback?.onHasChangesChanged(hasChanges())
    }

    override fun setSliderKeys(keys: HashSet<String>) {
        currentKeys.removeAll(sliderKeys) // remove previous slider keys
        sliderKeys.clear()
        sliderKeys.addAll(keys)
        currentKeys.addAll(keys)
        notifyChanged()

    }

    override fun setRatingKeys(keys: HashSet<String>) {
        currentKeys.removeAll(ratingKeys) // remove previous rating keys
        ratingKeys.clear()
        ratingKeys.addAll(keys)
        currentKeys.addAll(keys)
        notifyChanged()
    }

    override fun setDiscountKeys(keys: HashSet<String>) {
        currentKeys.removeAll(discountKeys) // remove previous discount keys
        discountKeys.clear()
        discountKeys.addAll(keys)
        currentKeys.addAll(keys)
        notifyChanged()
    }

    private fun addKey(key: String){
        currentKeys.add(key)
        notifyChanged()
    }

    private fun removeKey(key: String){
        currentKeys.remove(key)
        notifyChanged()
    }

    private fun notifyChanged(){
        callback?.onDirtyChanged(true)
        callback?.onHasChangesChanged(hasChanges())
    }
    private fun hasChanges(): Boolean {
        // Equal sizes plus no original key missing from the current set means the two sets are
        // equal.
        if (currentKeys.size != originalKeys.size) return true
        return originalKeys.subtract(currentKeys).isNotEmpty()
    }
}
