package com.zomato.ui.lib.utils.rv.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration

class SpacingDecoration(private val provider: SpacingProvider?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This can be RecyclerView.NO_POSITION for views being removed, and the provider receives
        // it unchanged.
        val position = parent.getChildAdapterPosition(view)
        // Int.MIN_VALUE marks a side without custom spacing
        provider?.getSpacingConfiguration(position, view, parent)?.let {
            outRect.left = if (it.leftSpacing == Int.MIN_VALUE) outRect.left else it.leftSpacing
            outRect.right = if (it.rightSpacing == Int.MIN_VALUE) outRect.right else it.rightSpacing
            outRect.top = if (it.topSpacing == Int.MIN_VALUE) outRect.top else it.topSpacing
            outRect.bottom = if (it.bottomSpacing == Int.MIN_VALUE) outRect.bottom else it.bottomSpacing
        }
    }

    interface SpacingProvider {
        /**
         * Returns SpacingConfiguration that needs to be applied for
         * a given position in the RecyclerView
         * Use Int.MIN_VALUE if the spacing is not custom set for that field
         */
        fun getSpacingConfiguration(itemPosition: Int, view: View, recyclerView: RecyclerView): SpacingConfiguration?
    }
}
