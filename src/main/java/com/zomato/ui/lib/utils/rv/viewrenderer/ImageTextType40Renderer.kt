/*
 * Creates rows for ImageTextSnippetDataType40 items from a ZImageTextSnippetType40 view. It
 * returns each item as its own tracking data provider and names root_view as the click view, so
 * the base renderer gets both from this class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextType40Renderer(
    private val interaction: ZImageTextSnippetType40.ItemInteraction,
    itemsPerScreen: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType40>(
    ImageTextSnippetDataType40::class.java,
    itemsPerScreen,
) {

    /**
     * The item itself is cast and returned, so tracking reads from the data object rather than
     * from a separate provider.
     */
    override fun getTrackingDataProvider(item: ImageTextSnippetDataType40): Trackable? {
        return item as Trackable
    }

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType40> {
        // No layout params are set, so viewWidth does not size this view.
        val imageTextType40 = ZImageTextSnippetType40(parent.context, interaction = interaction)
        return DataViewHolder(imageTextType40, imageTextType40)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

    /**
     * Yields null when the view is null or lacks root_view.
     */
    override fun getClickView(view: View?): View? = view?.findViewById(R.id.root_view)
}
