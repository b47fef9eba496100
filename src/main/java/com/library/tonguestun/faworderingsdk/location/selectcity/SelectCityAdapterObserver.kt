/*
 * Feeds an untyped LiveData value into the adapter.
 */
package com.library.tonguestun.faworderingsdk.location.selectcity

import androidx.lifecycle.Observer
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

internal class SelectCityAdapterObserver(private val adapter: UniversalAdapter) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        updateItems(result as List<RecyclerViewItemTypes>?)
    }

    /**
     * A null list clears the adapter, and a non-null list replaces its contents.
     */
    fun updateItems(items: List<RecyclerViewItemTypes>?) {
        items?.let {
            adapter.replaceItems(items)
        } ?: adapter.clearItems()
    }
}
