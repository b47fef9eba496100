/*
 * Renders a delivery background onto a given view: a Lottie animation or a static image, plus an
 * optional linear gradient. bind keeps the data and draws it, and startAnimation and stopAnimation
 * later read that stored data, so they act only after a bind whose image has an animation URL.
 * Every view access is null-safe, so with a null view all calls do nothing.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.library.zomato.ordering.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.library.zomato.ordering.crystalrevolution.data.DeliveryBgData
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.orEmpty

class DeliveryBackgroundBinder(private val view: View?) {
    /**
     * Kept so the animation controls can tell whether an animation was bound.
     */
    private var bgData: DeliveryBgData? = null

    fun bind(data: DeliveryBgData?) {
        bgData = data
        bindBackground(data)
    }

    private fun bindBackground(data: DeliveryBgData?) {
        bindImage(data?.image)
        // Without a color list the view's existing background is left in place.
        data?.colors?.let { applyGradient(it) }
    }

    private fun applyGradient(list: List<ColorData?>) {
        val bgDrawable = GradientDrawable()
        val context: Context? = view?.context
        // Colors that fail to resolve are dropped; with a null view none resolve, and the empty
        // check below returns.
        var colorList = list.mapNotNull { color ->
            context?.getColorFromData(color)
        }.toList()
        if (colorList.isEmpty()) return
        // A gradient needs at least two colors
        if (colorList.size < 2) {
            // For example one resolved color C becomes [C, C], which paints a solid fill.
            colorList += colorList[0]
        }
        bgDrawable.colors = colorList.toIntArray()
        bgDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        bgDrawable.shape = GradientDrawable.RECTANGLE
        view?.setBackgroundDrawable(bgDrawable)
    }

    private fun bindImage(data: ImageData?) {
        // An animation URL takes precedence and shows the Lottie view with the static image
        // hidden; otherwise a plain URL shows the image instead, and with neither both views are
        // hidden.
        val animationUrl = data?.animationData?.url
        if (animationUrl.isNullOrEmpty().not()) {
            view?.findViewById<ZLottieAnimationView>(R.id.animatedImage)?.setAnimationFromUrl(animationUrl.orEmpty())
            view?.findViewById<ZImageView>(R.id.imageView)?.visibility = View.GONE
            view?.findViewById<ZLottieAnimationView>(R.id.animatedImage)?.visibility = View.VISIBLE
        } else {
            if (data?.url.isNullOrEmpty().not()) {
                view?.findViewById<ZImageView>(R.id.imageView).loadImage(data)
                view?.findViewById<ZImageView>(R.id.imageView)?.visibility = View.VISIBLE
                view?.findViewById<ZLottieAnimationView>(R.id.animatedImage)?.visibility = View.GONE
            } else {
                view?.findViewById<ZImageView>(R.id.imageView)?.visibility = View.GONE
                view?.findViewById<ZLottieAnimationView>(R.id.animatedImage)?.visibility = View.GONE
            }
        }
    }

    fun startAnimation() {
        // Returns early when the stored data has no animation URL, so the static-image case never
        // touches the Lottie view.
        val animationUrl = bgData?.image?.animationData?.url ?: return
        if (animationUrl.isNullOrEmpty().not()) {
            view?.findViewById<ZLottieAnimationView>(R.id.animatedImage)?.playAnimation()
        }
    }

    fun stopAnimation() {
        val animationUrl = bgData?.image?.animationData?.url ?: return
        if (animationUrl.isNullOrEmpty().not()) {
            view?.findViewById<ZLottieAnimationView>(R.id.animatedImage)?.clearAnimation()
        }
    }
}
