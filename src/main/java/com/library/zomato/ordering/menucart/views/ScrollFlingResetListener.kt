/*
 * Scroll listener that reports every scroll state change to the menu view model and resets the
 * recycler's fling velocity multiplier to 1 once scrolling goes idle.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView

class ScrollFlingResetListener(private val view: ZTouchInterceptRecyclerView, private val fragment: MenuFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.viewModel?.onMenuScrollStateChanged()
        // Resetting only at idle lets a changed multiplier last for a whole fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            view.flingVelocityMultiplier = 1.0f
    }
}
