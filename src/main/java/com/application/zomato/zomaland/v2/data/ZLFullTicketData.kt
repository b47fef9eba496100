/*
 * Models the full-ticket response: a status code and text, the page title, an ordered list of
 * sections, and an optional footer.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Section elements are typed only by the ZLTicketSectionItem interface, and ZLFullTicketCodeData
 * is one such element.
 */
data class ZLFullTicketData(
    @SerializedName("code") @Expose val code: Int? = null,
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("page_title") @Expose val pageTitle: TextData? = null,
    @SerializedName("sections") @Expose val sectionItems: List<ZLTicketSectionItem>? = null,
    @SerializedName("ticket_footer") @Expose val footerData: ZLFullTicketFooter? = null
) : Serializable
