/*
 * Gson model for the visit history reply. Its nested payload is read from the JSON key "response".
 */
package com.application.zomato.gold.history.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VisitHistoryResponse : Serializable {

    @Expose
    @SerializedName("response")
    val goldVisitHistoryResponse: GoldVisitHistoryResponse? = null

}
