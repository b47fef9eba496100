/*
 * Builds holders for ZImageViewItemRendererData by inflating a generic image item layout and
 * wrapping it in a ZImageViewHolder; all binding is inherited from BaseSimpleRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.zimageview.ZImageViewItemRendererData
import com.zomato.ui.lib.utils.rv.holders.ZImageViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ImageRenderer : BaseSimpleRenderer<ZImageViewItemRendererData>(ZImageViewItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ZImageViewHolder {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): ZImageViewHolder {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving it to the RecyclerView to attach the view.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_res_image_generic, parent, false)
        return ZImageViewHolder(view)
    }
}
