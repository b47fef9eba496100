/*
 * Gson models for a booking screen response, where each section arrives as a JSON object with a
 * "type" string and a "data" object. TypeData is annotated so Gson deserializes it through
 * TypeDataAdapter. The adapter reads the type, picks one of four payload classes, and parses
 * "data" into it. Other types keep their name but get no payload. Payload classes implement the
 * TypeDataPayload marker so one nullable field can hold any of them; the remaining classes are
 * nested pieces those payloads reference, mapped from snake_case keys.
 */
package com.application.zomato.infinity.booking.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import java.lang.reflect.Type

class InfinityBookingModel {

    /**
     * Routes Gson deserialization of every TypeData, including each element of a sections list,
     * through parseSection instead of reflective field mapping.
     */
    @JsonAdapter(TypeData.TypeDataAdapter::class)
    data class TypeData(
        val sectionType: String,
        val data: TypeDataPayload? = null
    ) {
        /**
         * Marker type that lets the single data field hold any of the section payload classes.
         */
        interface TypeDataPayload
        companion object
        class TypeDataAdapter : JsonDeserializer<TypeData> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ) = parseSection(json, typeOfT, context)

            fun parseSection(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): TypeData {
                // A null element yields a TypeData with an empty sectionType and no payload; a
                // non-object element makes Gson's asJsonObject throw IllegalStateException.
                val jsonObject = json?.asJsonObject ?: return TypeData("")
                var sectionName = ""
                // A missing "type" key leaves sectionName empty, which then falls to the else
                // branch below.
                jsonObject.get("type")?.asString?.let { sectionName = it }

                // The section type decides which payload class the "data" object is parsed into
                val sectionDataClass = when (sectionName) {
                    "RES_INFO" -> HeaderSection::class.java
                    "BOOKING_SLOT" -> SlotData::class.java
                    "BOOKING_DATE_TIME" -> OrderDateTime::class.java
                    "CAROUSEL" -> CarouselData::class.java
                    else -> null
                }

                // Stays null for unrecognised types and when the "data" key is absent.
                var data: TypeDataPayload? = null

                if (sectionDataClass != null){
                    // getAsJsonObject returns null when "data" is missing, so the payload is
                    // skipped; if "data" is present but not an object, the cast throws.
                    jsonObject.getAsJsonObject("data")?.let {
                        // The subtree is turned back into a JSON string and parsed as the chosen
                        // class. For example, {"type":"BOOKING_SLOT","data":{"slots":[]}} becomes
                        // TypeData("BOOKING_SLOT", SlotData(emptyList)).
                        data = ResponseParser.fromJson2(it.toString(), sectionDataClass)
                    }
                }
                // An unknown type such as "FOOTER" still returns TypeData("FOOTER", null), so the
                // section name is kept.
                return TypeData(sectionName, data)
            }
        }

    }

    data class Dates(
        @Expose
        @SerializedName("date")
        val date: String?,
        @Expose
        @SerializedName("state")
        val state: Int?,
        @Expose
        @SerializedName("event_id")
        val eventID: Int?,
        @Expose
        @SerializedName("variant_id")
        val variantID: Int?
    ): TypeData.TypeDataPayload

    /**
     * Read from the "date_info" key inside an OrderDateTime payload.
     */
    data class DateInfo(
        @Expose
        @SerializedName("selected_date")
        val selectedDate: String?,
        @Expose
        @SerializedName("dates")
        val dates: List<Dates>?
    )

    /**
     * Payload chosen for the "BOOKING_DATE_TIME" section type.
     */
    data class OrderDateTime(
        @Expose
        @SerializedName("title")
        val title: TextData?,
        @Expose
        @SerializedName("date_info")
        val dateInfo: DateInfo?
    ): TypeData.TypeDataPayload

    /**
     * One entry of SlotData's "slots" array.
     */
    data class Slots(
        @Expose
        @SerializedName("id")
        val slotID: Int?,
        @Expose
        @SerializedName("title")
        val title: TextData?,
        @Expose
        @SerializedName("slot_info")
        val slotInfo: SlotInfo?
    )
    data class SlotInfo(
        @Expose
        @SerializedName("selected_slot")
        val selectedSlot: String?,
        @Expose
        @SerializedName("max_day_capacity")
        val maxDayCapacity: Int?,
        @Expose
        @SerializedName("slot_items")
        val slotItems: List<SlotItemData>?
    )

    /**
     * The JSON key max_step_capacity fills the property named maxSlotCapacity.
     */
    data class SlotItemData(
        @Expose
        @SerializedName("time")
        val time: String?,
        @Expose
        @SerializedName("state")
        val state: Int?,
        @Expose
        @SerializedName("rules_str")
        val rulesString: List<String>?,
        @Expose
        @SerializedName("max_step_capacity")
        val maxSlotCapacity: Int?,
        @Expose
        @SerializedName("allowed_capacity_str")
        val allowedCapacityText: String?,
        @Expose
        @SerializedName("default_guest_count")
        val defaultGuestCount: Int?,
    ): TypeData.TypeDataPayload
    /**
     * Payload chosen for the "BOOKING_SLOT" section type.
     */
    data class SlotData (
        @Expose
        @SerializedName("slots")
        val slotData: List<Slots>?
    ): TypeData.TypeDataPayload

    /**
     * Read from the "rating" key inside a HeaderSection.
     */
    data class RatingData(
        @Expose
        @SerializedName("title")
        val title: TextData?,
        @Expose
        @SerializedName("bg_color")
        val bgColor: ColorData?,
        @Expose
        @SerializedName("subtitle1")
        val subTitleOne: TextData?,
        @Expose
        @SerializedName("subtitle2")
        val subTitleTwo: TextData?
    )

    /**
     * Payload chosen for the "RES_INFO" section type.
     */
    data class HeaderSection(
        @Expose
        @SerializedName("title")
        val title: TextData?,
        @Expose
        @SerializedName("subtitle")
        val subTitle: TextData?,
        @Expose
        @SerializedName("rating")
        val rating: RatingData?,
        @Expose
        @SerializedName("info")
        val info: String?
    ): TypeData.TypeDataPayload

    /**
     * photoList holds a single PhotoModel read from the "clickable_photo" object.
     */
    data class CarouselItemModel(
        @Expose
        @SerializedName("type")
        val type: String?,
        @Expose
        @SerializedName("clickable_photo")
        val photoList: PhotoModel?
    )

    /**
     * Payload chosen for the "CAROUSEL" section type.
     */
    data class CarouselData(
        @Expose
        @SerializedName("photo_category")
        val photoCategory: String?,
        @Expose
        @SerializedName("items")
        val carouselItemList: List<CarouselItemModel>?
    ): TypeData.TypeDataPayload

    data class PhotoModel(
        @Expose
        @SerializedName("photo_id")
        val photoID: String?,
        @Expose
        @SerializedName("url")
        val photoURL: String?
    )
}
