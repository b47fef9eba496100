/*
 * Renders an auto-suggest section header row. Each holder gets the optional search action
 * listener, and bindView runs the base bind before passing the whole Data wrapper, not just the
 * header card, to the holder.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestData.SectionHeaderCard
import com.library.zomato.ordering.searchv14.viewholder.AutoSuggestSectionHeaderViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class AutoSuggestionSectionHeaderRenderer(private val actionHandler: SearchActionListener? = null): ViewRenderer2<AutoSuggestionSectionHeaderRenderer.Data, AutoSuggestSectionHeaderViewHolder>(Data::class.java){
    override fun createViewHolder(parent: ViewGroup): AutoSuggestSectionHeaderViewHolder {
        return AutoSuggestSectionHeaderViewHolder(parent,actionHandler)
    }

    override fun bindView(item: Data, holder: AutoSuggestSectionHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * As a data class, two Data values are equal exactly when their header cards are equal.
     */
    data class Data(val data: SectionHeaderCard): UniversalRvData
}
