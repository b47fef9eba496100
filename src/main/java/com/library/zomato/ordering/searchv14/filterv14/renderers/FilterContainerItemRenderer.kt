/*
 * Renders a filter container row. It wraps the nullable container in Data, creates a
 * ContainerViewHolder that shares the optional click listener, and on bind runs the base bindView
 * before handing the container to the holder.
 */
package com.library.zomato.ordering.searchv14.filterv14.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject.FilterContainer
import com.library.zomato.ordering.searchv14.filterv14.viewholder.ContainerViewHolder
import com.library.zomato.ordering.searchv14.filterv14.viewholder.ContainerViewHolder.OnContainerClickListener
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class FilterContainerItemRenderer(private val containerStore: OnContainerClickListener? = null):
        ViewRenderer2<FilterContainerItemRenderer.Data, ContainerViewHolder>(Data::class.java){

    override fun createViewHolder(parent: ViewGroup): ContainerViewHolder
            = ContainerViewHolder(parent, containerStore)

    override fun bindView(item: Data, holder: ContainerViewHolder?) {
        // The base step runs first, so the holder's own bind comes last. A null holder skips only
        // the holder call.
        super.bindView(item, holder)
        holder?.bind(item.container)
    }

    data class Data(val container: FilterContainer?): UniversalRvData
}
