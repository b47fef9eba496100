/*
 * Renders a restaurant address card with a copy button, an optional direction button and a
 * location icon. bind stores the location in a field and pushes its address, buttons and icon to
 * the views. The click listeners, attached once in init, read that field at tap time, so each tap
 * acts on the latest bound data. Copy puts the address on the clipboard, and direction opens map
 * directions only when both coordinates parse as numbers.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMapLocationData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantAddressCardRendererData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.zdatakit.accessibility.LoginHelper

class RestaurantAddressViewHolder(itemView: View, val restaurantInteractionListener: RestaurantView) : RecyclerView.ViewHolder(itemView) {
    private val rootView: ViewGroup = itemView.findViewById(R.id.root_view)
    private val headerTitle: ZTextView = itemView.findViewById(R.id.title)
    private val copyButton: ZButton = itemView.findViewById(R.id.copy_button)
    private val directionButton: ZButton = itemView.findViewById(R.id.direction_button)
    /**
     * Nullable, so hideDirection and showDirection change its visibility only when the layout has
     * it, while the vertical separator is looked up and toggled on every call.
     */
    private val directionLayout: LinearLayout? = itemView.findViewById(R.id.direction_layout)
    private val locationIcon: ZImageView = itemView.findViewById(R.id.location_icon)
    /**
     * Written by every bind and read by both click listeners. It stays null before the first bind
     * or when the data has no location; then copy passes a null address and direction does
     * nothing.
     */
    private var location: RestaurantMapLocationData? = null

    init {
        // Styled once per holder here, since none of these values depend on bound data.
        ViewBindings.applyCornerStyle(
            rootView,
            ResourceUtils.getDimension(R.dimen.size8),
            ResourceUtils.getThemeColor(android.R.attr.windowBackground),
            ResourceUtils.getColor(R.color.sushi_grey_200),
            ResourceUtils.getDimension(R.dimen.separator_height)
        )
        // The listeners read the location of the latest bind when tapped, so they can be attached
        // before any bind.
        setClickListeners()
    }

    fun bind(restaurantAddressCardRendererData: RestaurantAddressCardRendererData) {
        location = restaurantAddressCardRendererData.restaurantAddressSectionItemData?.location
        headerTitle.text = restaurantAddressCardRendererData.restaurantAddressSectionItemData?.location?.address
        bindButtons(restaurantAddressCardRendererData, restaurantAddressCardRendererData.restaurantAddressSectionItemData?.location)
        bindImage(restaurantAddressCardRendererData.restaurantAddressSectionItemData?.images?.locationImage)
    }

    /**
     * Everything here depends on a non-null location: without one, neither button is rebound and
     * the direction column keeps whatever visibility an earlier bind gave this recycled holder.
     */
    private fun bindButtons(data: RestaurantAddressCardRendererData, locationData : RestaurantMapLocationData?) {
        locationData?.let {
            copyButton.bind(data.restaurantAddressSectionItemData?.buttons?.copyButton, R.dimen.sushi_spacing_macro)

            // This let and the null check below cover opposite cases, so when there is a location
            // exactly one of showDirection or hideDirection runs.
            data.restaurantAddressSectionItemData?.buttons?.directionButton?.let { editButtonData ->
                showDirection()
                directionButton.bind(editButtonData, R.dimen.sushi_spacing_macro)
            }

            if (data.restaurantAddressSectionItemData?.buttons?.directionButton == null) {
                hideDirection()
            }
        }
    }

    private fun bindImage(imageData : ImageData?){
        locationIcon.loadImage(imageData)
    }

    private fun hideDirection(){
        directionLayout?.visibility = View.GONE
        itemView.findViewById<View>(R.id.separator_vertical).visibility = View.GONE
    }

    private fun showDirection() {
        directionLayout?.visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.separator_vertical).visibility = View.VISIBLE
    }

    private fun setClickListeners() {
        copyButton.setOnClickListener {
            LoginHelper.copyToClipboard(itemView.context, location?.address, ResourceUtils.getString(R.string.copied_to_clipboard))
        }

        directionButton.setOnClickListener {
            // Coordinates arrive as strings: "12.97" parses to 12.97, while an empty or
            // non-numeric value gives null and the tap is ignored.
            val latitude = location?.latitude?.toDoubleOrNull()
            val longitude = location?.longitude?.toDoubleOrNull()
            if (latitude != null && longitude != null) {
                LoginHelper.openMapsDirections(latitude, longitude, itemView.context, "d")
            }
        }
    }
}
