/*
 * Renders ShimmerCardData rows by building one ZShimmerCard per view holder. Each card gets the
 * renderer's interaction so that its retry clicks reach the caller.
 */
package com.zomato.ui.android.shimmer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ShimmerCardViewRenderer(private val interaction: BaseInteraction) :
    ViewWidthRenderer<ShimmerCardData>(ShimmerCardData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ShimmerCardData> {
        val view = ZShimmerCard(parent.context)
        view.setInteraction(interaction)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same card is passed both as the holder's view and as the second constructor
        // argument.
        return DataViewHolder<ShimmerCardData>(view, view)
    }

    /**
     * Adds nothing of its own and only defers to the base renderer's binding.
     */
    override fun bindView(item: ShimmerCardData, holder: DataViewHolder<ShimmerCardData>?) {
        super.bindView(item, holder)
    }
}
