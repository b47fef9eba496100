/*
 * Clips an image view to the oval inscribed in its current width and height.
 */
package com.zomato.sushilib.atoms.imageviews

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to the circle (the oval) of its bounds.
 */
open class SushiCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @Suppress("UNUSED_PARAMETER") defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The oval is read from the view's size each time the outline is requested, so a
                // non-square view gives an ellipse, not a circle.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Without clipping, the outline would only shape the shadow and the content would still
        // draw into the corners.
        clipToOutline = true
    }
}
