/*
 * Binds GoldThankYouModel rows in a ViewRenderer2 list. createViewHolder builds a
 * GoldThankYouContentViewHolder and hands it the optional GoldThankYouCallback. bindView passes
 * each Data item through bindContentItem, which runs the base binding before the holder fills its
 * views.
 */
package com.application.zomato.red.thankyoupage.renderers

import android.view.ViewGroup
import com.application.zomato.red.thankyoupage.GoldThankYouCallback
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouContentViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class GoldThankYouContentRenderer(
    private val interactionListener: GoldThankYouCallback? = null
) : ViewRenderer2<GoldThankYouContentRenderer.Data, GoldThankYouContentViewHolder>(GoldThankYouContentRenderer.Data::class.java) {

    override fun bindView(item: Data, holder: GoldThankYouContentViewHolder?) = with(holder) {
        bindContentItem(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup) = createContentViewHolder(parent)

    /**
     * Every holder this renderer creates shares the same listener instance.
     */
    fun createContentViewHolder(parent: ViewGroup) = GoldThankYouContentViewHolder(parent, interactionListener)

    fun bindContentItem(item: Data, holder: GoldThankYouContentViewHolder?) {
        // The base bindView always runs first. A null holder skips only the holder's own bindData.
        super.bindView(item, holder)
        holder?.bindData(item)
    }

    data class Data(
        val goldThankYouModel: GoldThankYouModel
    ) : UniversalRvData
}
