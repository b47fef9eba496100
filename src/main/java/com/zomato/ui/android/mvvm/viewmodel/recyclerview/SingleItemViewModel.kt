package com.zomato.ui.android.mvvm.viewmodel.recyclerview

/**
 * Keeps the bound item. setItem notifies bindings; setItemWithoutNotify does not.
 */
abstract class SingleItemViewModel<ITEM_T> : ItemViewModel<ITEM_T>() {
    /**
     * Current data set applied in binding
     */
    var item: ITEM_T? = null
        private set

    /**
     * Sets the item that is about to rebind in process. Note : Doesn't notify for a change event.
     *
     * @param item updated item to assign be bind again
     */
    fun setItemWithoutNotify(item: ITEM_T) {
        // No notifyChange here; the caller is expected to already be rebinding.
        this.item = item
    }

    override fun setItem(item: ITEM_T) {
        this.item = item
        notifyChange()
    }

}
