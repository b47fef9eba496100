/*
 * Supplies delivery-instruction rows for CartDeliveryInstructionData through ViewWidthRenderer
 * rather than ViewRenderer2. The row view, CartInstructionDataVH, is built in code from the
 * parent's context instead of being inflated, and only view creation is overridden.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.menucart.models.CartDeliveryInstructionData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartDeliveryInstructionClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartInstructionDataVH
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class CartInstructionRenderer(
    private val interaction: CartDeliveryInstructionClickListener
) : ViewWidthRenderer<CartDeliveryInstructionData>(
    CartDeliveryInstructionData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<CartDeliveryInstructionData> {
        val vh = CartInstructionDataVH(parent.context, interaction = interaction)
        // A view built in code has no layout params, so full width and content height are set
        // here.
        vh.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same object is passed as both arguments.
        return DataViewHolder(vh, vh)
    }
}
