/*
 * Common type for ticket section items, which Gson parses through ZLTicketSectionItemDeserializer.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ZLTicketSectionItemDeserializer::class)
interface ZLTicketSectionItem {
    var type: String?
    companion object
}
