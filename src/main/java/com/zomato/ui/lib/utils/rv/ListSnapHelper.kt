/*
 * Snaps a LinearLayoutManager list so the first mostly visible item sits flush with the padded
 * start edge, on whichever axis the layout scrolls. findSnapView chooses that item through
 * findStartView. calculateDistanceToFinalSnap returns the offset from the item's decorated start
 * to the padded start. Once the last item is fully visible no snap view is returned, so the list
 * can rest at its end. Other layout managers fall back to LinearSnapHelper.
 */
package com.zomato.ui.lib.utils.rv

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class ListSnapHelper : LinearSnapHelper() {

    /**
     * Both helpers are created lazily from the first LayoutManager passed and then reused.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)

        // An axis the layout cannot scroll gets 0. Example: a horizontal list with the target's
        // start at 250 and start padding 10 gives [240, 0].
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(
                targetView,
                getHorizontalHelper(
                    layoutManager
                )
            )
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(
                targetView,
                getVerticalHelper(
                    layoutManager
                )
            )
        } else {
            out[1] = 0
        }

        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            return if (layoutManager.canScrollHorizontally()) {
                findStartView(
                    layoutManager,
                    getHorizontalHelper(
                        layoutManager
                    )
                )
            } else {
                findStartView(
                    layoutManager,
                    getVerticalHelper(
                        layoutManager
                    )
                )
            }
        }

        return super.findSnapView(layoutManager)
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(
            targetView
        ) - helper.startAfterPadding
    }

    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            // When the final item is completely visible, snapping is skipped so the list is not
            // pulled back from its end.
            val isLastItem =
                layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1)
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = layoutManager.findViewByPosition(
                firstChild
            )
            // Keeps the first item if at least half of it still shows. Example: width 400 with
            // decorated end 150 fails 150 >= 200, so the next position is returned instead.
            return if (helper.getDecoratedEnd(
                    child
                ) >= helper.getDecoratedMeasurement(
                    child
                ) / 2 && helper.getDecoratedEnd(
                    child
                ) > 0
            ) {
                child
            } else {
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    null
                } else {
                    layoutManager.findViewByPosition(
                        firstChild + 1
                    )
                }
            }
        }

        return super.findSnapView(layoutManager)
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(
                layoutManager
            )
        }
        return verticalHelper as OrientationHelper
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(
                layoutManager
            )
        }
        return horizontalHelper as OrientationHelper
    }

}
