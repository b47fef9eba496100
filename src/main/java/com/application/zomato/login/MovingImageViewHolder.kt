/*
 * A RecyclerView holder whose whole item view is an image. The image is sized to a fixed share of
 * screen width, fills its parent's height, and loads the bound row's image through ZImageLoader.
 */
package com.application.zomato.login

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.percentOf
import com.zomato.zimageloader.ZImageLoader

class MovingImageViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(AppCompatImageView(viewGroup.context)) {

    /**
     * A percentage of screen width.
     */
    private val imageWidthPercent: Int = 65
    private val imageView: AppCompatImageView

    init {
        // The cast holds because the constructor passes an AppCompatImageView as itemView.
        imageView = itemView as AppCompatImageView
        val width = ViewUtils.getScreenWidth().percentOf(imageWidthPercent)
        imageView.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_INSIDE scales the image down to fit without cropping and never enlarges it.
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    fun bind(item: LoginMovingImageRenderer.LoginMovingImageData) {
        ZImageLoader.load(imageView, item.imageRes)
    }
}
