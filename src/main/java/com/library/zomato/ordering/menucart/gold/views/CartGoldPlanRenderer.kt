/*
 * Inflates the cart gold plan row and binds CartGoldPlanSection items into CartGoldPlanViewHolder
 * for a RecyclerView. The overridden hooks only delegate to the public createHolder and bindItem,
 * and every holder it creates gets the listener given to the renderer.
 */
package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.gold.data.CartGoldPlanSection
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartGoldPlanRenderer(
    private val actionListener: CartGoldPlanViewHolder.CartPlanActionListener?
) : ViewRenderer2<CartGoldPlanSection, CartGoldPlanViewHolder>(CartGoldPlanSection::class.java) {
    override fun bindView(item: CartGoldPlanSection, holder: CartGoldPlanViewHolder?) {
        bindItem(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): CartGoldPlanViewHolder {
        return createHolder(parent)
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    fun createHolder(parent: ViewGroup): CartGoldPlanViewHolder {
        return CartGoldPlanViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_gold_plan_cart,
                parent,
                false
            ),
            actionListener = actionListener
        )
    }

    fun bindItem(item: CartGoldPlanSection, holder: CartGoldPlanViewHolder?) {
        // Base binding runs first, and assigning planSection then redraws the holder's views
        // through its setter.
        super.bindView(item, holder)
        holder?.planSection = item
    }
}
