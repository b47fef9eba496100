/*
 * Renders HeaderRVData rows by inflating layout_header into a HeaderViewHolder that carries the
 * ViewInteraction given at construction. Binding runs the base class bindView first and then
 * passes the item's data to the holder's bindTitle; the overridden entry points only forward to
 * these public helpers.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ViewInteraction

class HeaderViewRenderer(private val listener: ViewInteraction) : ViewRenderer2<HeaderRVData, HeaderViewHolder>(HeaderRVData::class.java) {

    override fun createViewHolder(parent: ViewGroup): HeaderViewHolder {
        return createHeaderViewHolder(parent)
    }

    override fun bindView(data: HeaderRVData, holder: HeaderViewHolder?) {
        bindHeader(data, holder)
    }

    fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        // attachToRoot is false so RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_header, parent, false)
        return HeaderViewHolder(view, listener)
    }

    fun bindHeader(item: HeaderRVData, holder: HeaderViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips the title binding without error.
        holder?.bindTitle(item.data)
    }
}
