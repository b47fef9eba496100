/*
 * Rounded image view that can force its measured size to a width-to-height ratio, taken from the
 * aspectRatio attribute or set in code. Setting the ratio requests a new layout. onMeasure then
 * changes one side of the size that super measured.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.atoms.imageviews.SushiRoundedImageView
import com.zomato.ui.lib.R

open class ZRoundedImageView : SushiRoundedImageView {

    companion object {
        private const val INVALID_ASPECT_RATIO = -1f
    }

    var aspectRatio: Float = INVALID_ASPECT_RATIO
        /**
         * The JVM name keeps this setter from clashing with the setAspectRatio function below.
         */
        @JvmName("updateAspectRatio")
        set(value) {
            field = value
            requestLayout()
        }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
    }

    @Suppress("WeakerAccess")
    constructor(context: Context) : this(context, null)

    @Suppress("WeakerAccess")
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ZRoundedImageView, defStyle, defStyleRes).run {
            aspectRatio = getFloat(R.styleable.ZRoundedImageView_aspectRatio, -1f)
            recycle()
        }
    }

    @Suppress("WeakerAccess")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // A positive width decides the size: width 300 with ratio 1.5 gives height 200. Otherwise
        // height 200 with ratio 1.5 gives width 300. When both sides are zero, the measured size
        // is left as it is.
        aspectRatio.takeIf { it != INVALID_ASPECT_RATIO }?.let {
            val width = measuredWidth
            val height = measuredHeight

            if (width == 0 && height == 0) return

            if (width > 0) {
                setMeasuredDimension(width, (width / aspectRatio).toInt())
            } else {
                setMeasuredDimension((height * aspectRatio).toInt(), height)
            }
        }
    }
}
