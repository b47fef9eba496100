/*
 * Snaps a horizontal RecyclerView so the chosen child's start edge lines up with the padded start,
 * though its names say center. findSnapView picks the child whose start is nearest that edge.
 * calculateDistanceToFinalSnap returns the offset to that child, and the scroller from
 * createScroller animates there. Fling length comes from a Scroller clamped to half the padded
 * width. The orientation helper is made by the first snap lookup, so flings measure zero until one
 * of those lookups has run.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {
    /**
     * Created from the first LayoutManager seen and reused afterwards.
     */
    private var mHorizontalHelper: OrientationHelper? = null
    private var context: Context? = null
    private var scroller: Scroller? = null
    private var maxDistance: Int = 0

    /**
     * Context and Scroller exist only while attached; passing null clears both, so createScroller
     * returns null and flings measure zero.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            context = recyclerView.context
            scroller = Scroller(
                recyclerView.context,
                DecelerateInterpolator()
            )
        } else {
            scroller = null
            context = null
        }

        super.attachToRecyclerView(recyclerView)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val helper =
            getOrientationHelper(
                layoutManager
            )
        return findCenterView(
            layoutManager,
            helper
        )
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Only x is filled; y stays 0. Example: a decorated start of 140 with 16 px start padding
        // gives [124, 0].
        val out = IntArray(2)
        out[0] = this.distanceToCenter(
            targetView,
            this.getOrientationHelper(layoutManager)
        )
        return out
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val distances = IntArray(2)
        val orientationHelper = mHorizontalHelper
        if (orientationHelper == null) {
            return distances
        }

        // Example: padded edges at 16 and 1016 give (1016 - 16) / 2 = 500, so fling ends are
        // clamped to -500..500 px. The value is set only once, so later size changes are not
        // picked up.
        if (maxDistance == 0) {
            maxDistance = (orientationHelper.endAfterPadding - orientationHelper.startAfterPadding) / 2
        }

        if (scroller != null) {
            // Starting at 0,0 makes finalX the distance travelled, and the 0..0 y range pins
            // finalY to 0.
            scroller!!.fling(0, 0, velocityX, velocityY, -maxDistance, maxDistance, 0, 0)
        }

        distances[0] = if (scroller?.finalX != null) scroller!!.finalX else 0
        distances[1] = if (scroller?.finalY != null) scroller!!.finalY else 0

        return distances
    }

    /**
     * Layout managers without ScrollVectorProvider get the default scroller.
     */
    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return super.createScroller(
                layoutManager
            )
        } else {
            context?.let {
                return object : LinearSmoothScroller(
                    it
                ) {
                    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                        val out = calculateDistanceToFinalSnap(
                            layoutManager, targetView
                        )
                        val dx = out[0]
                        val dy = out[1]
                        // Snap time is the deceleration time for |dx|, clamped to 1..100 ms.
                        action.update(dx, dy, Math.max(
                            1, Math.min(
                                100,
                                this.calculateTimeForDeceleration(Math.abs(dx))
                            )
                        ), mDecelerateInterpolator)
                    }

                    /**
                     * Milliseconds per pixel: at densityDpi 480 this is 500 / 480 ≈ 1.04.
                     */
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return 500.0f / displayMetrics.densityDpi.toFloat()
                    }
                }
            }
            return null
        }
    }

    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun findCenterView(layoutManager: RecyclerView.LayoutManager?, helper: OrientationHelper): View? {
        if (layoutManager == null) {
            return null
        }

        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        var absClosest = Int.MAX_VALUE

        // The reference is the padded start, not a center. Example: children starting at -120 and
        // 300 with padding 0 give distances 120 and 300, so the first wins. Ties keep the earlier
        // child because the comparison is strict.
        val helperCenter = helper.startAfterPadding
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)

            val childCenter = (helper.getDecoratedStart(child))

            val absDistance = Math.abs(childCenter - helperCenter)
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(
                layoutManager
            )
        }
        return mHorizontalHelper!!
    }

    companion object

}
