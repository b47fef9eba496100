/*
 * Gson model for one booked event ticket, with venue, timing, price, quantity and QR code fields
 * taken from the named JSON keys. It implements Serializable, so a whole ticket can be written
 * with Java serialization, which works because every field here is a string, a number or an Int?.
 */
package com.application.zomato.zomaland.data.tickets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ticket : Serializable {

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("end_date")
    @Expose
    var endDate: String? = null

    @SerializedName("event_name")
    @Expose
    var eventName: String? = null

    @SerializedName("event_venue_name")
    @Expose
    var eventVenueName: String? = null

    /**
     * The primitive Int and Double fields keep their 0 default when the key is missing, so a value
     * of 0 cannot be told apart from an absent key.
     */
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("info_text")
    @Expose
    var infoText: String? = null

    @SerializedName("info_text_color")
    @Expose
    var infoTextColor: String? = null

    @SerializedName("latitude")
    @Expose
    var latitude: Double = 0.toDouble()

    @SerializedName("longitude")
    @Expose
    var longitude: Double = 0.toDouble()

    @SerializedName("max_allowed")
    @Expose
    var maxAllowed: String? = null

    @SerializedName("max_allowed_short")
    @Expose
    var maxAllowedShort: String? = null

    @SerializedName("order_id")
    @Expose
    var orderId: Int = 0

    /**
     * The price arrives as ready-made text, while totalCost holds the raw integer.
     */
    @SerializedName("price_formatted")
    @Expose
    var priceFormatted: String? = null

    @SerializedName("qr_code")
    @Expose
    var qrCode: String? = null

    @SerializedName("qr_subtitle")
    @Expose
    var qrSubtitle: String? = null

    @SerializedName("quantity")
    @Expose
    var quantity: Int = 0

    /**
     * Unlike the other numeric fields this one is nullable, so a missing show_chat key leaves null
     * rather than 0.
     */
    @SerializedName("show_chat")
    @Expose
    var showChat: Int? = null

    @SerializedName("sponsor_image_url")
    @Expose
    var sponsorImageUrl: String? = null

    @SerializedName("sponsor_text")
    @Expose
    var sponsorText: String? = null

    @SerializedName("start_date")
    @Expose
    var startDate: String? = null

    @SerializedName("start_date_formatted")
    @Expose
    var startDateFormatted: String? = null

    @SerializedName("status")
    @Expose
    var status: Int = 0

    @SerializedName("ticket_disclaimer")
    @Expose
    var ticketDisclaimer: String? = null

    @SerializedName("ticket_id")
    @Expose
    var ticketId: Int = 0

    @SerializedName("time_formatted")
    @Expose
    var timeFormatted: String? = null

    @SerializedName("total_cost")
    @Expose
    var totalCost: Int = 0

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    /**
     * userTicketId is a string, unlike the numeric id, orderId and ticketId fields.
     */
    @SerializedName("user_ticket_id")
    @Expose
    var userTicketId: String? = null
}
