/*
 * Turns a saved UserAddress into a new ZomatoLocation by copying its fields one by one in the
 * single companion function fromUserAddress. A few fields are adjusted on the way: null text
 * becomes empty, two fields may be joined into one, and the city id is wrapped in a City object.
 */
package com.library.zomato.ordering.location.model

import android.text.TextUtils
import com.library.zomato.ordering.data.UserAddress
import com.zomato.ui.lib.utils.orEmpty

class LocationMapper {
    companion object {
        fun fromUserAddress(userAddress: UserAddress): ZomatoLocation {
            val locationData = ZomatoLocation()
            locationData.entityId = userAddress.entityId
            // A null entity type is stored as an empty string. ZomatoLocation.locationParams
            // leaves out "entity_type" when this value is empty.
            locationData.entityType = userAddress.entityType ?: ""
            // The joined name is written only when both parts are non-empty, so alias "Home" with
            // subzone "Sector 5" gives "Home - Sector 5". If either part is missing, entityName
            // keeps its default of "".
            if (!TextUtils.isEmpty(userAddress.alias) && !TextUtils.isEmpty(userAddress.deliverySubzoneName)) {
                locationData.entityName = userAddress.alias + " - " + userAddress.deliverySubzoneName
            }
            locationData.displayTitle = userAddress.displayTitle.orEmpty()
            locationData.displaySubtitle = userAddress.displaySubtitle.orEmpty()
            locationData.entityNameAlias = userAddress.addressText.orEmpty()
            locationData.addressId = userAddress.id
            locationData.isOrderLocation = userAddress.isOrderLocation
            locationData.entityLatitude = userAddress.latitude
            locationData.entityLongitude = userAddress.longitude
            locationData.place = userAddress.place
            // Only the id is set on the new City, and its other fields keep their defaults.
            locationData.city = City().apply {
                this.id = userAddress.cityId
            }
            locationData.icon = userAddress.icon
            locationData.distance = userAddress.distance
            locationData.distanceInMetres = userAddress.distanceInMetres
            return locationData
        }
    }
}
