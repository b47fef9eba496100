/*
 * Renders a generic auto-suggest card. It creates holders that share the optional search action
 * listener, binds the whole Data after the base bind, and offers the card itself for tracking.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestData.GenericCard
import com.library.zomato.ordering.searchv14.viewholder.AutoSuggestGenericViewHolder
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class AutoSuggestionGenericRenderer(private val actionHandler: SearchActionListener? = null): ViewRenderer2<AutoSuggestionGenericRenderer.Data, AutoSuggestGenericViewHolder>(Data::class.java){
    override fun createViewHolder(parent: ViewGroup): AutoSuggestGenericViewHolder {
        return AutoSuggestGenericViewHolder(parent,actionHandler)
    }

    override fun bindView(item: Data, holder: AutoSuggestGenericViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * Unlike the nullable cast used for restaurant cards, this cast is non-null. The GenericCard
     * must implement Trackable, or ClassCastException is thrown.
     */
    override fun getTrackingDataProvider(item: Data): Trackable? {
        return item.data as Trackable
    }

    data class Data(val data: GenericCard): UniversalRvData
}
