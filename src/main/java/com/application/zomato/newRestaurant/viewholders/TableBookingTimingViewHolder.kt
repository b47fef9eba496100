/*
 * Displays one table booking time slot on a ZButton. bind writes the slot time. For enabled slots
 * it attaches a click listener that forwards to the interaction listener's table booking handler.
 * It then colors the button and sets its clickability from the slot's disabled flag, so the look
 * and tap behaviour of a recycled holder follow the latest data.
 */
package com.application.zomato.newRestaurant.viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingTimingItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZButton

class TableBookingTimingViewHolder(itemView: View, val interactionListener: RestaurantAdapterInteractionImpl) : RecyclerView.ViewHolder(itemView) {

    private var timingButton: ZButton? = null

    init {
        timingButton = itemView.findViewById(R.id.timingActionView)
    }

    fun bind(tableBookingTimingItemData: TableBookingTimingItemData) {
        timingButton?.text = tableBookingTimingItemData.time
        // A null disabled flag is treated as an enabled slot.
        val isDisabled = tableBookingTimingItemData.isSlotDisabled ?: false
        if (!isDisabled) {
            attachClickListener()
        }
        // This runs after the listener is attached because setOnClickListener makes a view
        // clickable, so the isClickable value set here is the one that stays in effect.
        updateButtonState(isDisabled)
    }

    private fun updateButtonState(isDisabled: Boolean) {
        if (isDisabled) {
            timingButton?.buttonColor = ResourceUtils.getColor(R.color.sushi_grey_400)
            timingButton?.isClickable = false
        } else {
            timingButton?.buttonColor = ResourceUtils.getColor(R.color.sushi_teal_500)
            timingButton?.isClickable = true
        }
        // The stroke uses the same light grey in both states; only the fill color tells disabled
        // and enabled slots apart.
        timingButton?.strokeColor = ColorStateList.valueOf(ResourceUtils.getColor(R.color.sushi_grey_200))
    }

    private fun attachClickListener() {
        timingButton?.setOnClickListener {
            interactionListener.onTableBookingClick()
        }
    }
}
