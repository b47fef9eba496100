package com.zomato.sushilib.atoms.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * For a View: [cornerRadius] rounds the view's outline and clips its content to it (a radius of
 * 0 leaves square corners).
 */
interface RoundedView {
    var cornerRadius: Float
        get() = ((this as View).outlineProvider as? RoundedOutlineProvider)?.radius ?: 0f
        set(value) {
            val view = this as View
            view.outlineProvider = RoundedOutlineProvider(value)
            view.clipToOutline = value > 0f
        }

    class RoundedOutlineProvider(val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
