/*
 * Scales an image to cover its view and anchors it to the bottom. Any extra height is cropped from
 * the top, and any extra width is cropped evenly from both sides. The matrix is recomputed in
 * setFrame each time the frame is set, before the superclass applies it.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class BottomCroppedImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZRoundedImageView(ctx, attrs, defStyleAttr, defStyleRes) {

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        if (drawable == null) {
            return super.setFrame(l, t, r, b)
        }

        val bitmapTransform = imageMatrix
        val viewWidth = measuredWidth - paddingLeft - paddingRight
        val viewHeight = measuredHeight - paddingTop - paddingBottom
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        var usedScaleFactor = 1f
        // This is cover scaling. A 200x100 drawable in a 100x100 view gives 20000 > 10000, so
        // height decides: the scale is 1.0, croppedTop is 0, and 50 px are cut from each side.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            usedScaleFactor = viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            usedScaleFactor = viewWidth.toFloat() / drawableWidth.toFloat()
        }

        // Keep the bottom part of the drawable that fills the view, cropping from the top
        val croppedTop = drawableHeight.toFloat() - viewHeight.toFloat() / usedScaleFactor
        val croppedSide = (drawableWidth.toFloat() - viewWidth.toFloat() / usedScaleFactor) / 2f

        // Maps the bottom-anchored visible region of the drawable onto the view's full content
        // rectangle.
        val mappedBitmapRect = RectF(croppedSide, croppedTop, drawableWidth.toFloat() - croppedSide, drawableHeight.toFloat())
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())

        bitmapTransform.setRectToRect(mappedBitmapRect, viewRect, Matrix.ScaleToFit.FILL)
        imageMatrix = bitmapTransform
        return super.setFrame(l, t, r, b)
    }
}
