/*
 * A RecyclerView that scales its vertical fling speed and, when declared horizontal in XML, lets a
 * touch that starts on empty space fall through to its parent. The touch listener is installed
 * once in init. flingVelocityMultiplier can be changed at any time and applies to the next fling.
 */
package com.zomato.ui.android.recyclerView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ZTouchInterceptRecyclerView @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : RecyclerView(ctx, attrs, defStyleAttr) {

    var flingVelocityMultiplier = 1f

    init {
        setupTouchInterceptor()
    }

    private fun setupTouchInterceptor() {
        addOnItemTouchListener(object : OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Orientation is read from the XML attributes passed to the constructor, not from
                // the layout manager set at runtime, so a horizontal manager set only in code
                // never enters this branch.
                val layoutManager = RecyclerView.LayoutManager.getProperties(ctx, attrs, defStyleAttr, 0)
                // Horizontal lists hand a down event outside any child back to the parent
                if (layoutManager?.orientation == 0) {
                    if (rv.findChildViewUnder(e.x, e.y) == null) {
                        // Action 0 is ACTION_DOWN. Returning true claims the gesture for this
                        // listener, whose onTouchEvent ignores it, while the parent is allowed to
                        // intercept again.
                        if (e.action == 0) {
                            rv.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        })
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only vertical velocity is scaled, and the result is truncated toward zero: a multiplier
        // of 0.5 turns 4001 into 2000. Horizontal velocity passes through unchanged.
        return super.fling(velocityX, (velocityY * flingVelocityMultiplier).toInt())
    }
}
