/*
 * Binds a ZImageViewItemRendererData to a ZRoundedImageView. It rebuilds the image's FrameLayout
 * params from the item's size, margins and layout gravity, sizes the surrounding container
 * according to that gravity, applies padding, and finally starts the image load for the item's
 * URL. setData casts the untyped value, and bindData ignores null, leaving the previous image in
 * place.
 */
package com.zomato.ui.lib.utils.rv.holders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.data.zimageview.ZImageViewItemData
import com.zomato.ui.lib.data.zimageview.ZImageViewItemRendererData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.zimageloader.ZImageLoader

class ZImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Any> {
    private val imageView = itemView.findViewById<ZRoundedImageView>(R.id.zImage)

    override fun setData(data: Any?) {
        bindData(data as ZImageViewItemRendererData?)
    }

    fun bindData(data: ZImageViewItemRendererData?) {
        data ?: return
        val viewData = data.zImageViewItemData
        applyLayout(viewData)
    }

    private fun applyLayout(data: ZImageViewItemData) {

        val context = itemView.context

        // Layout params
        val params = FrameLayout.LayoutParams(
                data.widthType ?: WRAP_CONTENT,
                data.heightType ?: WRAP_CONTENT
        )
        params.bottomMargin = context.getDimensionPixelOffset(data.layoutConfigData.marginBottom)
        params.topMargin = context.getDimensionPixelOffset(data.layoutConfigData.marginTop)
        params.marginStart = context.getDimensionPixelOffset(data.layoutConfigData.marginStart)
        params.marginEnd = context.getDimensionPixelOffset(data.layoutConfigData.marginEnd)
        // Only an exact Gravity.CENTER makes the container MATCH_PARENT (-1), giving the image the
        // full width to centre within. Any other gravity, including CENTER_HORIZONTAL, shrinks it
        // to WRAP_CONTENT (-2).
        if (data.layoutConfigData.layoutGravity == Gravity.CENTER) {
            setContainerWidth(-1)
        } else {
            setContainerWidth(-2)
        }
        params.gravity = data.layoutConfigData.layoutGravity
        imageView.layoutParams = params

        //Padding
        imageView.setPaddingRelative(
                context.getDimensionPixelOffset(data.layoutConfigData.paddingStart),
                context.getDimensionPixelOffset(data.layoutConfigData.paddingTop),
                context.getDimensionPixelOffset(data.layoutConfigData.paddingEnd),
                context.getDimensionPixelOffset(data.layoutConfigData.paddingBottom)
        )

        // The load is started on every bind, including when the same holder is rebound with the
        // same URL.
        ZImageLoader.load(imageView, data.imageURL)
    }

    private fun setContainerWidth(width: Int) {
        // If the layout has no zImageContainer, the lookup returns null and nothing changes.
        // Otherwise the container's params are replaced outright, so any margins it had before are
        // dropped.
        itemView.findViewById<FrameLayout?>(R.id.zImageContainer)?.layoutParams = FrameLayout.LayoutParams(width,
                WRAP_CONTENT)
    }
}
