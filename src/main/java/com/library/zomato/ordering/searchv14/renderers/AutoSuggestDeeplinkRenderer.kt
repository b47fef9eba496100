/*
 * Renders an auto-suggest deeplink card. Holders share the search action listener, and bind gives
 * them the whole Data wrapper after the base bind. The deeplink button is exposed as the click
 * view, and the card itself serves as the tracking provider.
 */
package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.R
import android.view.View
import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestData.DeeplinkCard
import com.library.zomato.ordering.searchv14.viewholder.AutoSuggestDeeplinkViewHolder
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class AutoSuggestDeeplinkRenderer(private val actionHandler: SearchActionListener? = null): ViewRenderer2<AutoSuggestDeeplinkRenderer.Data, AutoSuggestDeeplinkViewHolder>(Data::class.java){
    override fun createViewHolder(parent: ViewGroup): AutoSuggestDeeplinkViewHolder {
        return AutoSuggestDeeplinkViewHolder(parent,actionHandler)
    }

    override fun bindView(item: Data, holder: AutoSuggestDeeplinkViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * Looks up the ZButton with id deeplink_button inside the given view. A null view, or a layout
     * without that id, yields null.
     */
    override fun getClickView(view: View?): View? {
        return view?.findViewById<ZButton>(R.id.deeplink_button)
    }

    /**
     * The cast is to non-null Trackable, so the card must implement Trackable or this call throws
     * ClassCastException.
     */
    override fun getTrackingDataProvider(item: Data): Trackable? {
        return item.data as Trackable
    }

    data class Data(val data: DeeplinkCard): UniversalRvData
}
