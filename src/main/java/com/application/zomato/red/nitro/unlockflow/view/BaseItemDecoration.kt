/*
 * Finds the adapter item behind each child view and passes it to a subclass hook, which writes
 * that item's offsets. getItemOffsets dispatches only for an ItemAdapter and only for views that
 * have an adapter position; in every other case the base offsets from super stay in place.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem

abstract class BaseItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed, or are not yet bound, report NO_POSITION; indexing the
        // item list with -1 would throw, so these views keep the base offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val adapter = parent.adapter
        if (adapter is ItemAdapter<*>) {
            val dataList = (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<*, *>).getItems()
            val data = dataList[position] as RvItem
            getDecorOffsets(data, outRect, view, parent, state)
        }
    }

    abstract fun getDecorOffsets(
        recyclerViewDataInterface: RvItem,
        outRect: Rect?,
        view: View?,
        parent: RecyclerView?,
        state: RecyclerView.State?
    )
}
