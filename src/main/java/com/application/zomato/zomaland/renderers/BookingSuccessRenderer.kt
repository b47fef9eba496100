/*
 * Renderer that lets a recycler adapter show BookingSuccessData items: it builds a
 * BookingSuccessViewHolder from the parent and, on bind, runs the base binding first and then
 * hands the item to the holder.
 */
package com.application.zomato.zomaland.renderers

import android.view.ViewGroup
import com.application.zomato.zomaland.rvdata.BookingSuccessData
import com.application.zomato.zomaland.viewholders.BookingSuccessViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class BookingSuccessRenderer :
    ViewRenderer2<BookingSuccessData, BookingSuccessViewHolder>(BookingSuccessData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BookingSuccessViewHolder {
        return BookingSuccessViewHolder(parent)
    }

    override fun bindView(item: BookingSuccessData, holder: BookingSuccessViewHolder?) {
        super.bindView(item, holder)
        // The ?. call skips binding when the holder is null.
        holder?.bind(item)
    }
}
