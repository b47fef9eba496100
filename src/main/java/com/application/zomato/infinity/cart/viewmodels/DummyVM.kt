/*
 * Item view model that stores a UniversalRvData marker item and notifies its bindings when given a
 * non-null one.
 */
package com.application.zomato.infinity.cart.viewmodels

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class DummyVM : ItemViewModel<Any>() {

    companion object {
        class ItemData : UniversalRvData
    }

    private var itemData : ItemData? = null

    override fun setItem(data: Any?) {
        // The cast throws for any non-null value that is not an ItemData, while a null passes
        // through and setData ignores it.
        setData(data as ItemData?)
    }

    fun setData(item: ItemData?) {
        if(item == null){
            return
        }
        itemData = item
        notifyChange()
    }
}
