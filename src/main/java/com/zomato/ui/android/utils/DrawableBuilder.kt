/*
 * Builds a rectangular background drawable through a fluent builder. The setters store fill,
 * corner, stroke and ripple values and return the builder for chaining. build turns them into a
 * GradientDrawable, wrapped in a RippleDrawable when a ripple color is set.
 */
package com.zomato.ui.android.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

class DrawableBuilder{
    /**
     * A value of zero means "unset": build skips corners, stroke and ripple at 0, but a color of 0
     * still fills with transparent.
     */
    private var color : Int = 0
    private var cornerRadius : Float = 0f
    private var strokeColor : Int = 0
    private var strokeWidth : Int = 0
    private var rippleColor : Int = 0

    fun setColor(color: Int): DrawableBuilder {
        this.color = color
        return this
    }

    fun setCornerRadius(cornerRadius : Float) : DrawableBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    fun setStrokeColor(color: Int) : DrawableBuilder {
        this.strokeColor = color
        return this
    }

    fun setStrokeWidth(strokeWidth : Int) : DrawableBuilder {
        this.strokeWidth = strokeWidth
        return this
    }

    fun setRippleColor(color: Int) : DrawableBuilder {
        this.rippleColor = color
        return this
    }

    fun build(): Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(this.color)
        if(cornerRadius > 0) {
            shape.cornerRadius = this.cornerRadius
        }

        // The stroke is added only for a positive width, so a stroke color set without a width has
        // no effect.
        if(strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor)
        }
        // Because 0 means no ripple, a fully transparent ripple cannot be requested; with a null
        // mask the ripple is clipped to the shape itself.
        if(rippleColor != 0) {
            val colorStateList = ColorStateList.valueOf(rippleColor)
            return RippleDrawable(colorStateList, shape, null)
        }
        return shape
    }

}
