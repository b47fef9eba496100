/*
 * Creates list view holders for details-card rows. Each holder wraps a newly built
 * ZomatoPayDetailsCardView that fills the parent's width and wraps its own height. The same view
 * is passed to the holder both as the item view and as the binder that receives each
 * ZomatoPayDetailsCardData.
 */
package com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayDetailsCard

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ZomatoPayDetailsCardRenderer(
) : ViewWidthRenderer<ZomatoPayDetailsCardData>(
    ZomatoPayDetailsCardData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZomatoPayDetailsCardData> =
        with(parent) {
            buildViewHolder(parent)
        }

    private fun buildViewHolder(
        parent: ViewGroup
    ): DataViewHolder<ZomatoPayDetailsCardData> {
        val itemView = ZomatoPayDetailsCardView(parent.context)
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return DataViewHolder<ZomatoPayDetailsCardData>(
            itemView,
            itemView
        )
    }
}
