/*
 * A FlexboxLayoutManager that keeps a horizontal flex row from scrolling while it fits inside the
 * RecyclerView's parent, captured on attach.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

class FlexBoxManager : FlexboxLayoutManager {
    private var parentView: View? = null

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        parentView = view?.parent as View
    }

    // False only when b() holds and C() fits within the parent view's width
    override fun canScrollHorizontally(): Boolean {
        // A null parentView counts as width 0; for example, width 300 in a 400 parent gives false.
        return !(isMainAxisDirectionHorizontal() && width <= (parentView?.width ?: 0))
    }
}
