/*
 * Binds a function-booking card from restaurantBasicInfoData: title and description text, an
 * optional call icon with its colour, up to two contact buttons and a background image. Contact
 * taps go to the interactionListener given at construction, which receives the tapped contact
 * string through openPhoneNumbers. Each optional part of the data has its own null check, so a
 * missing part leaves the matching view as an earlier bind left it.
 */
package com.application.zomato.newRestaurant.viewholders

import com.application.zomato.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.FunctionBookingItemRendereData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.zimageloader.ZImageLoader

class FunctionBookingViewHolder(itemView: View, val interactionListener: RestaurantAdapterInteractionImpl): RecyclerView.ViewHolder(itemView) {
    private val titleText = itemView.findViewById<ZTextView>(R.id.title)
    private val descriptionText = itemView.findViewById<ZTextView>(R.id.description)
    private val callIcon = itemView.findViewById<ZIconFontTextView>(R.id.callIcon)
    private val contact1Button = itemView.findViewById<ZButton>(R.id.contact1)
    private val contact2Button = itemView.findViewById<ZButton>(R.id.contact2)
    private val backgroundImage = itemView.findViewById<ZRoundedImageView>(R.id.backgroundImage)

    fun bind(functionBookingItemRendereData: FunctionBookingItemRendereData) {
        titleText.bindZTextData(ZTextData.create(27, functionBookingItemRendereData.restaurantBasicInfoData.title, textColorAttr = android.R.attr.textColorPrimary))
        descriptionText.bindZTextData(ZTextData.create(13, functionBookingItemRendereData.restaurantBasicInfoData.subtitle, textColorAttr = android.R.attr.textColorSecondary))

        // The call icon and the contacts both sit under data, so when data is null neither is
        // touched.
        functionBookingItemRendereData.restaurantBasicInfoData.data?.let {
            it.callIcon?.let { callIconData ->
                callIcon.text = callIconData.code
                // The colour is applied only when getColorFromData resolves it; otherwise the icon
                // keeps its current text colour.
                callIconData.color?.run {
                    callIcon.context.getColorFromData(this)?.let {
                        callIcon.setTextColor(it)
                    }
                }
            }
            it.contactInfo?.let { contactList ->

                if(contactList.isNotEmpty()) {
                    // The first contact gets a click listener whenever the list has at least one
                    // entry, but the second contact gets one only in the two-or-more branch below.
                    bindContactClick(contact1Button, contactList[0])
                }
                // Example: a list of three numbers shows the first two and ignores the third, one
                // number shows contact1 and hides contact2, and an empty list changes neither
                // button.
                if(contactList.size > 1) {
                    contact1Button.text = contactList[0]
                    contact2Button.text = contactList[1]
                    contact2Button.visibility = View.VISIBLE
                    bindContactClick(contact2Button, contactList[1])
                } else if(contactList.size == 1) {
                    contact1Button.text = contactList[0]
                    contact2Button.visibility = View.GONE
                }

            }
        }

        functionBookingItemRendereData.restaurantBasicInfoData.backgroundImage?.let {
            ZImageLoader.load(backgroundImage, it.url)
        }
    }

    /**
     * Each call replaces the button's previous listener, so a recycled holder passes on the number
     * from its latest bind.
     */
    private fun bindContactClick(button: ZButton, contact: String) {
        button.setOnClickListener {
            interactionListener.openPhoneNumbers(contact)
        }
    }
}
