/*
 * Supplies header rows for the same list. createViewHolder inflates a
 * GoldThankYouHeaderViewHolder, which takes no callback. bindView routes through bindHeaderItem,
 * so the base bindView runs before the holder loads Data.url.
 */
package com.application.zomato.red.thankyoupage.renderers

import android.view.ViewGroup
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouHeaderViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class GoldThankYouHeaderRenderer : ViewRenderer2<GoldThankYouHeaderRenderer.Data, GoldThankYouHeaderViewHolder>(GoldThankYouHeaderRenderer.Data::class.java) {

    override fun bindView(item: Data, holder: GoldThankYouHeaderViewHolder?) = with(holder) {
        bindHeaderItem(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup) = createHeaderViewHolder(parent)

    fun createHeaderViewHolder(parent: ViewGroup) = GoldThankYouHeaderViewHolder(parent)

    fun bindHeaderItem(item: Data, holder: GoldThankYouHeaderViewHolder?) {
        super.bindView(item, holder)
        // With a null holder this line is skipped, but the base binding above has still run.
        holder?.bindData(item)
    }

    data class Data(
        val url: String
    ) : UniversalRvData
}
