/*
 * Renders a horizontal list row by inflating a layout that holds an inner RecyclerView and handing
 * the row's items to a HorizontalViewHolder driven by the shared renderer list. bindView sets up
 * tracking and snapping on each bind. rebindView applies ItemUpdate payloads to the holder and
 * copies the holder's resulting list back into the row data. A scroll listener reports snap
 * position changes. The renderer keeps a single recyclerView, snapHelper and snapPosition, so
 * these reflect only the most recently created or bound row.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalViewHolder

/**
 * Renders a [HorizontalRvData] as a horizontal RecyclerView whose items are rendered
 * by [rendererList], and applies item insert, remove, update and scroll payloads to it.
 */
class RendererGroup(
    private val rendererList: MutableList<in ViewRenderer2<UniversalRvData,
        RecyclerView.ViewHolder>>,
    private val listener: ItemBindListener? = null,
    private val snapPositionListener: SnapPositionListener? = null
): ViewRenderer2<HorizontalRvData, HorizontalViewHolder>(HorizontalRvData::class.java) {

    /**
     * These fields are shared by every holder this renderer creates. The pool only takes effect
     * for holders created after setRecycledViewPool has been called.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private var snapHelper: SnapHelper? = null
    private var recyclerView: RecyclerView? = null
    private var snapPosition = RecyclerView.NO_POSITION

    override fun bindView(item: HorizontalRvData, holder: HorizontalViewHolder?) {
        // Bind Base types
        super.bindView(item, holder)

        // Tracking
        if (!item.isTracked) {
            // The listener hears about each data object once: isTracked stays true afterwards, so
            // later binds of the same item skip it.
            listener?.onItemBound(item, holder?.itemView)
            item.isTracked = true
        }

        this.recyclerView = holder?.itemView as? RecyclerView

        if (item.snapHelperObject != null) {
            this.snapHelper = item.snapHelperObject
            // The fling listener is cleared first because a SnapHelper refuses to attach to a
            // RecyclerView that already has an OnFlingListener, such as one left by a helper from
            // an earlier bind.
            this.recyclerView?.onFlingListener = null
            this.snapHelper?.attachToRecyclerView(recyclerView)
        } else {
            this.recyclerView?.onFlingListener = null
            // Passing null detaches the helper stored by a previous bind, so a recycled row whose
            // data has no snap helper stops snapping.
            this.snapHelper?.attachToRecyclerView(null)
        }

        // We need to reset snap position every-time the item is re-used.
        this.snapPosition = RecyclerView.NO_POSITION

        // Bind horizontal recyclerView
        holder?.bind(item)
    }

    override fun rebindView(item: HorizontalRvData, holder: HorizontalViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)

        payloads.forEach { payload ->
            when (payload) {
                is ItemUpdate.ItemsUpdatePayload -> {
                    // The holder returns its updated list. Copying it into horizontalListItems
                    // keeps the row data equal to what is on screen, so a later full bind shows
                    // the same items.
                    holder?.insertItem(payload.data, payload.position)?.let { items ->
                        item.horizontalListItems?.clear()
                        item.horizontalListItems?.addAll(items)
                    }
                }

                is ItemUpdate.ItemsRemovedPayload -> {
                    holder?.removeItem(payload.position)?.let { items ->
                        item.horizontalListItems?.clear()
                        item.horizontalListItems?.addAll(items)
                    }
                }

                is ItemUpdate.ItemDataUpdate -> {
                    holder?.updateItem(payload.position, payload.payload)
                }

                is ItemUpdate.VisibilityUpdate -> {
                    val itemCount = item.horizontalListItems?.size ?: 0

                    // Positions outside the list skip only this payload. With 5 items, positions 0
                    // to 4 scroll, while 5 or -1 move on to the next payload.
                    if (itemCount == 0 || payload.position !in 0 until itemCount) {
                        return@forEach
                    }

                    val recyclerView = holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)

                    if (payload.smooth) {
                        recyclerView?.smoothScrollToPosition(payload.position)
                    } else {
                        recyclerView?.scrollToPosition(payload.position)
                    }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): HorizontalViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_list, parent, false)

        (view as? ViewGroup)?.clipChildren = false

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.setRecycledViewPool(recycledViewPool)

        // snapPositionListener cannot change after construction, so holders get the scroll
        // listener only when a listener was passed in.
        if (hasSnapPositionListener()) {
            recyclerView?.addOnScrollListener(createScrollListener())
        }

        @Suppress("UNCHECKED_CAST")
        return HorizontalViewHolder(view, rendererList as List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>)
    }

    fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = pool
    }

    /**
     * This runs on every scroll callback and compares the snapped adapter position with the last
     * one seen. It does nothing unless both a listener and a snap helper are present.
     */
    private fun dispatchSnapPosition() {

        if (snapPositionListener == null || snapHelper == null) return

        var newSnapPosition: Int = RecyclerView.NO_POSITION
        val snapHelper: SnapHelper? = snapHelper
        val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager

        if (snapHelper != null && layoutManager != null) {
            val snapView: View? = snapHelper.findSnapView(layoutManager)
            if (snapView != null) {
                newSnapPosition = layoutManager.getPosition(snapView)
            }
        }

        // Trace: starting from NO_POSITION with the snap view at position 2, the listener gets
        // (NO_POSITION, 2). Later scrolls that still snap to 2 call nothing, and moving to 3 gives
        // (2, 3).
        if (snapPosition != newSnapPosition && newSnapPosition != RecyclerView.NO_POSITION) {
            snapPositionListener.onSnapPositionChanged(snapPosition, newSnapPosition)
        }

        // The value is stored even when no snap view is found, so the next position that is found
        // is reported with NO_POSITION as the old one.
        snapPosition = newSnapPosition

    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                dispatchSnapPosition()
            }
        }
    }

    private fun hasSnapPositionListener(): Boolean {
        return snapPositionListener != null
    }

    /**
     * These are the payloads that rebindView understands; it ignores any other payload object.
     */
    sealed class ItemUpdate {
        class ItemsUpdatePayload(val data: UniversalRvData, val position: Int? = null) : ItemUpdate()
        class ItemsRemovedPayload(val position: Int) : ItemUpdate()
        class ItemDataUpdate(val position: Int, val payload: Any? = null): ItemUpdate()
        class VisibilityUpdate(val position: Int, val smooth: Boolean = true) : ItemUpdate()
    }

    /**
     * The default body lets implementers override only what they need.
     */
    interface ItemBindListener {
        fun onItemBound(horizontalRvData: HorizontalRvData, view: View?) {
            // Override this to provide implementation
        }
    }

    interface SnapPositionListener {
        fun onSnapPositionChanged(oldPosition: Int, newPosition: Int)
    }
}
