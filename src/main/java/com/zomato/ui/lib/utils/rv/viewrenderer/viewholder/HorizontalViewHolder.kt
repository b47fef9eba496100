/*
 * Hosts a nested horizontal list inside one row of an outer RecyclerView. The constructor builds a
 * single UniversalAdapter from the given renderers and sets up the inner list's grid layout
 * manager and spacing once. bind then attaches that same adapter and replaces its items. The
 * insert, update and remove methods edit those items in place, and insert and remove return the
 * adapter's item list.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.helper.SpacingCalculator
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.rv.SushiRecyclerView
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class HorizontalViewHolder(
    view: View,
    list: List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
) : RecyclerView.ViewHolder(view) {
    private val adapter = UniversalAdapter(list)

    init {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)!!
        // The lookup reads the adapter at call time, so the span configuration follows whatever
        // items the adapter holds at that moment.
        val lm = SpanLayoutConfigGridLayoutManager(
            itemView.context,
            orientation = RecyclerView.HORIZONTAL,
            itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                override fun getItem(position: Int): Any? {
                    return adapter.getItemOrNull(position)
                }

            }
        )
        lm.isItemPrefetchEnabled = true
        recyclerView.layoutManager = lm
        recyclerView.addItemDecoration(SpacingDecoration(SpacingCalculator(betweenSpacing = {_->
            recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        })))
    }

    fun bind(
        verticalRVData: HorizontalRvData
    ) {
        (itemView.findViewById<SushiRecyclerView>(R.id.recyclerView) as RecyclerView).swapAdapter(
            adapter,
            false
        )
        // A null item list empties the row instead of keeping the items from the previous bind.
        adapter.replaceItems(verticalRVData.horizontalListItems ?: arrayListOf())
    }

    fun insertItem(newElementData: UniversalRvData, position: Int?):MutableList<UniversalRvData> {
        // A null position appends, so with 3 items the new one lands at index 3.
        adapter.insertItem(newElementData, position ?: adapter.itemCount)
        return adapter.getItems()
    }

    // Update a specific item
    fun updateItem(position: Int, newElementData: Any?) {
        // Throws if newElementData is null or is not a UniversalRvData.
        adapter.setItem(position, newElementData as UniversalRvData)
    }

    fun removeItem(position: Int):MutableList<UniversalRvData> {
        adapter.removeItemAt(position)
        return adapter.getItems()
    }
}
