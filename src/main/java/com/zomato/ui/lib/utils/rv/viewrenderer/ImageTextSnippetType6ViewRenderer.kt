/*
 * Builds holders for ImageTextSnippetDataType6 rows. createSnippetHolder constructs a
 * ZImageTextSnippetType6 with the stored Interaction and sizes it from the base renderer's
 * viewWidth.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ZImageTextSnippetType6
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The Interaction given here is reused for every snippet created by this renderer. viewType
 * defaults to 1.
 */
class ImageTextSnippetType6ViewRenderer(
        private val interaction: Interaction,
        viewType: Int = 1) : ViewWidthRenderer<ImageTextSnippetDataType6>(ImageTextSnippetDataType6::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType6> = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType6> {
        val imageTextSnippetType6 = ZImageTextSnippetType6(parent.context, interaction = this.interaction)
        // Sizing is driven by the type-6 items_per_screen dimen and viewWidth, both passed to
        // setItemLayoutParams.
        imageTextSnippetType6.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_6, viewWidth)
        return DataViewHolder(imageTextSnippetType6, imageTextSnippetType6)
    }
}
