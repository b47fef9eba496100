package com.application.zomato.red.planpage.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.helpers.LinearLayoutManager

/**
 * Vertical layout manager that keeps a focused child, such as an edit text, clear of topOffset
 * pixels at the top and bottomOffset pixels at the bottom of the list when bringing it on screen.
 */
class EdittextSupportLinearLayoutManager(context: Context, private val topOffset: Int, private val bottomOffset: Int) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        val scrollDistance = computeScrollDistance(parent, child, rect, immediate)

        val dx = scrollDistance[0]
        val dy = scrollDistance[1]

        // Scroll only when a nonzero delta exists and either the focused child isn't required to
        // stay visible or it stays in bounds after the move. Returning false leaves the request
        // unhandled.
        if (
            (!focusedChildVisible || hasFocusedChildInBounds(parent, dx, dy)) &&
            (dx != 0 || dy != 0)
        ) {
            if (immediate) {
                parent.scrollBy(dx, dy)
            } else {
                parent.smoothScrollBy(dx, dy)
            }
            return true
        }
        return false
    }

    private fun computeScrollDistance(
        parent: RecyclerView, child: View,
        rect: Rect, immediate: Boolean
    ): IntArray {
        val out = IntArray(2)
        val parentLeft = paddingLeft
        // The top edge adds topOffset to the padding, so a child under that band counts as off
        // screen. With paddingTop 8 and topOffset 100, a child at top 50 gives offScreenTop = -58.
        val parentTop = paddingTop + topOffset
        val parentRight = width - paddingRight
        val parentBottom = height - bottomOffset

        val childLeft = child.left + rect.left - child.scrollX
        val childTop = child.top + rect.top - child.scrollY
        val childRight = childLeft + rect.width()
        val childBottom = childTop + rect.height()

        val offScreenLeft = Math.min(0, childLeft - parentLeft)
        val offScreenTop = Math.min(0, childTop - parentTop)
        val offScreenRight = Math.max(0, childRight - parentRight)
        val offScreenBottom = Math.max(0, childBottom - parentBottom)

        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view. If we decide to bring in end because start is already
        // visible, limit the scroll such that start won't go out of bounds.
        val dx: Int
        // Picks the start side by layout direction; in this branch the right edge is the start.
        if (layoutDirection == 1) {
            dx = if (offScreenRight != 0) {
                offScreenRight
            } else {
                Math.max(offScreenLeft, childRight - parentRight)
            }
        } else {
            dx = if (offScreenLeft != 0) {
                offScreenLeft
            } else {
                Math.min(childLeft - parentLeft, offScreenRight)
            }
        }

        // Favor bringing the top into view over the bottom. If top is already visible and
        // we should scroll to make bottom visible, make sure top does not go out of bounds.
        val dy: Int
        dy = if (offScreenTop != 0) {
            offScreenTop
        } else {
            // Scroll down no further than it takes to put the top at parentTop. With childTop -
            // parentTop = 30 and offScreenBottom = 80, dy is 30, so the top stays in view.
            Math.min(childTop - parentTop, offScreenBottom)
        }

        out[0] = dx
        out[1] = dy
        return out
    }

    private fun hasFocusedChildInBounds(parent: RecyclerView, dx: Int, dy: Int): Boolean {
        // The child of the RecyclerView that currently holds focus.
        val focusedChild = parent.focusedChild ?: return false

        // Visible area, shrunk by the top and bottom offsets.
        val parentLeft = paddingLeft
        // Unlike computeScrollDistance, paddingTop is not added here, so this check takes only
        // topOffset as the top edge.
        val parentTop = topOffset
        val parentRight = width - paddingRight
        val parentBottom = height - bottomOffset
        val bounds = Rect()
        getDecoratedBoundsWithMargins(focusedChild, bounds)
        // True when the focused child's rect would still overlap the inset bounds after moving by
        // (dx, dy).
        return (bounds.left - dx < parentRight
                && bounds.right - dx > parentLeft
                && bounds.top - dy < parentBottom
                && bounds.bottom - dy > parentTop)
    }
}
