/*
 * Gives a view a rounded rectangle outline covering its current size, with the sushi corner
 * radius, and turns on clipping so content is cut to that shape.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.zomato.ui.lib.R

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null) return
        outline?.setRoundRect(Rect(0, 0, view.width, view.height), view.context.resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat())
        // Clipping is enabled on every outline request, even when outline is null.
        view.clipToOutline = true
    }
}
