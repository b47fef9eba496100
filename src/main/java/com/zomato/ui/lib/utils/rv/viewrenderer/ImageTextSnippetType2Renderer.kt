/*
 * Creates type 2 image-text snippets for a list, bound to the type 2 InteractionListener.
 * createViewHolder forwards to createSnippet. createSnippet builds the view, applies layout params
 * from the type 2 items-per-screen dimension and viewWidth, and returns it in a DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.InteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ZImageTextSnippetType2
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The listener is required, and spannerCount, 1 unless given, is passed up as viewWidth.
 */
class ImageTextSnippetType2Renderer(
    private val interaction: InteractionListener,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType2>(
    ImageTextSnippetDataType2::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType2> {
        return createSnippet(parent)
    }

    /**
     * All snippets from this renderer share one listener, are sized before wrapping, and appear as
     * both holder arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType2> {
        val context = parent.context
        val snippet = ZImageTextSnippetType2(context, interaction = interaction)

        snippet.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_2, viewWidth)
        return DataViewHolder(snippet, snippet)
    }
}
