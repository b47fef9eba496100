/*
 * Supplies the filter-search row by inflating the filter-search layout into a
 * MenuFilterSearchViewHolder and passing each MenuFilterSearchData to the holder's bindData.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuFilterSearchViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The renderer that binds the data for the filter-search view: see MenuFilterSearchViewHolder for details
 *
 */
class MenuFilterSearchRenderer(private val communicator: MenuFilterSearchViewHolder.FilterChangeListener?)  : ViewRenderer2<MenuFilterSearchData, MenuFilterSearchViewHolder>(MenuFilterSearchData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuFilterSearchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_filter_search,
                parent, false)
        // The listener is nullable and is handed over as is, so holders may be built with no
        // listener.
        return MenuFilterSearchViewHolder(view, communicator)
    }

    override fun bindView(item: MenuFilterSearchData, holder: MenuFilterSearchViewHolder?) {
        super.bindView(item, holder)
        // Binding is skipped when holder is null, after the base class bindView has run.
        holder?.bindData(item)
    }
}
