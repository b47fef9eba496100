package com.zomato.library.mediakit.behaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior for a sheet that holds a pager. NestedScrollPagerAdapter turns nested
 * scrolling on only for the scrolling child of the page shown; BottomSheetBehavior looks its
 * scrolling child up again each time it lays the sheet out, so updateScrollingChild asks for that
 * layout when the page changes.
 */
class ViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a
     * layout's layout_behavior.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    /**
     * Null is ignored. The layout pass that follows makes the sheet look its scrolling child up
     * again.
     */
    fun updateScrollingChild(group: View?) {
        group?.requestLayout()
    }

    companion object {
        /**
         * The view must be a child of a CoordinatorLayout whose layout_behavior is this class.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V?): ViewPagerBottomSheetBehavior<V> {
            // Throws instead of returning null, so a wrong view fails at the call site; a null
            // view gives the first message.
            val params = view?.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            // The type argument is unchecked; only the class is tested.
            return params.behavior as? ViewPagerBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior")
        }
    }
}
