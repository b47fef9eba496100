/*
 * Supplies the menu item row with an image by inflating the image layout into a
 * MenuItemViewHolder2 that holds its own MenuItemHolder and the shared ExpandableImageListener. On
 * partial rebinds it dispatches payloads by type.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder2
import com.library.zomato.ordering.menucart.viewmodels.MenuItemHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The renderer that binds the data for the menu-item w/ image view: see MenuItemViewHolder2 for details
 */
class MenuItemWithImageRenderer(private val listener: MenuItemViewHolder2.ExpandableImageListener)  : ViewRenderer2<MenuItemDataWithImage, MenuItemViewHolder2>(MenuItemDataWithImage::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuItemViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item_with_image_ll,
                parent, false)
        // This is created per view holder, so each row keeps a separate MenuItemHolder.
        val animationHolder = MenuItemHolder()
        return MenuItemViewHolder2(view, animationHolder, listener)

    }

    override fun bindView(item: MenuItemDataWithImage, holder: MenuItemViewHolder2?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(item: MenuItemDataWithImage, holder: MenuItemViewHolder2?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Each payload is handled in list order. A MenuItemPayload goes to bindPayload, a Boolean
        // sets the image expanded state (true then false leaves it false), and anything else is
        // ignored.
        payloads.forEach {
            when(it) {
                is MenuItemPayload -> holder?.bindPayload(it)
                is Boolean -> holder?.setImageExpanded(it)
                else -> {}
            }
        }
    }
}
