/*
 * Gson model of the instruction suggestions reply. Container matches the outer JSON object and
 * holds the payload under its "response" key, which InstructionRepoImpl unwraps. Every field is
 * nullable with a null default, so absent keys stay null.
 */
package com.library.zomato.ordering.instructions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.CrystalSnippetItemsData
import com.library.zomato.ordering.crystalrevolution.data.HeaderData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

open class InstructionsFetchResponse(
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("header_data") val header: HeaderData? = null,
    @Expose @SerializedName("bottom_text") val bottomText: TextData? = null,
    @Expose @SerializedName("items") val items: List<CrystalSnippetItemsData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null) : Serializable {

    class Container : Serializable {
        @Expose @SerializedName("response")
        var response: InstructionsFetchResponse? = null
            /**
             * The setter is private, so the value is filled only by Gson through reflection.
             */
            private set
    }
}
