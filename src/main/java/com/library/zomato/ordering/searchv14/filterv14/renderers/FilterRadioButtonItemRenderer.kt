/*
 * Renders a filter item as a radio button row. createViewHolder builds a RadioButtonViewHolder
 * that shares the radio store given at construction, and bindView runs the base bind and then
 * passes the nullable item to the holder.
 */
package com.library.zomato.ordering.searchv14.filterv14.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.filterv14.callbacks.FilterRadioStore
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject.FilterItem
import com.library.zomato.ordering.searchv14.filterv14.viewholder.RadioButtonViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The store may be null, and it is handed unchanged to each holder created.
 */
class FilterRadioButtonItemRenderer(private val filterStore: FilterRadioStore<FilterItem>?):
        ViewRenderer2<FilterRadioButtonItemRenderer.Data, RadioButtonViewHolder>(Data::class.java) {

    override fun bindView(item: Data, holder: RadioButtonViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item.paramData)
    }

    override fun createViewHolder(parent: ViewGroup): RadioButtonViewHolder {
        return RadioButtonViewHolder(parent, filterStore)
    }

    data class Data(val paramData: FilterItem?): UniversalRvData
}
