/*
 * Renders TitleRvData section headers by inflating a title layout into a TitleViewHolder that
 * holds the optional TitleInteraction. Binding goes from bindView through bindItem to the holder's
 * bind method. Tracking data is taken from the item's buttonData, and the see-all view is reported
 * as the clickable view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.TitleInteraction
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleViewHolder

class TitleRenderer(private val listener: TitleInteraction?) :
    ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(TitleRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): TitleViewHolder {
        // attachToRoot is false so the RecyclerView can attach the inflated view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_title_vr, parent, false)
        return TitleViewHolder(view, listener)
    }

    /**
     * Precondition: data must be a TitleRvData and holder null or a TitleViewHolder, otherwise the
     * casts throw.
     */
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        bindItem(data as TitleRvData, holder as TitleViewHolder?)
    }

    fun bindItem(item: TitleRvData, viewHolder: TitleViewHolder?) {
        // The base binding runs first; the holder's bind is skipped when the holder is null.
        super.bindView(item, viewHolder)
        viewHolder?.bind(item)
    }

    /**
     * Casts to TitleRvData, so any other data type throws here.
     */
    override fun getTrackingDataProvider(data: UniversalRvData): Trackable? {
        return getTrackingData(data as TitleRvData)
    }

    /**
     * Tracking for a title row is the item's button data, so a title with null buttonData yields
     * no tracking data.
     */
    fun getTrackingData(item: TitleRvData): Trackable? {
        return item.buttonData
    }

    /**
     * Returns null when holderView is null or lacks a child with id seeAllTV.
     */
    override fun getClickView(holderView: View?): View? {
        return holderView?.findViewById(R.id.seeAllTV)
    }
}
