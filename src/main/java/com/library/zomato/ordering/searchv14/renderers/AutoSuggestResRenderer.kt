/*
 * Renders an auto-suggest restaurant card. It creates holders that share the search action
 * listener, binds the whole Data after the base bind, and uses the card's nested resCardData as
 * the tracking provider.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestData.ResCard
import com.library.zomato.ordering.searchv14.viewholder.AutoSuggestResViewHolder
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class AutoSuggestResRenderer(private val actionHandler: SearchActionListener? = null): ViewRenderer2<AutoSuggestResRenderer.Data, AutoSuggestResViewHolder>(Data::class.java){
    override fun createViewHolder(parent: ViewGroup): AutoSuggestResViewHolder {
        return AutoSuggestResViewHolder(parent,actionHandler)
    }

    override fun bindView(item: Data, holder: AutoSuggestResViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * The nullable cast lets a null resCardData come back as null. A non-null value that is not
     * Trackable still throws ClassCastException.
     */
    override fun getTrackingDataProvider(item: Data): Trackable? {
        return item.autoSuggestData.resCardData as Trackable?
    }

    data class Data(val autoSuggestData: ResCard): UniversalRvData
}
