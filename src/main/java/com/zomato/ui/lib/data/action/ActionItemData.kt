/*
 * Action attached to UI data; ActionItemJsonDeserializer builds it instead of plain field mapping,
 * so actionData can hold a payload whose class depends on actionType.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(ActionItemJsonDeserializer::class)
data class ActionItemData(@Expose @SerializedName("type") val actionType: String? = null, val actionData: Any? = null, var actionIdentifier: Int = Int.MIN_VALUE, val postBackParams: String? = null): Serializable {

    /**
     * JSON keys read by the deserializer (TYPE, POSTBACK_PARAMS) alongside known actionType
     * values.
     */
    companion object {
        const val TYPE="type"
        const val TYPE_DEEPLINK="deeplink"
        const val TYPE_REMOVE_SNIPPET="remove_snippet"
        const val POSTBACK_PARAMS = "postback_params"
    }
}
