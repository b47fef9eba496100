/*
 * Creates and binds holders for ImageTextSnippetDataType8 items. Binding goes through bindSnippet:
 * it first stores image dimensions on the item's image data, then lets the base renderer bind, and
 * then may slide the view in from the right. The slide runs only once per item, because
 * bindSnippet clears the item's shouldAnimate flag right after starting it.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ZImageTextSnippetType8
import com.zomato.ui.lib.utils.getImageDimension
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * interaction is nullable here and is passed unchanged to each ZImageTextSnippetType8.
 */
class ImageTextSnippetType8ViewRenderer(
        private val interaction: ImageTextSnippetInteraction?,
        viewType: Int = 1) : ViewWidthRenderer<ImageTextSnippetDataType8>(ImageTextSnippetDataType8::class.java, viewType) {

    override fun bindView(data: ImageTextSnippetDataType8, holder: DataViewHolder<ImageTextSnippetDataType8>?) {
        bindSnippet(data, holder)
    }

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType8> = createSnippetHolder(parent)

    fun bindSnippet(item: ImageTextSnippetDataType8, holder: DataViewHolder<ImageTextSnippetDataType8>?) {
        // The dimensions are set before super.bindView so the base binding can read them. They
        // come from viewWidth, the type-8 dimen and a fixed 1.15f ratio, and fall back to null
        // when the holder, itemView or context is missing. If imageData is null, nothing is
        // assigned.
        item.imageData?.imageDimensionInterface =
            if (holder != null && holder.itemView != null && holder.itemView.context != null) {
                getImageDimension(
                    holder.itemView.context,
                    viewWidth,
                    R.dimen.items_per_screen_image_text_type_8,
                    1.15f
                )
            } else null

        super.bindView(item, holder)

        // Only the first few visible items slide in
        if (item.shouldAnimate && holder != null && holder.adapterPosition < 3) {
            val view = holder.itemView
            animateIn(view)
            item.shouldAnimate = false
        }
    }

    /**
     * Holder creation is independent of bindSnippet; it only builds and sizes the view.
     */
    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType8> {
        val imageTextSnippetType8 = ZImageTextSnippetType8(parent.context, interaction = interaction)
        imageTextSnippetType8.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_8, viewWidth)
        return DataViewHolder(imageTextSnippetType8, imageTextSnippetType8)
    }

    /**
     * Offsets the view by the full screen width, for example 1080 px on a display 1080 px wide. It
     * then eases the view back to 0 over 1400 ms with a DecelerateInterpolator of factor 3, so
     * most of the travel happens early.
     */
    fun animateIn(view: View) {
        view.translationX = view.context.resources.displayMetrics.widthPixels.toFloat()
        view.animate().translationX(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(1400)
                .start()
    }
}
