/*
 * Creates and binds the cart row for CartSpecialInstructionsData. createViewHolder inflates
 * item_special_instruction into a SpecialInstructionViewHolder that is handed the renderer's
 * listener. bindView forwards to bindSpecialInstructions, which runs the base bind and then the
 * holder's bindCartSpecialInstructionsData rather than a generic bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.SpecialInstructionViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartSpecialInstructionsRenderer(
    private val specialCookingInstructionsClickListener: SpecialInstructionViewHolder.SpecialInstructionListener
) : ViewRenderer2<CartSpecialInstructionsData, SpecialInstructionViewHolder>(
    CartSpecialInstructionsData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createSpecialInstructionsViewHolder(parent)

    fun createSpecialInstructionsViewHolder(parent: ViewGroup): SpecialInstructionViewHolder {
        // attachToRoot false gives proper layout params while leaving attachment to the
        // RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_special_instruction, parent, false)
        // Each holder keeps the same non-null listener passed to this renderer.
        return SpecialInstructionViewHolder(view, specialCookingInstructionsClickListener)
    }

    override fun bindView(data: CartSpecialInstructionsData, holder: SpecialInstructionViewHolder?) = bindSpecialInstructions(data,
        holder)

    fun bindSpecialInstructions(data: CartSpecialInstructionsData, holder: SpecialInstructionViewHolder?) {
        super.bindView(data, holder)
        // A null holder skips this call; the base bind has already run.
        holder?.bindCartSpecialInstructionsData(data)
    }

}
