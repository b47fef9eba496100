/*
 * Shows a fixed-height progress row for CartBillProgressData with no per-item binding: the holder
 * is an empty anonymous RecyclerView.ViewHolder, and bindView only calls the superclass.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillProgressData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * height is a dimension resource id, not a pixel count; it is converted to pixels each time a view
 * is created.
 */
class CartBillProgressRenderer(private val height: Int = R.dimen.cart_bill_progress_height)
    : ViewRenderer2<CartBillProgressData, RecyclerView.ViewHolder>(CartBillProgressData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.progress_view_holder_layout, parent, false)
        // Replacing the inflated params forces full width and the given height, whatever the
        // layout file sets.
        view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelOffset(height)
        )
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindView(item: CartBillProgressData, viewHolder: RecyclerView.ViewHolder?) {
        super.bindView(item, viewHolder)
    }
}
