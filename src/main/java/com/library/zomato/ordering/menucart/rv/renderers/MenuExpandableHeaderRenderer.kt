/*
 * Supplies the expandable section header row by inflating the same expandable header layout as the
 * category header renderer into a MenuExpandableHeaderViewHolder bound to one HeaderClickListener.
 * Partial rebinds are handled as count updates chosen by payload type.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableHeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The renderer that binds the data for the expand-collapse section header view: see MenuExpandableHeaderViewHolder for details
 */
class MenuExpandableHeaderRenderer(private val communicator: MenuExpandableHeaderViewHolder.HeaderClickListener)  : ViewRenderer2<MenuExpandableHeaderData, MenuExpandableHeaderViewHolder>(MenuExpandableHeaderData ::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuExpandableHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_expandable_header,
                parent, false)
        // Every holder created here shares the one communicator given to the constructor.
        return MenuExpandableHeaderViewHolder(view, communicator)
    }

    override fun bindView(item: MenuExpandableHeaderData, holder: MenuExpandableHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(item: MenuExpandableHeaderData, holder: MenuExpandableHeaderViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Each payload is applied in order, and types other than the two below are ignored. A
        // MenuItemPayload refreshes the count from the bound item, while a
        // MenuExpandableHeaderData payload is itself handed to updateCountView.
        payloads.forEach {
            when(it) {
                is MenuItemPayload -> {
                    holder?.updateCount(item)
                }
                is MenuExpandableHeaderData -> {
                    holder?.updateCountView(it)
                }
            }
        }

    }

}
