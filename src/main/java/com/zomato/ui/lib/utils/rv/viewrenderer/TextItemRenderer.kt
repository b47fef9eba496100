/*
 * Builds holders for ZTextViewItemRendererData by inflating a generic text item layout into a
 * ZTextViewHolder. The optional click listener given to the renderer is passed to every holder it
 * creates, and binding is inherited from BaseSimpleRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.holders.ZTextViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class TextItemRenderer(
    private var listener: ZTextViewHolder.ItemClickListener? = null,
) : BaseSimpleRenderer<ZTextViewItemRendererData>(ZTextViewItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ZTextViewHolder {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): ZTextViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_res_text_generic, parent, false)
        // The listener is read when each holder is created, so holders keep the listener they were
        // created with.
        return ZTextViewHolder(view, listener)
    }

}
