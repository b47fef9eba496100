/*
 * Adapts AdDataRVItem rows for the recycler framework. It creates an AdViewHolder over the
 * inflated native ad container, hands each bound item to that holder, and passes the shared
 * interaction listener to every holder it creates.
 */
package com.zomato.ui.lib.data.ads.admob

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.ads.AdDataRVItem
import com.zomato.ui.lib.data.ads.admob.AdViewHolder.AdInteractionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class AdRvItemRenderer(private var interaction: AdInteractionListener) : ViewRenderer2<AdDataRVItem, AdViewHolder>
(AdDataRVItem::class.java) {
    override fun bindView(item: AdDataRVItem, holder: AdViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * The layout root must be a UnifiedNativeAdView, because the holder later casts itemView to
     * that class.
     */
    override fun createViewHolder(parent: ViewGroup): AdViewHolder {
        return AdViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_image_text_snippet_ad_container, parent, false
                ) as UnifiedNativeAdView,
                interaction
        )
    }

}
