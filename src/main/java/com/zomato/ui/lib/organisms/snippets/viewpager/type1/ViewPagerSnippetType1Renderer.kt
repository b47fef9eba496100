/*
 * Creates the holders for ViewPagerSnippetType1Data rows: each one wraps a new
 * ZViewPagerSnippetType1 carrying the renderer's interaction, and that view serves as both the
 * holder's view and its data binder.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ViewPagerSnippetType1Renderer(private val interaction: ZViewPagerSnippetType1.Interaction? = null) : ViewWidthRenderer<ViewPagerSnippetType1Data>(ViewPagerSnippetType1Data::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ViewPagerSnippetType1Data> {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): DataViewHolder<ViewPagerSnippetType1Data> {
        return ZViewPagerSnippetType1(parent.context, interaction = interaction).run {
            DataViewHolder(this, this)
        }
    }
}
