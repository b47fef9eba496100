/*
 * Builds view holders for ZDealCardDataType2 items by creating a ZDealCardType2 card in code. The
 * optional interaction listener passed to the constructor is given to every card. Each card gets
 * full-width, wrap-height layout params and serves as both arguments of its DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.deals.type2.ZDealCardDataType2
import com.zomato.ui.lib.organisms.snippets.deals.type2.ZDealCardType2
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class DealCardType2Renderer @JvmOverloads constructor(
    private val listener: ZDealCardType2.Interaction? = null
) : ViewWidthRenderer<ZDealCardDataType2>(ZDealCardDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZDealCardDataType2> {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): DataViewHolder<ZDealCardDataType2> {
        // The interaction is passed as a named argument, so the card's other constructor
        // parameters keep their defaults.
        return ZDealCardType2(parent.context, interaction = listener).let {
            // Needed because the card is created in code, not inflated with a parent.
            it.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            DataViewHolder(it, it)
        }
    }
}
