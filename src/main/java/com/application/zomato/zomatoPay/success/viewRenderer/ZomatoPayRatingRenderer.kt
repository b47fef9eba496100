/*
 * Builds holders for rating rows by creating a ZomatoPayRatingView in code rather than inflating a
 * layout. One optional interaction listener is shared by every view this renderer creates.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ZomatoPayRatingRenderer(private val listener: ZomatoPayRatingView.RatingInteraction? = null) :
    ViewWidthRenderer<ZomatoPayRatingData>(ZomatoPayRatingData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZomatoPayRatingData> {
        val view = ZomatoPayRatingView(parent.context, interaction = listener)
        // The row takes the full width and wraps its height to its content.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The rating view is passed in both constructor positions because it is a View and also a
        // DataBinder of ZomatoPayRatingData.
        return object : DataViewHolder<ZomatoPayRatingData>(view, view) {}
    }
}
