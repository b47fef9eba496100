package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.newRestaurant.models.DeeplinkImageData
import com.application.zomato.newRestaurant.viewholders.CtlViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

/**
 * One image card of a horizontal list (a collection): its URL, its width (the card width that
 * CtlViewHolder works out) and a tap that hands the item to the listener.
 */
class ImageViewModel(private val listener: ImageClickListener?) : ItemViewModel<DeeplinkImageData>() {

    private var data: DeeplinkImageData? = null

    /**
     * Every rebind refreshes all properties, so the width is read again from CtlViewHolder at that
     * moment.
     */
    override fun setItem(item: DeeplinkImageData?) {
        this.data = item
        notifyChange()
    }

    /**
     * Null until an item is bound.
     */
    val imageUrl: String?
        get() = data?.imageUrl

    /**
     * The card's width in pixels; the binding sets it on the image view.
     */
    val layoutId: Int
        get() = CtlViewHolder.ctlItemWidth

    /**
     * A tap with no item bound does nothing.
     */
    val clickListener: View.OnClickListener = View.OnClickListener {
        data?.let { listener?.onImageClicked(it) }
    }

    /**
     * Implemented by whoever lists the cards; it only ever receives a bound item, never null.
     */
    interface ImageClickListener {
        fun onImageClicked(model: DeeplinkImageData)
    }
}
