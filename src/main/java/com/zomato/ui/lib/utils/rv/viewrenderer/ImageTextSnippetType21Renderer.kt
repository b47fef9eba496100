/*
 * Creates type 21 image-text snippets for a list with an optional interaction. createViewHolder
 * forwards to createSnippet. createSnippet sizes the view from the type 21 items-per-screen
 * dimension and the viewWidth taken from spannerCount, then returns it in a DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ZImageTextSnippetType21
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * A null interaction, the default, goes straight to the snippet constructor, and spannerCount
 * defaults to 1.
 */
class ImageTextSnippetType21Renderer(
    private val interaction: ZImageTextSnippetType21.Interaction? = null,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType21>(
    ImageTextSnippetDataType21::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType21> {
        return createSnippet(parent)
    }

    /**
     * Sizing happens before wrapping, so the holder receives a view that already has its layout
     * params.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType21> {
        val context = parent.context
        val snippet = ZImageTextSnippetType21(context, interaction = interaction)

        snippet.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_21, viewWidth)
        return DataViewHolder(snippet, snippet)
    }


}
