/*
 * Creates type 18 image-text snippets for a list, taking their interaction listener and a span
 * count at construction. createViewHolder forwards to createSnippet, which builds the view and
 * applies item layout params from the type 18 items-per-screen dimension and viewWidth. It then
 * wraps the view in a DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.SnippetInteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ZImageTextSnippetType18
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * spannerCount becomes the base class's viewWidth, and it is 1 when no argument is given.
 */
class ImageTextSnippetType18Renderer(
    private val interaction: SnippetInteractionListener,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType18>(
    ImageTextSnippetDataType18::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType18> {
        return createSnippet(parent)
    }

    /**
     * The snippet gets its layout params before it is wrapped, and the same snippet fills both
     * DataViewHolder arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType18> {
        val context = parent.context
        val snippet = ZImageTextSnippetType18(context, interaction = interaction)

        snippet.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_18, viewWidth)
        return DataViewHolder(snippet, snippet)
    }
}
