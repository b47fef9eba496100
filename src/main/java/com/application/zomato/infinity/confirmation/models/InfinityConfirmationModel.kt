package com.application.zomato.infinity.confirmation.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * The dining package confirmation page as the server sends it: its sections, each one of the
 * nested types below.
 */
class InfinityConfirmationModel : Serializable {

    /**
     * One section of the page: its "type" and the "data" object parsed into the class that type
     * names (as InfinityBookingModel.TypeData does). The type names are read from the page's
     * section classes; an unknown type or a missing "data" gives a section without a payload.
     */
    @JsonAdapter(TypeData.TypeDataAdapter::class)
    data class TypeData(
        val sectionType: String,
        val data: SectionContent? = null
    ) : Serializable {
        /**
         * Marker for the classes that can sit in TypeData.data.
         */
        interface SectionContent : Serializable

        class TypeDataAdapter : JsonDeserializer<TypeData> {
            /**
             * Gson passes the element of a single section.
             */
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): TypeData {
                // A null element gives a section with an empty type and no data.
                val jsonObject = json?.asJsonObject ?: return TypeData("")
                var sectionName = ""
                // An absent "type" leaves the name empty, which the when below maps to no class.
                jsonObject.get("type")?.asString?.let { sectionName = it }

                // A new section class needs a case here; the name must match the server's "type"
                // exactly, case included.
                val sectionDataClass = when (sectionName) {
                    "RES_INFO" -> RestaurantInfoSection::class.java
                    "IMAGE_HEADER" -> ImageHeaderSection::class.java
                    "BOOKING_DATE_TIME" -> BookingDateTimeInfo::class.java
                    "QR_CODE" -> QrCodeSection::class.java
                    "RATING" -> RatingSection::class.java
                    "CANCELLATION_POLICY" -> CancellationSectionDetails::class.java
                    "BOOKING_DETAILS" -> BookingDetails2::class.java
                    "GOLD" -> GoldSection::class.java
                    "PAYMENT_DETAILS" -> PaymentDetails::class.java
                    "CANCELLATION_DETAILS" -> CancellationDetails::class.java
                    "ACTION_ITEM" -> ActionItemDetails::class.java
                    "MULTI_LINE" -> MultiLineSection::class.java
                    "STATE" -> StateSection::class.java
                    else -> null
                }

                // Stays null for an unknown type or when there is no "data" object.
                var data: SectionContent? = null
                if (sectionDataClass != null) {
                    // getAsJsonObject returns null when there is no "data" member.
                    jsonObject.getAsJsonObject("data")?.let {
                        // Every class in the when implements SectionContent, so the result can be
                        // stored as data.
                        data = ResponseParser.fromJson2(it.toString(), sectionDataClass)
                    }
                }
                // An unknown type keeps its name as sent, with null data, so callers can tell it
                // apart and skip it.
                return TypeData(sectionName, data)
            }
        }
    }

    /**
     * The restaurant's name and address with what the call and directions buttons need.
     */
    data class RestaurantInfoSection(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subTitle: TextData? = null,
        @Expose @SerializedName("res_id") val resId: Int? = null,
        @Expose @SerializedName("phone") val phone: String? = null,
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null
    ) : TypeData.SectionContent

    /**
     * The header image of the page.
     */
    data class ImageHeaderSection(
        @Expose @SerializedName("image_url") val imageURL: String? = null
    ) : TypeData.SectionContent

    /**
     * Date and guest rows of the booking, and the rules behind an optional action text.
     */
    data class BookingDateTimeInfo(
        @Expose @SerializedName("date_key") val dateKey: String? = null,
        @Expose @SerializedName("date_value") val dateValue: String? = null,
        @Expose @SerializedName("guest_key") val guestKey: String? = null,
        @Expose @SerializedName("guest_value") val guestValue: String? = null,
        @Expose @SerializedName("rules") val rules: RulesDetailsModel? = null
    ) : TypeData.SectionContent

    /**
     * The rules opened from the booking rows: the action's text and the lines shown.
     */
    data class RulesDetailsModel(
        @Expose @SerializedName("action") val actionData: ActionData? = null,
        @Expose @SerializedName("list") val ruleList: ArrayList<MultiLineModel>? = null
    ) : Serializable

    /**
     * A button's text and, where it opens an address, that address.
     */
    data class ActionData(
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("url") val actionURL: String? = null
    ) : Serializable

    /**
     * The entry code: the QR payload, its texts and the OTP.
     */
    data class QrCodeSection(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("payload") val payloadStr: String? = null,
        @Expose @SerializedName("otp") val otp: String? = null
    ) : TypeData.SectionContent

    /**
     * The rating row, shown only when the flag is true.
     */
    data class RatingSection(
        @Expose @SerializedName("show_rating") val shouldShowRatingSection: Boolean? = null,
        @Expose @SerializedName("rating_data") val ratingData: RatingData = RatingData()
    ) : TypeData.SectionContent

    /**
     * The cancellation policy: a title and its key-value rows.
     */
    data class CancellationSectionDetails(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("list") val listCancellationDetails: List<CancellationPolicyItem>? = null
    ) : TypeData.SectionContent

    /**
     * One row of the cancellation policy; bottom_padding is the space below it, null when the
     * server sends none.
     */
    data class CancellationPolicyItem(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("bottom_padding") val bottomPadding: Int? = null
    ) : Serializable

    /**
     * The booked categories with their quantities.
     */
    data class BookingDetails2(
        @Expose @SerializedName("categories") val categories: List<BookingCategory>? = null
    ) : TypeData.SectionContent

    /**
     * One booked category; quantity is null when the server omits it.
     */
    data class BookingCategory(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("quantity") val quantity: Int? = null
    ) : Serializable

    /**
     * The gold membership offer: texts, background image and its button.
     */
    data class GoldSection(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("bg_url") val bgUrl: String? = null,
        @Expose @SerializedName("button") val actionButton: ButtonData? = null
    ) : TypeData.SectionContent

    /**
     * The payment footer and the rows of its sheet.
     */
    data class PaymentDetails(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("icon_url") val iconURL: String? = null,
        @Expose @SerializedName("action") val actionData: ActionData? = null,
        @Expose @SerializedName("list") val listPaymentDetails: List<PaymentDetailItem>? = null
    ) : TypeData.SectionContent

    /**
     * One payment row; a separator follows it only when the flag is 1.
     */
    data class PaymentDetailItem(
        @Expose @SerializedName("key") val key: TextData? = null,
        @Expose @SerializedName("value") val value: TextData? = null,
        @Expose @SerializedName("show_separator") val shouldShowSeparator: Int? = null
    ) : Serializable

    /**
     * The cancel footer and its sheet: the reasons to pick from, a message and the button.
     */
    data class CancellationDetails(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("icon_url") val iconURL: String? = null,
        @Expose @SerializedName("message") val confirmationMessage: TextData? = null,
        @Expose @SerializedName("action") val actionData: ActionData? = null,
        @Expose @SerializedName("reasons") val listPaymentDetails: List<CancellationReason>? = null
    ) : TypeData.SectionContent

    /**
     * A cancellation reason: the code sent with the cancellation and its text.
     */
    data class CancellationReason(
        @Expose @SerializedName("code") val code: Int? = null,
        @Expose @SerializedName("title") val title: String? = null
    ) : Serializable

    /**
     * A footer that opens a deeplink (chat), with its own icon.
     */
    data class ActionItemDetails(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("icon_url") val iconURL: String? = null,
        @Expose @SerializedName("icon") val icon: IconData? = null,
        @Expose @SerializedName("deeplink") val deeplink: String? = null
    ) : TypeData.SectionContent

    /**
     * The booking's state line in its colour.
     */
    data class StateSection(
        @Expose @SerializedName("text") val stateText: TextData? = null,
        @Expose @SerializedName("color") val stateColor: ColorData? = null
    ) : TypeData.SectionContent

    /**
     * A block of text lines on a coloured background, with an optional action under it. Paddings
     * are in dp and are turned into spacing dimensions by InfinityNavigator.getSpacingForCount.
     */
    data class MultiLineSection(
        @Expose @SerializedName("list") val multiLineList: List<MultiLineModel>? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("button") val actionData2: ButtonData? = null
    ) : TypeData.SectionContent

    /**
     * One line of a multi-line block; a separator follows it only when showSeparator is true.
     */
    data class MultiLineModel(
        @Expose @SerializedName("label") val label: TextData? = null,
        @Expose @SerializedName("top_padding") val topPadding: Int? = null,
        @Expose @SerializedName("bottom_padding") val bottomPadding: Int? = null,
        @Expose @SerializedName("show_separator") val showSeparator: Boolean? = null,
        @Expose @SerializedName("separator_color") val separatorColor: ColorData? = null
    ) : Serializable

    /**
     * The rating block of a completed booking: its title and subtitle, the user's rating (null
     * until one is given; the rating bar writes it) and the reasons offered for a low rating.
     */
    data class RatingData(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subTitle: String? = null,
        @Expose @SerializedName("rating") var rating: Int? = null,
        @Expose @SerializedName("reasons") val reasonsList: List<RatingReasonsData>? = null
    ) : Serializable

    /**
     * One reason for a low rating: the code sent with the rating and its text.
     */
    data class RatingReasonsData(
        @Expose @SerializedName("code") val code: Int? = null,
        @Expose @SerializedName("title") val title: String? = null
    ) : Serializable
}
