/*
 * Renderer that builds view holders for GoldRefundInfoSnippetData items, each one wrapping a new
 * GoldRefundInfoSnippetView that receives the renderer's interaction.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class GoldRefundInfoSnippetRenderer(private var interaction: GoldRefundInfoSnippetView.Interaction? = null) :
    ViewWidthRenderer<GoldRefundInfoSnippetData>(
        GoldRefundInfoSnippetData::class.java
    ) {
    fun createHolder(parent: ViewGroup): DataViewHolder<GoldRefundInfoSnippetData> {

        val view = GoldRefundInfoSnippetView(parent.context, interaction = interaction)
        // Each snippet takes the full width of the list and is only as tall as its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The view is passed as both arguments because it is the item view and also implements
        // DataBinder for the item data.
        return DataViewHolder(view, view)
    }

    override fun createViewHolder(group: ViewGroup): DataViewHolder<GoldRefundInfoSnippetData> {
        return createHolder(group)
    }
}
