/*
 * Fades rows whose item is an RvItemMarker flagged inactive to 30% opacity and sets every other
 * row to full opacity. This happens as a side effect of the offset pass, and the offsets stay at
 * the superclass's values.
 */
package com.application.zomato.zomaland.v2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.RvItemMarker

class InactiveAlphaDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)

        val data = (parent.adapter as? UniversalAdapter)?.getItems()?.getOrNull(adapterPosition)
        view.alpha = if (data is RvItemMarker && data.isInactive) 0.3f else 1f
    }
}
