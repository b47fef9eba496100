/*
 * Holds one ticket's code entry as parsed from JSON by Gson: display texts, the QR code string,
 * the background colour and the order and event details. Every property is nullable and defaults
 * to null, so any key missing from the payload simply stays null. Implementing ZLTicketSectionItem
 * lets the entry sit in a ticket's list of sections, and Serializable lets the whole object go
 * through Java serialization.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * The JSON keys are offset by one from the property names: subtitle1 reads "subtitle", subtitle2
 * reads "subtitle1", and so on up to subtitle5, which reads "subtitle4". Renaming a property or
 * key must keep this mapping. The type property overrides the one declared by ZLTicketSectionItem.
 */
data class ZLFullTicketCodeData(
    @SerializedName("type") @Expose override var type: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle1: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle2: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle3: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle4: TextData? = null,
    @SerializedName("subtitle4") @Expose val subtitle5: TextData? = null,
    @SerializedName("user_ticket_id") @Expose val ticketId: String? = null,
    @SerializedName("qr_code") @Expose val qrCodeData: String? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("item_id") @Expose val itemId: Int? = null,
    @SerializedName("order_id") @Expose val orderId: Int? = null,
    @SerializedName("event_date") @Expose val eventDate: String? = null,
    @SerializedName("event_city_id") @Expose val eventCityId: Int? = null,
    @SerializedName("event_city_name") @Expose val eventCityName: String? = null,
    @SerializedName("payment_mode") @Expose val paymentMode: String? = null,
    @SerializedName("quantity") @Expose val purchaseQuantity: Int? = null,
    @SerializedName("total_cost") @Expose val purchaseCost: Float? = null,
    @SerializedName("currency") @Expose val currencyUnit: String? = null
) : ZLTicketSectionItem, Serializable
