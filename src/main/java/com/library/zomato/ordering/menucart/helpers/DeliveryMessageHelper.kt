/*
 * Turns a delivery address and a serviceability flag into the texts, icon glyphs and colours that
 * show where an order will go. Most public methods branch only on isServiceable and return
 * red-toned resources when delivery is not possible. The address methods instead build a label
 * from the user address or the location, falling back step by step to an empty string. Pairs that
 * hold a string put it first and its colour int second.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.data.text.ZTextData

object DeliveryMessageHelper {

    /**
     * Returns an empty string when the address is serviceable or missing, so only an unserviceable
     * address yields a message, formatted with its location label.
     */
    fun getDeliveryMessage(model: AddressResultModel?, isServiceable: Boolean): String {
        return if (!isServiceable && model != null) {
            ResourceUtils.getString(
                R.string.view_restaurants_delivering,
                getDeliveringToLocation(model))
        } else ""

    }

    /**
     * Tries the address alias, then the delivery subzone name, then the location's display text,
     * taking the first non-empty one.
     */
    private fun getDeliveringToLocation(model: AddressResultModel): String {
        return if (!TextUtils.isEmpty(model.userAddress?.alias)) {
            model.userAddress?.alias.orEmpty()
        } else if (!TextUtils.isEmpty(model.userAddress?.deliverySubzoneName)) {
            model.userAddress?.deliverySubzoneName.orEmpty()
        } else {
            model.zomatoLocation?.let { getLocationDisplayText(it) }.orEmpty()
        }
    }

    fun isServiceable(addressResultModel: AddressResultModel?): Boolean {
        // Any missing link in the chain counts as not serviceable.
        return addressResultModel?.zomatoLocation?.place?.isO2Serviceablity ?: false
    }

    fun getDeliveryStatusText(isServiceable: Boolean): String {
        return if (!isServiceable)
            ResourceUtils.getString(R.string.does_not_deliver_to)
        else
            ResourceUtils.getString(R.string.order_deliverying_to)
    }

    fun getDeliveryStatusStyle(isServiceable: Boolean): Pair<String, Int> {
        return if (!isServiceable)
            Pair(ResourceUtils.getString(R.string.does_not_deliver_to),
                ResourceUtils.getColor(R.color.sushi_red_400))
        else
            Pair(ResourceUtils.getString(R.string.order_delivery_at),
                ResourceUtils.getColor(R.color.sushi_white))
    }

    fun getChangeButtonStyle(isServiceable: Boolean): Pair<String, Int> {
        return if (!isServiceable)
            Pair(ResourceUtils.getString(R.string.change),
                ResourceUtils.getColor(R.color.sushi_red_400))
        else
            Pair(ResourceUtils.getString(R.string.change),
                ResourceUtils.getColor(R.color.sushi_white))

    }

    fun getStatusIconStyle(isServiceable: Boolean): Pair<String, Int> {
        return if (!isServiceable)
            Pair(ResourceUtils.getString(R.string.icon_font_cross_circle_fill),
                ResourceUtils.getColor(R.color.sushi_red_400))
        else
            Pair(ResourceUtils.getString(R.string.icon_font_check_circle_fill),
                ResourceUtils.getColor(R.color.sushi_white))
    }

    fun getStatusIconEmphasizedStyle(isServiceable: Boolean): Pair<String, Int> {
        return if (!isServiceable)
            Pair(ResourceUtils.getString(R.string.icon_font_cross_circle_fill),
                ResourceUtils.getColor(R.color.sushi_red_700))
        else
            Pair(ResourceUtils.getString(R.string.icon_font_check_circle_fill),
                ResourceUtils.getColor(R.color.sushi_blue_500))
    }

    /**
     * When unserviceable, both colours are red tints at 30% alpha; when serviceable, both are the
     * same opaque blue.
     */
    fun getBackgroundColors(isServiceable: Boolean): Pair<Int, Int> {
        return if (!isServiceable)
            Pair(ResourceUtils.getColorWithAlpha(R.color.sushi_red_100, 0.3f),
                ResourceUtils.getColorWithAlpha(R.color.sushi_red_700, 0.3f))
        else
            Pair(ResourceUtils.getColor(R.color.sushi_blue_500),
                ResourceUtils.getColor(R.color.sushi_blue_500))
    }

    fun getBackgroundColor(isServiceable: Boolean): Int {
        return if (!isServiceable)
            ResourceUtils.getColorWithAlpha(R.color.sushi_red_100, 0.3f)
        else
            ResourceUtils.getColor(R.color.color_transparent)
    }

    fun getDeliveryAddressText(addressResultModel: AddressResultModel?): String {
        // A user address wins over the location; with neither present the result is empty.
        return addressResultModel?.userAddress?.let { getAddressDisplayText(it) }
                ?: addressResultModel?.zomatoLocation?.let { getLocationDisplayText(it) }.orEmpty()

    }

    fun getTextColor(isServiceable: Boolean): Int {
        return if (!isServiceable)
            ResourceUtils.getColor(R.color.sushi_red_400)
        else
            ResourceUtils.getColor(R.color.sushi_white)
    }

    fun getAccentColor(isServiceable: Boolean): Int {
        return if (!isServiceable)
            ResourceUtils.getColor(R.color.sushi_red_500)
        else
            ResourceUtils.getColor(R.color.sushi_red_500)
    }

    private fun getLocationDisplayText(zomatoLocation: ZomatoLocation): String? {
        // Falls back from the saved location text to the place name to the entity name, and
        // returns an empty string when all three are empty.
        return if (!TextUtils.isEmpty(zomatoLocation.savedLocationText))
            zomatoLocation.savedLocationText
        else if (!TextUtils.isEmpty(zomatoLocation.place?.placeName))
            zomatoLocation.place?.placeName!!
        else if (!TextUtils.isEmpty(zomatoLocation.entityName))
            zomatoLocation.entityName
        else
            ""
    }

    fun getAddressDisplayText(address: UserAddress): String {
        // The place name is preferred over the delivery subzone name for the bracketed location.
        val addressLocation = if (!TextUtils.isEmpty(address.place?.placeName))
            address.place?.placeName else address.getDeliverySubzoneName()
        // With alias Home, address text Flat 4 and place Park Street this gives Home (Flat 4, Park
        // Street); without address text it gives Home (Park Street); without an alias it gives
        // only the place or subzone.
        return if (!TextUtils.isEmpty(address.alias) && !TextUtils.isEmpty(address.addressText))
            address.alias + " (" + address.addressText + ", " + addressLocation + ")"
        else if (!TextUtils.isEmpty(address.alias))
            address.alias + " (" + addressLocation + ")"
        else addressLocation.orEmpty()
    }

    fun buildDeliveryText(serviceable: Boolean, restaurant: Restaurant?): ZTextData {
        return if (serviceable) {
            ZTextData.create(21, restaurant?.locationData)
        } else {
            // Outlets get their own wording; both branches then build a text of the same type, the
            // unserviceable one in red.
            val deliveryText = ResourceUtils.getString(
                if ("outlet" == restaurant?.storeType)
                    R.string.ordersdk_outlet_doesnt_deliver_to
                else
                    R.string.ordersdk_doesnt_deliver_to)
            ZTextData.create(21, text = deliveryText, colorResId = R.color.sushi_red_500)
        }
    }

}
