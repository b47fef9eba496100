/*
 * Renders a cart spacer row from a bare View built in code rather than inflated from a layout.
 * createViewHolder fixes its size once, full width and one spacing-dimension tall. bindView goes
 * through bindPadding, which runs the base bind and then chooses the background: the plain color
 * first, then the color data resolved against the view's context, otherwise no background.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartPaddingRenderer: ViewRenderer2<CartPaddingData, CartPaddingRenderer.PaddingViewHolder>(CartPaddingData::class.java) {
    override fun createViewHolder(parent: ViewGroup): PaddingViewHolder {
        val v = View(parent.context)
        // RecyclerView.LayoutParams suits a view attached straight to the list, and since binding
        // never touches the height, every padding row is equally tall.
        val params = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
        )
        v.layoutParams = params
        return PaddingViewHolder(v)
    }

    class PaddingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    //region bindData fun
    override fun bindView(
        data: CartPaddingData,
        holder: PaddingViewHolder?
    ) {
        data as CartPaddingData

        bindPadding(data, holder)
    }

    fun bindPadding(data: CartPaddingData, holder: PaddingViewHolder?) {
        super.bindView(data, holder)
        // Tracks whether any color was applied, so the later steps can fall back in order.
        var isBinded = false
        data.backgroundColor?.let {
            holder?.itemView?.setBackgroundColor(it)
            isBinded = true

        }
        // Fall back to the color data when no plain background color was applied
        if (!isBinded) {
            holder?.itemView?.context?.let { context ->
                data.backgroundColorData?.getColor(context)?.let { color ->
                    holder.itemView.setBackgroundColor(color)
                    isBinded = true
                }
            }
        }
        // Holders are recycled, so without clearing, a row whose data has no color would keep the
        // color of whatever row last used this view.
        if (!isBinded) {
            holder?.itemView?.background = null
        }
    }
    //endregion
}
