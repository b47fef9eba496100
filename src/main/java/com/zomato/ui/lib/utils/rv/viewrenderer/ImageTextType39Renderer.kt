/*
 * Builds rows for ImageTextSnippetDataType39 items from a ZImageTextSnippetType39 view. viewWidth
 * from the base renderer is given both to the view's constructor and to its layout params, along
 * with a height resource. getClickView sends the base renderer to the rootContainerView child.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class ImageTextType39Renderer(private val interaction: ZImageTextSnippetType39.Interaction, itemsPerScreen: Int = 1) :
    ViewWidthRenderer<ImageTextSnippetDataType39>(ImageTextSnippetDataType39::class.java, itemsPerScreen) {

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType39> {
        // The view receives viewWidth directly, in addition to its layout params, so both must be
        // updated together if the width changes.
        val imageTextType39View = ZImageTextSnippetType39(parent.context, null, 0, interaction, viewWidth)
        val view : View = imageTextType39View
        view.setItemLayoutParams(
            width = viewWidth,
            heightRes = R.dimen.items_per_screen_image_text_type_39,
        )
        return DataViewHolder(view, imageTextType39View)
    }

    /**
     * Only calls the base binding and adds nothing of its own.
     */
    override fun bindView(item: ImageTextSnippetDataType39, holder: DataViewHolder<ImageTextSnippetDataType39>?) {
        super.bindView(item, holder)
    }

    /**
     * Returns null if the view is null or has no rootContainerView.
     */
    override fun getClickView(view: View?): View? {
        return view?.findViewById(R.id.rootContainerView)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

}
