/*
 * Supplies a review card row sized the same way as the promo cards but from its own
 * items-per-screen resource, binding each MenuReviewRVData through bindReview.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuReviewViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class MenuReviewRenderer(private val communicator: MenuReviewViewHolder.ReviewListener) : ViewRenderer2<MenuReviewRVData, MenuReviewViewHolder>(MenuReviewRVData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuReviewViewHolder {
        // Passing parent to inflate gives the view layout params, which the cast below relies on
        // before width is overwritten.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_review_item,  parent, false)
        val resourcePadding = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
        val itemsPerScreen = parent.context.getFloatResource(R.dimen.items_per_screen_review_item)
        // fit itemsPerScreen items into the screen width minus the side padding
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
            // Width is computed once at creation, so a holder keeps it across rebinds. For
            // example, 1080 minus 2 × 24 is 1032, and over 1.5 items that is 688.
            width = ((ViewUtils.getScreenWidth() - 2 * resourcePadding) / itemsPerScreen).toInt()
        }
        return MenuReviewViewHolder(view, communicator)
    }

    override fun bindView(item: MenuReviewRVData, holder: MenuReviewViewHolder?) {
        super.bindView(item, holder)
        holder?.bindReview(item)
    }

}
