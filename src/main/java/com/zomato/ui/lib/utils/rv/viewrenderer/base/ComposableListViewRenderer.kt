/*
 * Creates holders for ComposableRvData that host a ComposableListView built from the shared
 * renderer list. The view serves as both item view and data binder, so setData calls reach it
 * directly.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.ComposableListView
import com.zomato.ui.lib.utils.rv.data.ComposableRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * [ViewRenderer] for displaying a [ComposableListView].
 */
class ComposableListViewRenderer(private val list:MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
) : ViewWidthRenderer<ComposableRvData>(ComposableRvData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ComposableRvData> {
        val context = parent.context
        val view = ComposableListView(context, list = list)
        val viewHolder = DataViewHolder(view, view)
        // RecyclerView will not recycle this holder, so each composable list view stays with the
        // item it was created for.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }
}
