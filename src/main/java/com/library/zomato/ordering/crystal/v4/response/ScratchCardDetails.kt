/*
 * Describes a scratch card as a Gson-parsed model that also implements UniversalRvData, so it can
 * be passed wherever that type is expected. It carries an amount, an isBlocking flag and a list of
 * ScratchCardState entries, each pairing a state string with the texts, background image and share
 * button shown for it.
 */
package com.library.zomato.ordering.crystal.v4.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

class ScratchCardDetails : CrystalOperations(), UniversalRvData {
    /**
     * Starts at 0, so it stays 0 when the JSON has no amount key.
     */
    @SerializedName("amount")
    @Expose
    var amount: Int? = 0

    @SerializedName("is_blocking")
    @Expose
    var isBlocking: Boolean? = null

    @SerializedName("states")
    @Expose
    var states: List<ScratchCardState>? = null

    class ScratchCardState : Serializable {
        @SerializedName("state")
        @Expose
        var state: String? = null

        @SerializedName("title")
        @Expose
        var title: TextData? = null

        @SerializedName("subtitle1")
        @Expose
        var subtitle1: TextData? = null

        @SerializedName("subtitle2")
        @Expose
        var subtitle2: TextData? = null

        @SerializedName("bg_image")
        @Expose
        var bg_image: ImageData? = null

        @SerializedName("share_title")
        @Expose
        var share_title: TextData? = null

        @SerializedName("top_title")
        @Expose
        var top_title: TextData? = null

        @SerializedName("share_button")
        @Expose
        var shareButton: ButtonData? = null
    }
}
