/*
 * Sets the insets around each RecyclerView row from one spacing value. The first row gets only
 * bottom space, and every other row gets full side insets.
 */
package com.application.zomato.gold.membership

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view being removed can report NO_POSITION (-1), which falls through to the middle-row
        // case.
        val pos = parent.getChildAdapterPosition(view)

        // Example with spacing 16: the first row gets 0 top, 16 bottom and no sides. The last row
        // gets 8 top and 16 bottom, and middle rows get 8 top and 8 bottom, both with 16 on each
        // side.
        if(pos == 0){
            outRect.top = 0
            outRect.bottom = spacing
        } else if(pos == parent.adapter?.itemCount?.minus(1)) {
            outRect.top = spacing / 2
            outRect.bottom = spacing
            outRect.left = spacing
            outRect.right = spacing
        }else {
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
            outRect.left = spacing
            outRect.right = spacing
        }
    }
}
