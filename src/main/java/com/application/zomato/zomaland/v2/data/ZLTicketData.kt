/*
 * Describes one event ticket as sent by the server. It holds display texts, an image, a background
 * colour, a click action and the QR code payload string. It also holds purchase details such as
 * item, order, city, payment mode, quantity, cost and currency. Gson fills it from the snake_case
 * keys in the annotations, and Serializable lets the whole object be passed on as one value.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * All twenty fields default to null, which makes Kotlin emit a no-argument constructor, so keys
 * missing from the payload stay null. Several names differ from their keys: ticketId reads
 * "user_ticket_id", purchaseQuantity reads "quantity" and purchaseCost reads "total_cost".
 */
data class ZLTicketData(
        @SerializedName("click_action") @Expose val clickActionData: ActionItemData? = null,
        @SerializedName("type") @Expose val type: String? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("image") @Expose val imageData: ImageData? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
        @SerializedName("qr_code") @Expose val qrCodeData: String? = null,
        @SerializedName("user_ticket_id") @Expose val ticketId: String? = null,
        @SerializedName("subtitle3") @Expose val subtitle3: TextData? = null,
        @SerializedName("subtitle4") @Expose val subtitle4: TextData? = null,
        @SerializedName("subtitle5") @Expose val subtitle5: TextData? = null,
        @SerializedName("item_id") @Expose val itemId: Int? = null,
        @SerializedName("order_id") @Expose val orderId: Int? = null,
        @SerializedName("event_city_id") @Expose val eventCityId: Int? = null,
        @SerializedName("event_city_name") @Expose val eventCityName: String? = null,
        @SerializedName("payment_mode") @Expose val paymentMode: String? = null,
        @SerializedName("quantity") @Expose val purchaseQuantity: Int? = null,
        @SerializedName("total_cost") @Expose val purchaseCost: Float? = null,
        @SerializedName("currency") @Expose val currencyUnit: String? = null
): Serializable
