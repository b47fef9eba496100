/*
 * Builds view holders for ZDealsHistoryCardDataType1 items by constructing a
 * ZDealsHistoryCardType1 view in code with the listener given to this renderer. Each view gets
 * full-width, wrap-height layout params and is passed as both arguments of its DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.dealsHistoryCard.ZDealsHistoryCardDataType1
import com.zomato.ui.lib.organisms.snippets.dealsHistoryCard.ZDealsHistoryCardType1
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class DealsHistoryCardRenderer(
    private val listener: ZDealsHistoryCardType1.Listener?
) : ViewWidthRenderer<ZDealsHistoryCardDataType1>(ZDealsHistoryCardDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZDealsHistoryCardDataType1> {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): DataViewHolder<ZDealsHistoryCardDataType1> {
        return ZDealsHistoryCardType1(
            context = parent.context,
            listener = listener
        ).let {
            // Without these params the code-built card would have no width or height rule inside
            // the RecyclerView.
            it.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            DataViewHolder(it, it)
        }
    }
}
