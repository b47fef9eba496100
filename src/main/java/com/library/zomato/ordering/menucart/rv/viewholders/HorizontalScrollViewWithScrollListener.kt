/*
 * A HorizontalScrollView that forwards every scroll position change to one optional listener after
 * the base class has handled it.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class HorizontalScrollViewWithScrollListener : HorizontalScrollView {

    private var listener: OnScrollChangedListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    public interface OnScrollChangedListener {
        public fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * The arguments are the new and previous horizontal and vertical scroll offsets, passed
     * through unchanged.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScroll(l, t, oldl, oldt)
    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    public fun setOnScrollChangedListener(onScrollChangedListener: OnScrollChangedListener) {
        this.listener = onScrollChangedListener
    }
}
