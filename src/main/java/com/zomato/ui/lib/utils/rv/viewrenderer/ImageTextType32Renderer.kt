/*
 * Builds rows for ImageTextSnippetDataType32 items from a ZImageTextSnippetType32 view created in
 * code. The width comes from ViewWidthRenderer, which is given itemsPerScreen. Binding is left to
 * the base renderer through DataViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ZImageTextSnippetType32
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class ImageTextType32Renderer(
    private val interaction: SnippetInteraction?,
    itemsPerScreen: Int = 1,
) : ViewWidthRenderer<ImageTextSnippetDataType32>(
    ImageTextSnippetDataType32::class.java,
    itemsPerScreen,
) {

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType32> {
        val context = parent.context
        val imageTextType32 = ZImageTextSnippetType32(context)
        val view: View = imageTextType32
        // The width is viewWidth from the base renderer and the height is read from a dimension
        // resource, so a change to itemsPerScreen affects only the width.
        view.setItemLayoutParams(
            heightRes = R.dimen.items_per_screen_image_text_type_32,
            width = viewWidth
        )
        // The nullable interaction is handed to the view once at creation, and every item later
        // bound into this holder shares it.
        imageTextType32.setInteraction(interaction)
        return DataViewHolder(view, imageTextType32)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)
}
