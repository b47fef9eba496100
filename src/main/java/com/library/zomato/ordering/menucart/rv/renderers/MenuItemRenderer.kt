/*
 * Supplies the menu item row without an image, giving each created MenuItemViewHolder the no-image
 * layout, its own MenuItemHolder and the shared action listener. Full binds go through bind, and
 * partial rebinds pass each MenuItemPayload to bindPayload.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The renderer that binds the data for the menu-item view: see MenuItemViewHolder for details
 */
class MenuItemRenderer(private val listener: MenuItemViewHolder.MenuItemActionListener)  : ViewRenderer2<MenuItemData, MenuItemViewHolder>(MenuItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item_no_image_ll,
                parent, false)
        // A fresh MenuItemHolder is made per view holder, so no two rows share one.
        val animationHolder = MenuItemHolder()
        return MenuItemViewHolder(view, animationHolder, listener)

    }

    override fun bindView(item: MenuItemData, holder: MenuItemViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(item: MenuItemData, holder: MenuItemViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Payloads are handled in list order, so a list of two MenuItemPayloads triggers
        // bindPayload twice, and payloads of any other type are dropped.
        payloads.forEach {
            when(it) {
                is MenuItemPayload -> holder?.bindPayload(it)
                else -> {}
            }
        }
    }
}
