/*
 * Renders ImageTextSnippetDataType29 items as ZImageTextSnippetType29 views. createViewHolder
 * builds the snippet, sets its margins from the items-per-screen dimen and viewWidth, and wraps it
 * in a DataViewHolder whose binder is the snippet itself. bindView first attaches an image
 * dimension helper to the item's image data. It then defers to the superclass, which passes the
 * item to the holder's setData, so the helper is in place when the snippet gets its data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
import com.zomato.ui.lib.utils.getImageDimension
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setMarginsFromDimens

class ImageTextType29Renderer(private val interaction: ZImageTextSnippetType29.ItemClickListener,
                              viewWidth: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType29>(ImageTextSnippetDataType29::class.java,viewWidth) {
    override fun bindView(item: ImageTextSnippetDataType29,
                          dataViewHolder: DataViewHolder<ImageTextSnippetDataType29>?
    ) {
        val mContext = dataViewHolder?.itemView?.context

        // Stays null when the item has no image data, and the safe-call assignment below then does
        // nothing.
        val imageDimensionInterface = item.imageData?.let {

            if (dataViewHolder == null || mContext == null) {
                // Without a view holder's context no dimension interface is set
                null
            } else {
                // Uses the same dimen as the margins set in createViewHolder, so image size and
                // spacing follow one setting.
                val widthHelper =getImageDimension(mContext,
                        viewWidth,
                        R.dimen.items_per_screen_image_text_type_29,
                        1.52f)
                widthHelper
            }
        }
        item.imageData?.imageDimensionInterface = imageDimensionInterface
        super.bindView(item, dataViewHolder)
    }


    override fun createViewHolder(parent: ViewGroup):
            DataViewHolder<ImageTextSnippetDataType29> {
        val context = parent.context

        val itemView =
                ZImageTextSnippetType29(context, null, 0, interaction).apply {
                    setMarginsFromDimens(
                            R.dimen.items_per_screen_image_text_type_29,
                            viewWidth
                    )
                }
        return DataViewHolder(itemView, itemView)
    }
}
