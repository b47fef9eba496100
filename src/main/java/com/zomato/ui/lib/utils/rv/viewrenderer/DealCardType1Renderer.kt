/*
 * Builds view holders for ZDealCardDataType1 items by creating a ZDealCardType1 card in code
 * instead of inflating a layout. The optional listener given at construction goes to every card
 * this renderer creates. The class overrides no binding method, so it adds nothing to how data
 * reaches the card.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.deals.type1.ZDealCardDataType1
import com.zomato.ui.lib.organisms.snippets.deals.type1.ZDealCardType1
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class DealCardType1Renderer @JvmOverloads constructor(
    private val listener: ZDealCardType1.OnDealActionListener? = null
) : ViewWidthRenderer<ZDealCardDataType1>(ZDealCardDataType1::class.java) {

    /**
     * Only delegates to createView, so callers that build a holder directly through createView get
     * the same result.
     */
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZDealCardDataType1> {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): DataViewHolder<ZDealCardDataType1> {
        // The listener is handed to each new card, so all cards from one renderer share the same
        // listener instance.
        val zDealCardType = ZDealCardType1(parent.context, null, 0, listener)
        // A view built in code has no layout params of its own, so it is given full parent width
        // and a height that wraps its content.
        zDealCardType.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        return DataViewHolder(zDealCardType, zDealCardType)
    }
}
