/*
 * Turns a nullable filter item into a checkbox row. Each new CheckBoxViewHolder is built around
 * the shared filter listener, and each bind passes the wrapped item straight to that holder.
 */
package com.library.zomato.ordering.searchv14.filterv14.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterItemListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject.FilterItem
import com.library.zomato.ordering.searchv14.filterv14.viewholder.CheckBoxViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class FilterCheckBoxItemRenderer(private val filterStore: FilterItemListener<FilterItem>?)
    : ViewRenderer2<FilterCheckBoxItemRenderer.Data, CheckBoxViewHolder>(Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): CheckBoxViewHolder =
            CheckBoxViewHolder(parent, filterStore)

    /**
     * Only the holder's bind runs here, and the base bindView is not called. A null holder skips
     * the call, and a null item is passed on as it is.
     */
    override fun bindView(item: Data, holder: CheckBoxViewHolder?) {
       holder?.bind(item.paramData)
    }

    data class Data(val paramData: FilterItem?): UniversalRvData
}
