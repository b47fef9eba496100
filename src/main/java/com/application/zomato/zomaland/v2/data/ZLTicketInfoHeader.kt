/*
 * Describes the header section of a ticket screen, with a title, icon, background colour and
 * payment-success flag. It is the item ZLTicketSectionItemDeserializer builds for the
 * TICKET_HEADER type.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * type is a var because it overrides ZLTicketSectionItem; paymentSuccess is false unless given.
 */
data class ZLTicketInfoHeader(@Expose @SerializedName("type") override var type:String? = null,
                                   @Expose @SerializedName("title") val title:TextData? = null,
                                   @Expose @SerializedName("icon") val iconData:IconData? = null,
                                   @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
                              @Expose @SerializedName("payment_success") val paymentSuccess: Boolean? = false) : Serializable,ZLTicketSectionItem {
}
