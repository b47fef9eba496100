package com.application.zomato.infinity.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * Spacing of a horizontal card rail: the first card starts at the page's side spacing, and every
 * card keeps the base spacing after it.
 */
class FirstCardSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // Only adapter position 0 gets a left offset. outRect arrives zeroed, so every other
            // card keeps no left space.
            outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
        // Every card gets the base spacing after it, the last card included.
        outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }
}
