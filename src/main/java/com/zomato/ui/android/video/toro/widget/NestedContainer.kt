/*
 * A Container meant to sit inside a RecyclerView: while attached it listens to its parent's scroll
 * events and passes each scroll-state change on to its own handler, but only when at least 85
 * percent of it is visible in that parent. The listener is added on attach and removed on detach,
 * so a detached container stops reacting to the parent's scrolling.
 */
package com.zomato.ui.android.video.toro.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.video.toro.VisibilityUtils

class NestedContainer : Container {

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    /**
     * One instance is kept so the listener removed on detach is the same object that was added on
     * attach.
     */
    private val scrollListener = ScrollListener()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? RecyclerView)?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (parent as? RecyclerView)?.removeOnScrollListener(scrollListener)
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Forward the parent's scroll state only while this container is mostly visible
            if (VisibilityUtils.viewVisibleArea(this@NestedContainer, this@NestedContainer.getParent()) >= 0.85) {
                // The one-argument call resolves to the container's own scroll-state handler, not
                // to the listener's two-argument method.
                onScrollStateChanged(newState)
            }
        }
    }

}
