/*
 * RecyclerView that, when declared horizontal in XML, hands touches that start on empty space back
 * to its parent.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

open class SushiRecyclerView @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : RecyclerView(ctx, attrs, defStyleAttr) {

    init {
        setupTouchInterceptor()
    }

    private fun setupTouchInterceptor() {
        addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Orientation is read from this view's XML attributes, not from the current layout
                // manager, and is re-read on every intercepted event.
                val attributes = RecyclerView.LayoutManager.getProperties(
                    ctx,
                    attrs,
                    defStyleAttr,
                    HORIZONTAL
                )
                val isInnerListHorizontal =
                    attributes != null && attributes.orientation == HORIZONTAL
                if (!isInnerListHorizontal) return false

                // A press on empty space of a horizontal list gives the touch back to the parent
                val child = rv.findChildViewUnder(e.x, e.y)
                // Claiming ACTION_DOWN sends the rest of the gesture to the empty onTouchEvent.
                // Clearing the disallow flag lets the parent intercept it.
                if (child == null && e.action == MotionEvent.ACTION_DOWN) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }
}
