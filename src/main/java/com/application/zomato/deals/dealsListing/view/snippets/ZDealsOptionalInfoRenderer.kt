/*
 * Creates ZDealsOptionalInfo rows for a list and passes the renderer's DismissListener into each
 * one, so taps on any card reach one handler. Each card fills the parent's width, takes its
 * content height and is wrapped in a DataViewHolder.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ZDealsOptionalInfoRenderer(private val listener: ZDealsOptionalInfo.DismissListener? = null): ViewWidthRenderer<ZDealsOptionalInfoData>(ZDealsOptionalInfoData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZDealsOptionalInfoData> {
        return createOptionalInfoHolder(parent!!)
    }

    fun createOptionalInfoHolder(parent: ViewGroup): DataViewHolder<ZDealsOptionalInfoData> {
        val itemView = ZDealsOptionalInfo(parent.context, listener = listener)
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The card is passed as both arguments because it is the view and also implements
        // DataBinder for ZDealsOptionalInfoData.
        return DataViewHolder(itemView, itemView)
    }
}
