/*
 * Hosts a horizontal nested list inside one outer row. A single UniversalAdapter, built from the
 * shared renderers, lives as long as the holder. init sets the NestedContainer's player selector,
 * cache manager and spacing once. bindData installs a layout manager, attaches the adapter and
 * loads the row's items. addItem and removeItemAt edit the adapter directly and return its current
 * item list, so the caller can copy it into the data.
 */
package com.zomato.ui.android.video.viewRenderer.horizontalContainerVR

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.widget.NestedContainer
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class HorizontalContainerViewHolder(
    itemView: View,
    renderers:
    MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The renderers list is cast unchecked to the element type that UniversalAdapter expects.
     */
    private val adapter: UniversalAdapter = UniversalAdapter(renderers as List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>)

    init {
        itemView.findViewById<NestedContainer>(R.id.rv).apply {
            setPlayerSelector(PlaybackErrors.getPlayerSelector())
            setCacheManager(CacheManager.DEFAULT)
            addItemDecoration(
                SpacingDecoration(
                    object : SpacingDecoration.SpacingProvider {
                        // Items that carry their own spacing configuration supply it directly
                        override fun getSpacingConfiguration(
                            position: Int,
                            view: View,
                            parent: RecyclerView
                        ): SpacingConfiguration {
                            // A position past the end gives null through getOrNull, and an item
                            // that is not a SpacingConfiguration falls back to an empty one that
                            // uses the interface defaults.
                            return this@HorizontalContainerViewHolder.adapter.getItems().getOrNull(position) as? SpacingConfiguration
                                ?: object : SpacingConfiguration {}
                        }
                    }
                )
            )
        }
    }
    fun bindData(data: HorizontalContainerData) {
        itemView.findViewById<NestedContainer>(R.id.rv).apply {
            // A new horizontal, non-reversed layout manager is installed on every bind.
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Passing false keeps the existing views instead of removing and recycling them when the
        // adapter is set.
        itemView.findViewById<NestedContainer>(R.id.rv).swapAdapter(adapter, false)
        // A null item list loads as empty.
        adapter.replaceItems(data.horizontalListItems ?: arrayListOf())
    }

    fun addItem(itemData: UniversalRvData, position: Int?): MutableList<UniversalRvData>? {
        // A null position appends: with 3 items, the new one goes to index 3.
        val posToAdd = position ?: adapter.getItemCount()
        adapter.insertItem(itemData, posToAdd)
        return adapter.getItems()
    }

    fun removeItemAt(index: Int): MutableList<UniversalRvData>? {
        adapter.removeItemAt(index)
        return adapter.getItems()
    }

    fun clearItems() {
        adapter.clearItems()
    }

}
