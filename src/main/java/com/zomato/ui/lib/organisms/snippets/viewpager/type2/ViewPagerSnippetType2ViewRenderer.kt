/*
 * Renderer for the whole snippet: each holder wraps a new ZViewPagerSnippetType2 built with the
 * interaction listener.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ViewPagerSnippetType2ViewRenderer(
    private val listener: ZViewPagerSnippetType2.InteractionListener? = null
) : ViewWidthRenderer<ViewPagerSnippetType2Data>(ViewPagerSnippetType2Data::class.java, 1) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ViewPagerSnippetType2Data> {
        return getRenderer(parent)
    }

    fun getRenderer(parent: ViewGroup): DataViewHolder<ViewPagerSnippetType2Data> {
        val context = parent.context
        val view = ZViewPagerSnippetType2(context, interactionListener = listener)
        // The same view is passed as both arguments of the DataViewHolder.
        return DataViewHolder(view, view)
    }
}
