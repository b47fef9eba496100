/*
 * Creates type 22 image-text snippets for a list, bound to an InteractionListener from the type 22
 * package. createViewHolder forwards to createSnippet. createSnippet builds the view, sizes it
 * from the type 22 items-per-screen dimension and viewWidth, and wraps it so that the snippet is
 * both DataViewHolder arguments.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.InteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ZImageTextSnippetType22
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The listener is required, and spannerCount, 1 unless given, is stored by the base class as
 * viewWidth.
 */
class ImageTextSnippetType22Renderer(
    private val interaction: InteractionListener,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType22>(
    ImageTextSnippetDataType22::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType22> {
        return createSnippet(parent)
    }

    /**
     * Each call creates a new snippet sharing the one listener held by this renderer.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType22> {
        val context = parent.context
        val snippet = ZImageTextSnippetType22(context, interaction = interaction)

        snippet.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_22, viewWidth)
        return DataViewHolder(snippet, snippet)
    }
}
