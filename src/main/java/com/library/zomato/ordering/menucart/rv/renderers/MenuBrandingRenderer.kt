/*
 * Renders MenuBrandingData with the item_menu_footer layout. It creates a MenuBrandingViewHolder
 * and, on each bind, passes the data to its bindCartData after the base renderer's bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.MenuBrandingViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class MenuBrandingRenderer : ViewRenderer2<MenuBrandingData, MenuBrandingViewHolder>(MenuBrandingData::class.java) {

    override fun bindView(data: MenuBrandingData, holder: MenuBrandingViewHolder?) =
            bindItem(data, holder)

    override fun createViewHolder(parent: ViewGroup): MenuBrandingViewHolder = inflateViewHolder(parent)

    /**
     * The view is inflated with attachToRoot false, so RecyclerView attaches it itself, as its
     * adapter contract requires.
     */
    fun inflateViewHolder(parent: ViewGroup): MenuBrandingViewHolder {
        return MenuBrandingViewHolder(LayoutInflater.from(
                parent.context).inflate(R.layout.item_menu_footer, parent, false)
        )
    }

    fun bindItem(item: MenuBrandingData, holder: MenuBrandingViewHolder?) {
        super.bindView(item, holder)
        // When the holder is null, only the base bind runs and no cart data is shown.
        holder?.bindCartData(item)
    }
}
