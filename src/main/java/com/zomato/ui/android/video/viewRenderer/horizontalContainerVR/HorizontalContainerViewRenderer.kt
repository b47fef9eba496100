/*
 * Renders a HorizontalContainerData as a row that holds its own horizontal list. A full bind
 * reloads the inner adapter through the holder. A rebind applies DataPayload inserts and
 * PositionPayload removals one at a time, then copies the adapter's resulting items back into the
 * data's list so that a later full bind shows the same items. Recycling a holder clears its inner
 * items.
 */
package com.zomato.ui.android.video.viewRenderer.horizontalContainerVR

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class HorizontalContainerViewRenderer(
    private val renderers:
    MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
) : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(HorizontalContainerData::class.java) {

    override fun bindView(
        data: UniversalRvData,
        holder: RecyclerView.ViewHolder?
    ) {
        // The casts assume only HorizontalContainerData and holders from
        // createHorizontalViewHolder reach this renderer; anything else throws ClassCastException.
        bindItem(data as HorizontalContainerData, holder as HorizontalContainerViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHorizontalViewHolder(parent)
    }

    override fun rebindView(
        data: UniversalRvData,
        holder: RecyclerView.ViewHolder?,
        payloads: List<Any>
    ) {
        rebindItem(data as HorizontalContainerData, holder as HorizontalContainerViewHolder?, payloads)
    }

    override fun recyclerViewHolder(holder: RecyclerView.ViewHolder?) {
        releaseViewHolder(holder as HorizontalContainerViewHolder?)
    }

    // Partial updates for the inner horizontal list: insert an item or remove one at a position
    sealed class AdapterPayload {
        /**
         * A null index means the item is appended at the end of the inner list.
         */
        class DataPayload(val data: UniversalRvData, val index: Int? = null) : AdapterPayload()
        /**
         * value is the inner-list index of the item to remove.
         */
        class PositionPayload(val value: Int) : AdapterPayload()
    }

    fun createHorizontalViewHolder(parent: ViewGroup): HorizontalContainerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_horizontal_container, parent, false)
        return HorizontalContainerViewHolder(view, renderers)
    }

    fun bindItem(item: HorizontalContainerData, holder: HorizontalContainerViewHolder?) {
        super.bindView(item, holder)
        holder?.bindData(item)
    }

    fun rebindItem(
        item: HorizontalContainerData,
        holder: HorizontalContainerViewHolder?,
        payloads: List<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in list order, and payloads of other types are ignored; if
        // horizontalListItems is null, the adapter still changes but the data is not updated.
        payloads.forEach {
            if (it is AdapterPayload.DataPayload) {
                holder?.addItem(it.data, it.index)?.let { items ->
                    item.horizontalListItems?.clear()
                    item.horizontalListItems?.addAll(items)
                }
            } else if (it is AdapterPayload.PositionPayload) {
                holder?.removeItemAt(it.value)?.let { items ->
                    item.horizontalListItems?.clear()
                    item.horizontalListItems?.addAll(items)
                }
            }
        }
    }

    fun releaseViewHolder(holder: HorizontalContainerViewHolder?) {
        super.recyclerViewHolder(holder)
        // Empties the inner adapter when the outer row is recycled.
        holder?.clearItems()
    }

}
