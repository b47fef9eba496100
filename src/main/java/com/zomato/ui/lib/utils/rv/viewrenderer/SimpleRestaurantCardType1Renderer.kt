/*
 * Renders SimpleRestaurantCardType1 items as ZRestaurantCardType1 card views that fill the
 * parent's width. createViewHolder builds a card wired to the renderer's interaction. bindView
 * writes a fixed image size from dimension resources into the item's image data, then hands the
 * bind to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.SimpleImageDimension
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.type1.ZRestaurantCardType1
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

open class SimpleRestaurantCardType1Renderer(private val interaction: BaseInteraction) :
    ViewWidthRenderer<SimpleRestaurantCardType1>(SimpleRestaurantCardType1::class.java) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<SimpleRestaurantCardType1> = createCardView(parent)

    override fun bindView(data: SimpleRestaurantCardType1, holder: DataViewHolder<SimpleRestaurantCardType1>?) {
        // This is skipped entirely when the holder or its context is null, but the base bind below
        // still runs.
        holder?.itemView?.context?.apply {
            data.imageData.imageDimensionInterface =
                SimpleImageDimension(
                    this.getDimensionPixelOffset(R.dimen.res_card_image_width),
                    this.getDimensionPixelOffset(R.dimen.res_card_image_height)
                )
        }
        // This runs after the dimension is written, so the base bind receives data that already
        // carries it.
        super.bindView(data, holder)
    }

    fun createCardView(parent: ViewGroup): DataViewHolder<SimpleRestaurantCardType1> {
        return ZRestaurantCardType1(parent.context).apply {
            this.setInteraction(this@SimpleRestaurantCardType1Renderer.interaction)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.run {
            // The card view is passed as both holder arguments.
            DataViewHolder(this, this)
        }
    }
}
