/*
 * Supplies the expandable category header row by inflating the expandable header layout into a
 * MenuCategoryHeaderViewHolder wired to one CategoryClickListener. Full binds go through bind, and
 * on partial rebinds each payload is routed by its type to a count update.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCategoryHeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The renderer that binds the data for the expand-collapse section / category header view: see MenuCategoryHeaderViewHolder for details
 */
class MenuExpandableCategoryHeaderRenderer(private val communicator: MenuCategoryHeaderViewHolder.CategoryClickListener)  : ViewRenderer2<MenuExpandableCategoryHeaderData, MenuCategoryHeaderViewHolder>(MenuExpandableCategoryHeaderData ::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuCategoryHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_expandable_header,
                parent, false)
        // The same communicator instance goes to every holder this renderer creates.
        return MenuCategoryHeaderViewHolder(view, communicator)
    }

    override fun bindView(item: MenuExpandableCategoryHeaderData, holder: MenuCategoryHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(item: MenuExpandableCategoryHeaderData, holder: MenuCategoryHeaderViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in list order, and a payload of any other type is ignored.
        payloads.forEach {
            when(it) {
                is MenuItemPayload -> {
                    // Here the count comes from the bound item, and the MenuItemPayload itself is
                    // not passed on.
                    holder?.updateCount(item)
                }
                is MenuExpandableCategoryHeaderData -> {
                    // This payload is handed over itself, so updateCountView reads its values
                    // rather than item's.
                    holder?.updateCountView(it)
                }
            }
        }

    }

}
