/*
 * Renders filter pills in a recycler list: each PillData wraps one filter item, every holder is a
 * FilterPillViewHolder built with the listener given to the renderer, and binding hands the item
 * to that holder.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.viewholder.FilterPillViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class PillRenderer(private val filterListener: FilterPillViewHolder.PillListener? = null) : ViewRenderer2<PillRenderer.PillData, RecyclerView.ViewHolder>(PillRenderer.PillData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createPillHolder(parent)
    }

    override fun bindView(data: PillData, holder: RecyclerView.ViewHolder?) {
        // The cast assumes the holder came from createViewHolder; with a null holder the call is
        // passed through and nothing is bound.
        bindPill(data, holder as FilterPillViewHolder?)
    }

    fun bindPill(item: PillData, holder: FilterPillViewHolder?) {
        holder?.bind(item)
    }

    fun createPillHolder(parent: ViewGroup): FilterPillViewHolder {
        return FilterPillViewHolder(parent, filterListener)
    }

    data class PillData(
        val data: FilterObject.FilterInterface
    ) : UniversalRvData
}
