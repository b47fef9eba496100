/*
 * Creates rows for ImageTextSnippetDataType38 items from a ZImageTextSnippetType38 view that gets
 * the interaction at construction. It overrides getClickView so the base renderer uses the
 * dish_stepper child as the row's click view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextType38Renderer(
    private val interaction: ZImageTextSnippetType38.ImageTextInteraction,
    itemsPerScreen: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType38>(
    ImageTextSnippetDataType38::class.java,
    itemsPerScreen,
) {

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType38> {
        // No layout params are set here, so this view's size does not depend on viewWidth.
        val imageTextType38 = ZImageTextSnippetType38(parent.context, interaction = interaction)
        return DataViewHolder(imageTextType38, imageTextType38)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

    /**
     * Returns null when the view is null or has no dish_stepper child.
     */
    override fun getClickView(view: View?): View? {
        return view?.findViewById(R.id.dish_stepper)
    }
}
