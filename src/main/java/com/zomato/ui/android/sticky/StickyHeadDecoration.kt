package com.zomato.ui.android.sticky

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the last header above the first visible row in a [StickyHeadContainer] at the top of the
 * list. A header is a row of view type headerViewType (subclasses may choose headers otherwise).
 * When the next header reaches the container it pushes the container up. With
 * toggleVisibilityWhenHeaderOffscreen the container hides while no header is above the top.
 */
open class StickyHeadDecoration(
    private val container: StickyHeadContainer?,
    private val headerViewType: Int,
    private val stickyHeadListener: StickyHeadListener?
) : RecyclerView.ItemDecoration() {

    /**
     * This form has no listener, so the header always sticks while stickiness is enabled.
     */
    constructor(container: StickyHeadContainer?, headerViewType: Int, toggleVisibilityWhenHeaderOffscreen: Boolean) :
            this(container, headerViewType, null) {
        setToggleVisibilityWhenHeaderOffscreen(toggleVisibilityWhenHeaderOffscreen)
    }

    interface StickyHeadListener {
        /**
         * Whether the header should stick now.
         */
        fun isSticky(): Boolean
    }

    /**
     * Refreshed on every draw so that isStickyHeadView and findPreviousStickyPosition read the
     * list's current adapter.
     */
    protected var adapter: RecyclerView.Adapter<*>? = null
    private var toggleVisibility = false
    private var stickyEnabled = true

    fun setToggleVisibilityWhenHeaderOffscreen(toggle: Boolean) {
        toggleVisibility = toggle
    }

    /**
     * While disabled the container is hidden and left alone.
     */
    fun setStickyEnabled(enabled: Boolean) {
        stickyEnabled = enabled
        if (!enabled) {
            container?.setContainerVisible(false)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val container = container ?: return
        adapter = parent.adapter
        val layoutManager = parent.layoutManager ?: return
        // A null listener counts as sticky. Only an explicit false stops the update.
        if (!stickyEnabled || adapter == null || stickyHeadListener?.isSticky() == false) {
            return
        }
        // top 0 means the first row that still shows any part below the list's top edge.
        val index = findStickyPosition(layoutManager, 0, 0)
        val firstView = layoutManager.getChildAt(index)
        val firstPosition = firstView?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val stickyPosition = if (firstPosition == RecyclerView.NO_POSITION) -1 else findPreviousStickyPosition(firstPosition)
        if (stickyPosition < 0) {
            container.reset()
            if (toggleVisibility) container.setContainerVisible(false)
            return
        }
        container.setContainerVisible(true)
        // The next header below pushes the container up once it reaches the container's bottom.
        var offset = 0
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            if (parent.getChildAdapterPosition(child) > stickyPosition && isStickyHeadView(parent, child)) {
                // For example, a container 100 high with the next header's top at 60 gives an
                // offset of -40. A header at or below 100 leaves the offset at 0.
                if (child.top < container.height) {
                    offset = child.top - container.height
                }
                // Only the first header below the sticky one can push the container.
                break
            }
        }
        container.onDataChange(stickyPosition, offset)
    }

    /**
     * The index, among the laid-out children, of the row that decides which header sticks: the
     * first one whose bottom is below top.
     */
    open fun findStickyPosition(layoutManager: RecyclerView.LayoutManager, start: Int, top: Int): Int {
        for (i in start until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: break
            if (child.bottom > top) return i
        }
        // Falls back to start when no row reaches below top, or when there are no rows.
        return start
    }

    open fun isStickyHeadView(parent: RecyclerView, view: View?): Boolean {
        if (view == null) return false
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && adapter?.getItemViewType(position) == headerViewType
    }

    /**
     * The nearest header at or above currentPosition, or -1.
     */
    open fun findPreviousStickyPosition(currentPosition: Int): Int {
        val adapter = adapter ?: return -1
        for (i in currentPosition downTo 0) {
            // The bounds check skips positions past the end when the adapter has shrunk since
            // layout.
            if (i < adapter.itemCount && adapter.getItemViewType(i) == headerViewType) return i
        }
        return -1
    }
}
