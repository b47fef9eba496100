/*
 * Creates type 23 image-text snippets for a list, bound to the type 23 Interaction.
 * createViewHolder forwards to createSnippet. createSnippet builds the view, applies layout params
 * from the type 23 items-per-screen dimension and viewWidth, and returns it in a DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ZImageTextSnippetType23
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The interaction is required, and spannerCount defaults to 1 and is passed up as viewWidth.
 */
class ImageTextSnippetType23Renderer(
    private val interaction: Interaction,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType23>(
    ImageTextSnippetDataType23::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType23> {
        return createSnippet(parent)
    }

    /**
     * Every snippet built here shares this renderer's single interaction instance, and the same
     * snippet is passed as both holder arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType23> {
        val context = parent.context
        val snippet = ZImageTextSnippetType23(context, interaction = interaction)

        snippet.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_23, viewWidth)
        return DataViewHolder(snippet, snippet)
    }
}
