/*
 * Supplies a promo card row whose width is fixed when the view is created, sized from the screen
 * width, the page side padding and an items-per-screen resource, and binds each MenuPromoData
 * through bindPromo.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The communicator defaults to null and is passed on unchanged to each holder.
 */
class MenuPromoRenderer(private val communicator: MenuPromoViewHolder.PromoListener? = null) : ViewRenderer2<MenuPromoData, MenuPromoViewHolder>(MenuPromoData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuPromoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_promos_view,  parent, false)
        val resourcePadding = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
        val itemsPerScreen = parent.context.getFloatResource(R.dimen.items_per_screen_promo_item)
        // fit itemsPerScreen items into the screen width minus the side padding
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
            // For example, a screen width of 1080 and padding of 32 give 1016, which divided by
            // 2.5 is 406.4 and is truncated by toInt to 406. Only width is changed here.
            width = ((ViewUtils.getScreenWidth() - 2 * resourcePadding) / itemsPerScreen).toInt()
        }
        return MenuPromoViewHolder(view, communicator)
    }

    override fun bindView(item: MenuPromoData, holder: MenuPromoViewHolder?) {
        super.bindView(item, holder)
        holder?.bindPromo(item)
    }

}
