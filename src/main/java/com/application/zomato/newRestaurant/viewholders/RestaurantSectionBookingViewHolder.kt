/*
 * Binds a booking summary row in a restaurant section: the booking's day, month and time, a title
 * line and two status lines. Tapping the row opens the booking's details. The date block gets its
 * corner styling once in init. Each bind then resets the click handler and fills the six text
 * views from restaurantSectionBookingItem, and taps are routed through
 * RestaurantAdapterInteractionImpl.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionBookingRendererData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class RestaurantSectionBookingViewHolder(
    itemView: View,
    val restaurantInteractionListener: RestaurantAdapterInteractionImpl
) : RecyclerView.ViewHolder(itemView) {
    private val dateView = itemView.findViewById<ZTextView>(R.id.date)
    private val monthView = itemView.findViewById<ZTextView>(R.id.month)
    private val timingsView = itemView.findViewById<ZTextView>(R.id.timings)
    private val guestsDataView = itemView.findViewById<ZTextView>(R.id.guestsData)
    private val statusTextView = itemView.findViewById<ZTextView>(R.id.statusText)
    private val statusTextValueView = itemView.findViewById<ZTextView>(R.id.statusTextValue)
    private val dateLayout = itemView.findViewById<LinearLayout>(R.id.dateLayout)


    init {
        // Applies the corner style to dateLayout once per holder, using the sushi corner radius, a
        // transparent colour, sushi_grey_100 and the pico spacing dimension. None of these depend
        // on the bound item, so bind does not repeat this step.
        ViewBindings.applyCornerStyle(
            dateLayout,
            ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
            ResourceUtils.getColor(R.color.color_transparent),
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
        )
    }


    fun bind(restaurantSectionBookingRendererData: RestaurantSectionBookingRendererData) {
        val booking = restaurantSectionBookingRendererData.restaurantSectionBookingItem
        // The listener reads bookingItemData at tap time and does nothing when either the booking
        // or its bookingItemData is null. It is set again on every bind, so a recycled row opens
        // its own booking and not an earlier one.
        itemView.setOnClickListener(View.OnClickListener {
            booking?.bookingItemData?.let { bookingItemData ->
                restaurantInteractionListener.openBookingDetails(
                    bookingItemData
                )
            }
        })
        // The three date fields are passed through the plain text parameter, while the title and
        // both subtitles go through textData. If the booking itself is null, none of the six text
        // views is updated.
        booking?.let {
            dateView.bindZTextData(
                ZTextData.create(
                    type = 27,
                    text = booking.dateItemData?.day,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            monthView.bindZTextData(
                ZTextData.create(
                    type = 24,
                    text = booking.dateItemData?.month,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            timingsView.bindZTextData(
                ZTextData.create(
                    type = 23,
                    text = booking.dateItemData?.time,
                    colorResId = R.color.sushi_grey_400
                )
            )

            guestsDataView.bindZTextData(
                ZTextData.create(
                    type = 23,
                    textData = booking.title,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )

            // subtitle1 and subtitle2 use the same type and the same grey colour; they fill the
            // status label view and the status value view.
            statusTextView.bindZTextData(
                ZTextData.create(
                    type = 13,
                    textData = booking.subtitle1,
                    colorResId = R.color.sushi_grey_600
                )
            )

            statusTextValueView.bindZTextData(
                ZTextData.create(
                    type = 13,
                    textData = booking.subtitle2,
                    colorResId = R.color.sushi_grey_600
                )
            )

        }
    }
}
