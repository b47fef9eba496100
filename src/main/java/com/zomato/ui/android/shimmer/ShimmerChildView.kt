/*
 * Plain view used as a shimmer placeholder block. It reads a background color and a corner radius
 * from its XML attributes, and falls back to the default shimmer child color.
 */
package com.zomato.ui.android.shimmer

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color.WHITE
import android.util.AttributeSet
import android.view.View
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.ui.android.R
class ShimmerChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), CornerRadiusView {

    init {
        var bgColor = WHITE
        val typedArray: TypedArray? = context.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.ShimmerChildView, 0, 0
        )
        if (typedArray != null) {
            try {
                bgColor = typedArray.getColor(R.styleable.ShimmerChildView_bgColor, WHITE)
                // cornerRadius belongs to CornerRadiusView and stays 0 when the attribute is
                // absent.
                cornerRadius = typedArray.getDimension(R.styleable.ShimmerChildView_shimmer_corner_radius, 0F)
            } finally {
                // Recycling sits in finally so the TypedArray is released even if reading an
                // attribute throws.
                typedArray.recycle()
            }
        }
        // if the background color was not set using XML attr, then use the default color from resource
        if (bgColor == WHITE) {
            // WHITE doubles as the "not set" marker, so an explicitly white bgColor is replaced by
            // the default color too.
            bgColor = R.color.default_shimmer_child_view_color
            bgColor = resources.getColor(bgColor)
        }
        setBackgroundColor(bgColor)
    }
}
