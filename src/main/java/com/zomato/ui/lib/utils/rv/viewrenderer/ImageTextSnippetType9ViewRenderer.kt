/*
 * Creates and binds holders for ImageTextSnippetDataType9 items. On bind, bindSnippet attaches
 * image dimensions to the item's image data and then delegates to the base bindView. These
 * dimensions are derived from viewWidth, the type-9 dimen and ZImageTextSnippetType9's aspect
 * ratio. Holder creation sets the snippet's width explicitly with MarginLayoutParams rather than
 * through setItemLayoutParams.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ZImageTextSnippetType9
import com.zomato.ui.lib.utils.getCalculatedViewWidth
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.getImageDimension
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * The single ImageTextSnippetInteraction is shared by every type-9 snippet. viewType defaults to
 * 1.
 */
class ImageTextSnippetType9ViewRenderer(
        private val interaction: ImageTextSnippetInteraction,
        viewType: Int = 1) :
        ViewWidthRenderer<ImageTextSnippetDataType9>(ImageTextSnippetDataType9::class.java, viewType) {

    override fun bindView(data: ImageTextSnippetDataType9, holder: DataViewHolder<ImageTextSnippetDataType9>?) {
        bindSnippet(data, holder)
    }

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType9> = createSnippetHolder(parent)

    fun bindSnippet(item: ImageTextSnippetDataType9, holder: DataViewHolder<ImageTextSnippetDataType9>?) {
        // The value is assigned before super.bindView so the base binding reads it. If the holder,
        // its itemView or the context is absent, any earlier value is overwritten with null. When
        // imageData is null, no assignment happens.
        item.imageData?.imageDimensionInterface =
                if (holder != null && holder.itemView != null && holder.itemView.context != null) {
                    getImageDimension(
                            holder.itemView.context,
                            viewWidth,
                            R.dimen.items_per_screen_image_text_type_9,
                            ZImageTextSnippetType9.getAspectRatio()
                    )
                } else null

        super.bindView(item, holder)
    }

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType9> {
        val imageTextSnippetType = ZImageTextSnippetType9(parent.context, interaction = interaction)
        // Width comes from getCalculatedViewWidth applied to viewWidth and the float read from the
        // type-9 dimen. Height wraps the content.
        imageTextSnippetType.layoutParams = ViewGroup.MarginLayoutParams(
                imageTextSnippetType.context.getCalculatedViewWidth(viewWidth, parent.context.getFloatResource(R.dimen.items_per_screen_image_text_type_9)), ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(imageTextSnippetType, imageTextSnippetType)
    }
}
