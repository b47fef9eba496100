/*
 * Renders an auto-suggest text card. Each holder is built with the optional search action
 * listener, and bindView runs the base bind and then gives the holder the whole Data wrapper
 * rather than the inner card.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestData.TextCard
import com.library.zomato.ordering.searchv14.viewholder.AutoSuggestTextViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * No tracking provider is overridden, so the base ViewRenderer2 behaviour applies.
 */
class AutoSuggestTextRenderer(private val actionHandler: SearchActionListener? = null): ViewRenderer2<AutoSuggestTextRenderer.Data, AutoSuggestTextViewHolder>(Data::class.java){
    override fun createViewHolder(parent: ViewGroup): AutoSuggestTextViewHolder {
        return AutoSuggestTextViewHolder(parent,actionHandler)
    }

    override fun bindView(item: Data, holder: AutoSuggestTextViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    data class Data(val data: TextCard): UniversalRvData
}
