/*
 * Reads a view's geometry in window coordinates fresh on every access, with zeros for a null view.
 */
package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

class ViewTarget(override val view: View?) : Target2 {
    override val center: Point
        get() {
            // A view at (40, 100) sized 200x50 has center (140, 125) and bounds (40, 100, 240,
            // 150).
            view?.let { view ->
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val x = location[0] + view.width / 2
                val y = location[1] + view.height / 2
                return Point(x, y)
            }
            return Point(0, 0)
        }

    override val bounds: Rect
        get() {
            view?.let { view ->
                val location = IntArray(2)
                view.getLocationInWindow(location)
                return Rect(
                    location[0], location[1], location[0] + view.width,
                    location[1] + view.height
                )
            }
            // A null view yields an empty rect at the origin.
            return Rect(0, 0, 0, 0)
        }

    override val right: Int
        get() = bounds.right

    override val bottom: Int
        get() = bounds.bottom

    override val top: Int
        get() = bounds.top

    /**
     * Taken directly from the view rather than from bounds.
     */
    override val height: Int
        get() = this.view?.height ?: 0

    override val width: Int
        get() = this.view?.width ?: 0
}
