/*
 * Creates type 25 image-text snippets for a list, bound to an OnInteractionListener.
 * createViewHolder forwards to createSnippet. createSnippet builds the view, sizes it with the
 * type 25 items-per-screen dimension and viewWidth, and wraps it in a DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ZImageTextSnippetType25
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The listener is required, and spannerCount, 1 by default, becomes the base class's viewWidth.
 */
class ImageTextSnippetType25Renderer(
    private val interaction: ZImageTextSnippetType25.OnInteractionListener,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType25>(
    ImageTextSnippetDataType25::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType25> {
        return createSnippet(parent)
    }

    /**
     * Sizing is applied before wrapping, and the snippet fills both holder arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType25> {
        val context = parent.context
        val snippet = ZImageTextSnippetType25(context, interaction = interaction)

        snippet.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_25, viewWidth)
        return DataViewHolder(snippet, snippet)
    }
}
