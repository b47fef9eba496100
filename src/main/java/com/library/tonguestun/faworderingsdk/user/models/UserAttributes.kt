/*
 * Holds the user's profile as Gson parses it from the data attributes of UserResponse: contact
 * details, QR card data, rating state and prompts, feature flags, the current cafe and token
 * details. Every property is a read-only val defaulting to null, so a key missing from the JSON
 * leaves null and callers must check each one. Nested models come from this package and from the
 * location and payment packages. Raw metadata is kept private as a JsonElement and reaches callers
 * only through getMetadataJson.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.location.models.CafeAddresses
import com.library.tonguestun.faworderingsdk.payment.token.response.TokenAttributes

class UserAttributes {

    @SerializedName("mobile")
    @Expose
    val mobile: String? = null

    @SerializedName("email")
    @Expose
    val email: String? = null

    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("qr_card_number")
    @Expose
    val qrCardNumber: String? = null

    @SerializedName("qr_code")
    @Expose
    val qrCode: String? = null

    @SerializedName("activated")
    @Expose
    val activated: Boolean? = null

    @SerializedName("beneficiary_name")
    @Expose
    val beneficiaryName: String? = null

    @SerializedName("last_unrated_order_id")
    @Expose
    val lastUnratedOrderId: String? = null

    /**
     * A single string as the server sends it, not a list.
     */
    @SerializedName("last_unrated_counters")
    @Expose
    val lastUnratedCounters: String? = null

    @SerializedName("rating_details")
    @Expose
    val ratingDetails: RatingDetails? = null

    @SerializedName("cafe_selected")
    @Expose
    val cafeSelected: Boolean? = null

    @SerializedName("app_rating_status")
    @Expose
    val appRatingStatus: Boolean? = null

    @SerializedName("app_rating_details")
    @Expose
    val appRatingDetails: RatingPrompt? = null

    @SerializedName("e2z_enabled")
    @Expose
    val e2zEnabled: Boolean? = null

    @SerializedName("e2z_balance")
    @Expose
    val e2zBalance: Double? = null

    @SerializedName("have_pin")
    @Expose
    val havePin: Boolean? = null

    @SerializedName("simpl_approved")
    @Expose
    val simplApproved: Boolean? = null

    @SerializedName("required_email_verification")
    @Expose
    val requiredEmailVerification: Boolean? = null

    @SerializedName("current_cafe")
    @Expose
    val currentCafe: CafeAddresses? = null

    @SerializedName("state")
    @Expose
    val state: String? = null

    /**
     * Typed as JsonElement so any JSON shape parses without a fixed model.
     */
    @SerializedName("metadata")
    @Expose
    private val metadata: JsonElement? = null

    // Only a JSON object is returned as text; null or other JSON values give null
    fun getMetadataJson(): String? = if (metadata is JsonNull || metadata == null)
        /**
         * An explicit null in the JSON arrives as JsonNull, while an absent key leaves the field
         * null; both cases end here. For example {"a":1} gives the text {"a":1}, but [1] fails the
         * safe cast and gives null.
         */
        null
    else
        (metadata as? JsonObject)?.toString()

    @SerializedName("pas_details")
    @Expose
    val pasDetails: TokenAttributes? = null

}
