package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Abstract class used for handling inflation of Views and binding the values to it.
 *
 * Subclass this class, and bind the views in bindView(). In case the view requires changing widths being set and to get the column count value then use [ViewWidthRenderer]
 */
abstract class ViewRenderer<DATA: UniversalRvData, VH : RecyclerView.ViewHolder>(
    val type: Class<out DATA>
) {
    /**
     * Gets called when the view is being recycled. The values which were bound to the views via the bindView() MUST be
     * cleared from the item.
     * Eg. Handler()/ postDelayed - be it inside a parent view or inside the view holder, they need to be canceled in this function.
     */
    open fun recyclerViewHolder(holder: VH?) = Unit

    /**
     * Inflate the view to be shown to the user using the LayoutInflater.inflate().
     */
    abstract fun createViewHolder(parent: ViewGroup): VH

    /**
     * Bind data to the views and set listeners if any should be present.
     *
     */
    abstract fun bindView(data: DATA, holder: VH?)

    /**
     * Binds payload updates to an already bound view.
     *
     */
    open fun rebindView(item: DATA, holder: VH?, payloads: List<Any>)= Unit

}
