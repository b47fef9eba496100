/*
 * Circle image view that can force a width-to-height ratio after the normal measure pass.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.atoms.imageviews.SushiCircleImageView

class ZCircularImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SushiCircleImageView(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * Width divided by height. -1 turns the ratio off, and setting a value triggers a new layout.
     */
    var aspectRatio : Float = -1f
        set(ratio) {
            field = ratio
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(aspectRatio != -1f){
            val parentWidth = measuredWidth
            val parentHeight = measuredHeight
            // With nothing measured, there is no base to scale from.
            if (parentWidth == 0 && parentHeight == 0) {
                return
            }
            val newWidth: Int
            val newHeight: Int
            // Width wins when it is known. A width of 300 with ratio 1.5 gives height 200;
            // otherwise a height of 200 gives width 300.
            if (parentWidth > 0) {
                newWidth = parentWidth
                newHeight = (parentWidth / aspectRatio).toInt()
            } else {
                newHeight = parentHeight
                newWidth = (parentHeight * aspectRatio).toInt()
            }
            setMeasuredDimension(newWidth, newHeight)
        }
    }

    companion object {

    }
}
