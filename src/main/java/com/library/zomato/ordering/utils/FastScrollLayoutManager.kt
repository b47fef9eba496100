/*
 * LinearLayoutManager whose smooth scrolls move faster because they use a custom per-pixel speed,
 * while the scroller still asks this manager for the scroll direction.
 */
package com.library.zomato.ordering.utils

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

@Suppress("PropertyName")
class FastScrollLayoutManager(private val context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

  override fun smoothScrollToPosition(
      recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
    val linearSmoothScroller =
        object : LinearSmoothScroller(context) {
          override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel is 15 divided by screen dpi: at 480 dpi that is about 0.031
            // ms, so a 1000 px scroll takes about 31 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
          }

          override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegating keeps orientation and reverseLayout reflected in the direction vector.
            return this@FastScrollLayoutManager.computeScrollVectorForPosition(targetPosition)
          }
        }
    linearSmoothScroller.targetPosition = position
    startSmoothScroll(linearSmoothScroller)
  }

  companion object {
    private const val MILLISECONDS_PER_INCH = 15f
  }
}
