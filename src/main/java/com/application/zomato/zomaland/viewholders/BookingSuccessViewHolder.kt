/*
 * Inflates the booking success row and fills it from a BookingSuccessData. The image URL goes to
 * the image view through the shared placeholder loader, and the title goes to the title view.
 */
package com.application.zomato.zomaland.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.rvdata.BookingSuccessData
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

/**
 * Inflated with attachToRoot false, because RecyclerView attaches the row itself.
 */
class BookingSuccessViewHolder(
    parent: ViewGroup?
) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent?.context)
        .inflate(R.layout.item_booking_success, parent, false)) {

    /**
     * Looks both views up again on every bind and overwrites both, so a recycled holder keeps
     * nothing from its previous item.
     */
    fun bind(item: BookingSuccessData) {
        val imageView = itemView.findViewById<ImageView>(R.id.booking_success_image)
        ViewBindings.loadPlaceholderImage(imageView, item.imageUrl)

        val titleTv = itemView.findViewById<NitroTextView>(R.id.booking_success_title)
        titleTv.text = item.title
    }
}
