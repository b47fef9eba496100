/*
 * Supplies SearchBarViewHolder instances for SearchBarData rows by inflating the search bar
 * layout. bindView forwards each item to the holder whenever a holder is present.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.library.zomato.ordering.menucart.rv.viewholders.SearchBarViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class SearchBarRenderer(private val listener: SearchBarViewHolder.SearchBarListener) :
    ViewRenderer2<SearchBarData, SearchBarViewHolder>(SearchBarData::class.java) {

    override fun createViewHolder(parent: ViewGroup): SearchBarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_bar, parent, false)
        // The argument order differs from the other renderers: the listener comes before the view.
        return SearchBarViewHolder(listener, view)
    }

    override fun bindView(item: SearchBarData, holder: SearchBarViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
