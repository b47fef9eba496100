/*
 * Supplies holders for ZResHeaderData rows by wrapping a ZResHeader built with the given
 * interaction, which may be null.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeader
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeaderData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * Unlike the image-text renderers, this one passes no viewType to the base class.
 * createSnippetHolder also sets no layout params on the header, so no width sizing from viewWidth
 * is applied.
 */
class ResHeaderViewRenderer(private val interaction: ZResHeader.Interaction?) : ViewWidthRenderer<ZResHeaderData>(ZResHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZResHeaderData> = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ZResHeaderData> {
        val resHeader = ZResHeader(parent.context, interaction = interaction)
        return DataViewHolder(resHeader, resHeader)
    }
}
