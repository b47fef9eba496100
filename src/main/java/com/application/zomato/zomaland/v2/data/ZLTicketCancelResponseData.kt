/*
 * Carries a reply to a ticket cancellation: a status, a message, a ticket-detail deeplink, an
 * action and string postback parameters, all mapped by Gson.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

/**
 * Every field defaults to null, so keys missing from the JSON stay null. As a plain class, equals
 * compares identity, not contents.
 */
class ZLTicketCancelResponseData(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("ticket_detail_deeplink") @Expose val ticketDeeplink: String? = null,
    @SerializedName("action") @Expose val action: String? = null,
    @SerializedName("postback_params") @Expose val postbackParams: HashMap<String, String>? = null
) : Serializable
