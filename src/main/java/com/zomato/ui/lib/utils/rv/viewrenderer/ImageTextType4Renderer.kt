/*
 * Builds rows for ImageTextSnippetDataType4 items from a ZImageTextSnippetType4 view made in code.
 * The view is sized with the base renderer's viewWidth and a fixed height resource, and it is
 * wrapped in a DataViewHolder for the base class to bind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.SnippetInteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ZImageTextSnippetType4
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class ImageTextType4Renderer(private val interaction: SnippetInteractionListener, itemsPerScreen: Int = 1) :
    ViewWidthRenderer<ImageTextSnippetDataType4>(ImageTextSnippetDataType4::class.java, itemsPerScreen) {

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType4> {
        val context = parent.context
        // The interaction is required here and goes in after a null and two zeros in the
        // constructor.
        val imageTextType4View = ZImageTextSnippetType4(
            context, null, 0, 0, interaction
        )
        val view : View = imageTextType4View
        // The width follows itemsPerScreen through viewWidth, while the height comes from a
        // dimension resource and stays fixed.
        view.setItemLayoutParams(
            heightRes = R.dimen.items_per_screen_image_text_type_4,
            width = viewWidth
        )
        return DataViewHolder(view, imageTextType4View)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

}
