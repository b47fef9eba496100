/*
 * Grid spacing that keeps the parent's offsets but sets the top offset of each item to a fixed
 * dimension.
 */
package com.application.zomato.tabbed.goout.cuisine

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerView.GridSpacingDecoration

class TopSpacingDecoration : GridSpacingDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Replaces whatever top value super set, while the left, right and bottom offsets from the
        // grid spacing stay as they are.
        outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_8)
    }
}
