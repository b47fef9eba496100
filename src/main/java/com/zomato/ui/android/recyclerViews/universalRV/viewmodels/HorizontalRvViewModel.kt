/*
 * Feeds a nested horizontal list: setData stores the row data, pushes its items into the supplied
 * adapter and notifies, while getAdapter hands that same adapter to the binding.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.mvvm.data.RvStateAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData

open class HorizontalRvViewModel(open val horizontalRvAdapter: UniversalAdapter) :  ItemViewModel<Any?>(),
    RvStateAdapter<RecyclerView.Adapter<*>, Any?> {

    private var data: HorizontalRvData? = null

    override fun getAdapter(): RecyclerView.Adapter<*> = horizontalRvAdapter

    /**
     * The item must not be null, because the cast to a non-null type throws on null.
     */
    override fun setItem(item: Any?) = setData(item as HorizontalRvData)
    open fun setData(item: HorizontalRvData) {
        data = item
        // A null item list leaves the adapter's current items in place.
        item.horizontalListItems?.let { horizontalItems ->
            horizontalRvAdapter.replaceItems(horizontalItems)
        }
        notifyChange()
    }
}
