/*
 * Creates holders for image-text snippet type 3 rows as ZImageTextSnippetType3 views wired to the
 * required interaction. itemsPerScreen, which defaults to 1, is passed up to ViewWidthRenderer
 * together with the data class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class ImageTextType3Renderer(private val interaction: SnippetInteraction,
                             itemsPerScreen: Int = 1):
        ViewWidthRenderer<ImageTextSnippetDataType3>(
                ImageTextSnippetDataType3::class.java, itemsPerScreen) {

    override fun createViewHolder(group: ViewGroup): DataViewHolder<ImageTextSnippetDataType3> {
        return createImageTextViewHolder(group)
    }

    fun createImageTextViewHolder(parent: ViewGroup):
            DataViewHolder<ImageTextSnippetDataType3> {

        val view = ZImageTextSnippetType3(parent.context, interaction = interaction)
        // The layout params come from the items_per_screen_image_text_type_3 dimension resource
        // and the viewWidth held by the base renderer.
        view.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_3, width = viewWidth)

        return DataViewHolder(view, view)
    }
}
