/*
 * Holds a refund-info page: a title and a list of mixed refund-info items, each parsed through
 * RefundInfoItem's deserializer.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoldRefundInfoNextPageActionData(
    @SerializedName("page_title")
    @Expose
    val pageTitle: String?,

    @SerializedName("page_items")
    @Expose
    val sectionItems: List<RefundInfoItem>?
) : Serializable {

    /**
     * RefundInfoNextPageItemDeserializer reads these key and type strings, so changing one changes
     * which JSON items it recognizes.
     */
    companion object {
        const val TYPE = "type"
        const val TYPE_CALCULATION_ITEM = "CALCULATION_ITEM"
        const val TYPE_BUTTON_ITEM = "BUTTON_ITEM"
        const val TYPE_ITEM_SEPERATOR = "ITEM_SEPERATOR"
    }
}
