/*
 * Renders recommended menu items as cards sized to three quarters of the screen width. Each card
 * gets a minimum height chosen by hasImageInItems. The isAnimated and isTracked flags on each
 * MenuRecommendedItemData make the slide-in and the tracking dispatch run once per data object,
 * not once per bind. Partial updates go through rebindView, which applies only MenuItemPayload
 * count changes.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder3
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.getTextBounds

class RecommendedItemRenderer(private val listener: MenuItemViewHolder3.ItemListener) :
    ViewRenderer2<MenuRecommendedItemData, MenuItemViewHolder3>(MenuRecommendedItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuItemViewHolder3 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item_recommendation_with_image, parent, false)
        // The width is fixed when the holder is created. For example, a 1080 px screen gives 810
        // px cards.
        view.layoutParams.width = (ViewUtils.getScreenWidth() * 0.75).toInt()
        return MenuItemViewHolder3(view, listener)
    }

    override fun bindView(item: MenuRecommendedItemData, holder: MenuItemViewHolder3?) {
        super.bindView(item, holder)

        // Only the first two positions slide in
        if (!item.isAnimated && holder != null && holder.adapterPosition < 2) {
            animateSlideIn(holder.itemView)
            item.isAnimated = true
        }

        holder?.bind(item)

        if (!item.isTracked) {
            holder?.dispatchItemAction()
            item.isTracked = true
        }

        if (item.hasImageInItems) {
            val minHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.menu_new_grid_recommended_item_image_min_height)
            // Adds the name's text height at the 400 text size, plus a 3dp gap, to the image
            // minimum. This leaves room for the name below the image area.
            val textSpace = getTextBounds(item.name, ResourceUtils.getDimension(R.dimen.sushi_textsize_400)).height() +
                    ResourceUtils.getDimensionPixelOffset(R.dimen.spacing_between_3dp)
            holder?.itemView?.findViewById<LinearLayout>(R.id.root_container)?.minimumHeight = minHeight + textSpace
        } else {
            holder?.itemView?.findViewById<LinearLayout>(R.id.root_container)?.minimumHeight =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.recommended_menu_item_min_height)
        }
    }

    override fun rebindView(item: MenuRecommendedItemData, holder: MenuItemViewHolder3?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Payloads of any other type are ignored here.
        payloads.forEach {
            if (it is MenuItemPayload)
                holder?.updateCount(it)
        }
    }

    /**
     * Moves the view one screen width to the right, then eases it back to 0 over 700 ms with
     * strong deceleration.
     */
    fun animateSlideIn(view: View) {
        view.translationX = ViewUtils.getScreenWidth().toFloat()
        view.animate()
                .translationX(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(700)
                .start()
    }
}
