/*
 * Holds one location as Gson-annotated fields and adds derived views on top of them. The latLng
 * getter picks one coordinate pair, and latitude, longitude and locationParams all build on it, so
 * each call works it out again from the current field values. locationParams turns the fields into
 * a fresh string map on every read. clone copies the object through a SerializationHelper round
 * trip and then sets lat and lon on the copy by hand, and copyWithoutId builds on clone. The
 * nested LocationPrompt carries prompt text and buttons, and its type takes the TYPE_* constants.
 */
package com.library.zomato.ordering.location.model

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.SerializationHelper
import com.zomato.commons.helpers.isNonZero
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.zdatakit.response.Place
import java.io.Serializable

class ZomatoLocation : Serializable, Cloneable {

    @Expose
    @SerializedName("entity_name")
    var entityName: String = ""

    @Expose
    @SerializedName("entity_name_alias")
    var entityNameAlias: String = ""

    @Expose
    @SerializedName("entity_id")
    var entityId: Int = 0

    @Expose
    @SerializedName("entity_type")
    var entityType: String = ""

    @Expose
    @SerializedName("entity_latitude")
    var entityLatitude: Double = 0.toDouble()

    @Expose
    @SerializedName("entity_longitude")
    var entityLongitude: Double = 0.toDouble()

    @Expose
    @SerializedName("user_defined_latitude")
    var userDefinedLatitude: Double? = 0.0

    @Expose
    @SerializedName("user_defined_longitude")
    var userDefinedLongitude: Double? = 0.0

    @Expose
    @SerializedName("location_latitude")
    var locationLatitude: Double? = 0.0

    @Expose
    @SerializedName("location_longitude")
    var locationLongitude: Double? = 0.0

    @Expose
    @SerializedName("is_order_location")
    var isOrderLocation: Int = 0

    @Expose
    @SerializedName("location_id")
    var locationId: Int? = 0

    @Expose
    @SerializedName("delivery_subzone_alias_id")
    var deliverySubzoneAliasId: Int = 0

    @Expose
    @SerializedName("address_id")
    var addressId: Int = 0

    @Expose
    @SerializedName("is_google_search_enabled")
    var isGoogleSearchEnabled: Boolean? = false

    @Expose
    @SerializedName("place")
    var place: Place? = null

    @Expose
    @SerializedName("city")
    var city: City? = null

    @Expose
    @SerializedName("icon")
    var icon: IconData? = null

    @Expose
    @SerializedName("distance")
    var distance: String? = null

    @Expose
    @SerializedName("display_title")
    var displayTitle: String? = ""

    @Expose
    @SerializedName("display_subtitle")
    var displaySubtitle: String? = ""

    @Expose
    @SerializedName("location_alias")
    var locationAlias: String? = ""

    @Expose
    @SerializedName("location_type")
    var locationType: String? = null

    @Expose
    @SerializedName("location_prompt")
    var locationPrompt: LocationPrompt? = null

    @Expose
    @SerializedName("address_template")
    var addressTemplate: AddressTemplate? = null

    @Expose
    @SerializedName("pois")
    var pois: List<POIData>? = null

    var lat: Double? = null

    var lon: Double? = null

    var distanceInMetres: Float? = null

    var shouldRefresh: Boolean = true

    var poiId: Int? = 0

    // Prefers the location coordinates, then the user-defined ones, then the entity's.
    val latLng: LatLng?
        get() = if (locationLatitude.isNonZero() && locationLongitude.isNonZero()) {
            // The nullable coordinates default to 0.0, so a new object skips this pair and the
            // next one unless both values are set. For example, with only entity coordinates 12.9
            // and 77.6 set, the third branch returns LatLng(12.9, 77.6).
            LatLng(locationLatitude!!, locationLongitude!!)
        } else if (userDefinedLatitude.isNonZero() && userDefinedLongitude.isNonZero()) {
            LatLng(userDefinedLatitude!!, userDefinedLongitude!!)
        } else if (entityLatitude.isNonZero() && entityLongitude.isNonZero()) {
            LatLng(entityLatitude, entityLongitude)
        } else {
            null
        }

    val latitude: Double?
        get() = if (latLng != null) {
            // latLng is a computed getter, so it runs its whole coordinate chain twice here, once
            // for the null check and once for the read.
            latLng!!.latitude
        } else null

    val longitude: Double?
        get() = if (latLng != null) {
            latLng!!.longitude
        } else null

    val savedLocationText: String
        get() {
            // The text is built only for a non-null, non-zero locationId. With alias "Work" and
            // entityName "Indiranagar" it gives "Work (Indiranagar)". With an empty alias it gives
            // just "Indiranagar".
            if (locationId != null && locationId != 0) {
                return if (!TextUtils.isEmpty(locationAlias)) {
                    locationAlias + " (" + entityName + ")"
                } else entityName
            }
            return ""
        }

    public override fun clone(): Any {
        // The copy comes from a serialize and deserialize round trip through SerializationHelper,
        // not from a field copy. Afterwards lat and lon are set by hand on the result.
        val jsonObject = SerializationHelper.serialize(this)
        val clone = SerializationHelper.deserialize<ZomatoLocation>(jsonObject)
        clone?.lon = lon
        clone?.lat = lat

        // When deserialization gives null, this returns a plain Any, not a ZomatoLocation.
        return clone ?: Any()
    }

    val locationParams: Map<String, String>
        get() {
            val params = HashMap<String, String>()
            val placeParams = if (place != null) place!!.placeParams else null
            if (placeParams != null) {
                // The place parameters go in first, so any of the fixed keys below with the same
                // name overwrite them.
                params.putAll(placeParams)
            }
            // entity_id is always sent, even when it is 0.
            params["entity_id"] = entityId.toString()
            if (!TextUtils.isEmpty(entityType)) {
                params["entity_type"] = entityType
            }
            params["is_order_location"] = isOrderLocation.toString()
            params["delivery_subzone_alias_id"] = deliverySubzoneAliasId.toString()
            if (isGoogleSearchEnabled != null) {
                params["is_google_search_enabled"] = if (isGoogleSearchEnabled!!) "1" else "0"
            }
            if (latitude.isNonZero()) {
                // The value comes from the latLng chain, not from userDefinedLatitude directly. So
                // the location or entity coordinates can be sent under the "user_defined_*" keys.
                params["user_defined_latitude"] = latitude.toString()
            }
            if (longitude.isNonZero()) {
                params["user_defined_longitude"] = longitude.toString()
            }
            if (addressId != 0) {
                params[LOCATION_ADDRESS_ID] = addressId.toString()
            }
            if (locationId != null && locationId != 0) {
                params["location_id"] = locationId.toString()
            }
            if (lat.isNonZero()) {
                params["lat"] = lat.toString()
            }
            if (lon.isNonZero()) {
                params["lon"] = lon.toString()
            }
            return params
        }

    fun copyWithoutId(): ZomatoLocation {
        // clone is cast to ZomatoLocation here. With locationId set to null, savedLocationText
        // returns "" and locationParams leaves out "location_id".
        val copy = clone() as ZomatoLocation
        copy.locationId = null
        return copy
    }

    /**
     * Holds the title, subtitle, buttons and banner image for a location prompt. Its type defaults
     * to TYPE_DEFAULT.
     */
    class LocationPrompt : Serializable {
        @Expose
        @SerializedName("type")
        var type: String = TYPE_DEFAULT

        @SerializedName("title")
        @Expose
        var title: TextData? = null

        @SerializedName("subtitle")
        @Expose
        var subtitle: TextData? = null

        /**
         * The buttons and the banner have private setters, so outside this class their values only
         * come from deserialization.
         */
        @SerializedName("primary_button")
        @Expose
        var primaryButton: ButtonData? = null
            private set

        @SerializedName("secondary_button")
        @Expose
        var secondaryButton: ButtonData? = null
            private set

        @Expose
        @SerializedName("banner_image")
        var url: ImageData? = null
            private set

        @Expose
        @SerializedName("primary_button_text")
        var primaryButtonText: String = ""

        @Expose
        @SerializedName("secondary_button_text")
        var secondaryButtonText: String = ""

        /**
         * orientation is read-only and defaults to horizontal. The companion offers the vertical
         * and horizontal values.
         */
        @Expose
        @SerializedName("button_orientation")
        val orientation: String = BUTTON_ORIENTATION_HORIZONTAL

        companion object {
            const val BUTTON_ORIENTATION_VERTICAL = "vertical"
            const val BUTTON_ORIENTATION_HORIZONTAL = "horizontal"
        }
    }

    companion object {
        /**
         * Used as the map key for addressId in locationParams, which adds it only when addressId
         * is non-zero.
         */
        const val LOCATION_ADDRESS_ID = "address_id"

        /**
         * These strings are the values a LocationPrompt's type can compare against.
         */
        const val TYPE_LOCATION_GPS_PROMPT = "LOCATION_GPS_PROMPT"
        const val TYPE_LOCATION_UPDATION_PROMPT = "LOCATION_UPDATION_PROMPT"
        const val TYPE_GIVE_LOCATION_PERMISSION = "ALLOW_LOCATION_PERMISSION"
        const val TYPE_SELECT_ADDRESS = "SELECT_ADDRESS"
        const val TYPE_SELECT_PRECISE_LOCATION = "SELECT_PRECISE_LOCATION"
        const val TYPE_ENABLE_LOCATION = "ENABLE_GPS"
        const val TYPE_DEFAULT = "DEFAULT"
    }
}
