/*
 * Renders ImageTextSnippetDataType1 items and resizes each one at bind time to fit either a
 * horizontal row or a grid. Creation applies setItemLayoutParams with the type 1 items-per-screen
 * dimension; binding then overwrites the width and height from the screen width, the page side
 * spacing and the image aspect ratio. The computed size is also stored on the item's imageData as
 * a SimpleImageDimension before the base class bindView runs.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.SimpleImageDimension
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ZImageTextSnippetType1
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class ImageTextType1Renderer(
    private val interaction: ImageTextSnippetInteraction,
    direction: Int = 1)
    : ViewWidthRenderer<ImageTextSnippetDataType1>(ImageTextSnippetDataType1::class.java, direction) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType1> {
        return createType1ViewHolder(parent)
    }

    /**
     * Sizing happens on each bind rather than at creation because the layout type and aspect ratio
     * come from the item.
     */
    override fun bindView(data: ImageTextSnippetDataType1, holder: DataViewHolder<ImageTextSnippetDataType1>?) {
        bindType1(data, holder)
    }

    fun createType1ViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType1> {
        val context = parent.context
        val zImageTextSnippetType1 = ZImageTextSnippetType1(context, null, 0, interaction)
        setItemLayoutParams(zImageTextSnippetType1, R.dimen.items_per_screen_image_text_type_1, viewWidth)
        return DataViewHolder(zImageTextSnippetType1, zImageTextSnippetType1)
    }

    fun bindType1(item: ImageTextSnippetDataType1, holder: DataViewHolder<ImageTextSnippetDataType1>?) {
        // Grid layouts size items by section count, all others by items per screen
        val spanLayoutConfig = item.spanLayoutConfig
        // A null config, or any layoutType other than the exact string "grid", uses the per-screen
        // sizing.
        if (spanLayoutConfig == null || spanLayoutConfig.layoutType != "grid") {
            applyItemSize(holder, item)
        } else {
            applyGridSize(item, holder)
        }
        // The base bind runs last, after imageDimensionInterface has already been set on the
        // item's imageData.
        super.bindView(item, holder)
    }

    private fun applyItemSize(holder: DataViewHolder<ImageTextSnippetDataType1>?, type: ImageTextSnippetDataType1) {
        // The holder must be non-null; a null holder throws here.
        val context = holder!!.itemView.context
        val itemCountPerScreen = context.getFloatResource(R.dimen.items_per_screen_image_text_type_1) ?: 1f
        val gapSize = context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        // Only the whole part of the per-screen count counts gaps but the division uses the full
        // float: with a 1080 px screen, a 32 px gap and 2.5 items, (1080 - 2 * 32) / 2.5 = 406.4,
        // stored as 406.
        val itemWidth = ((context.getScreenWidth() - (itemCountPerScreen.toInt() * gapSize)) / itemCountPerScreen).toInt()
        // Missing imageData or aspectRatio defaults to 1.25, so a 406 px width gives a 324 px
        // height.
        val itemHeight = (itemWidth / (type.imageData?.aspectRatio ?: 1.25f)).toInt()
        type.imageData?.imageDimensionInterface = SimpleImageDimension(itemWidth, itemHeight)
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        holder.itemView.layoutParams = layoutParams
    }

    private fun applyGridSize(type: ImageTextSnippetDataType1, holder: DataViewHolder<ImageTextSnippetDataType1>?) {
        val spanLayoutConfig = type.spanLayoutConfig
        val context = holder!!.itemView.context
        // layoutSectionCount wins when present; otherwise the per-screen dimension is truncated,
        // for example 2.5 becomes 2 columns.
        val spanCount = spanLayoutConfig?.layoutSectionCount ?: (context.getFloatResource(R.dimen.items_per_screen_image_text_type_1) ?: 1f).toInt()
        val gapSize = context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        // Columns share the screen after spanCount + 1 gaps with integer division: 1080 px, 3
        // columns and 32 px gaps give (1080 - 128) / 3 = 317, and a 1.25 ratio then gives a 253 px
        // height. A spanCount of 0 would divide by zero.
        val itemWidth = (context.getScreenWidth() - (gapSize * (spanCount + 1))) / spanCount
        val itemHeight = (itemWidth / (type.imageData?.aspectRatio ?: 1.25f)).toInt()
        type.imageData?.imageDimensionInterface = SimpleImageDimension(itemWidth, itemHeight)
        val lp = holder.itemView.layoutParams
        lp.height = itemHeight
        lp.width = itemWidth
        holder.itemView.layoutParams = lp
    }
}
