/*
 * Supplies the recycler row for MenuCustomisationSectionData by inflating the customisation
 * section layout into a CustomisationSectionViewHolder, then handing each bound item to that
 * holder's bind method.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationSectionViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The renderer that binds the data for the customisation section view: see CustomisationSectionViewHolder for details
 */
class MenuCustomisationSectionRenderer : ViewRenderer2<MenuCustomisationSectionData, CustomisationSectionViewHolder>(MenuCustomisationSectionData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CustomisationSectionViewHolder {
        // Passing parent with attachToRoot false gives the view the parent's layout params but
        // leaves attaching it to the list.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_customisation_section,
                parent, false)
        return CustomisationSectionViewHolder(view)
    }

    override fun bindView(item: MenuCustomisationSectionData, holder: CustomisationSectionViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips binding, and the base class bindView always runs first.
        holder?.bind(item)
    }
}
