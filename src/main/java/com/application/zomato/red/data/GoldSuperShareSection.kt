/*
 * A Sections subtype that Gson fills from JSON with share content: title and subtitle text, a code
 * box, an info box, a share button, a plain share text string and a disclaimer. Every field is a
 * nullable val that starts as null, so any missing key leaves its field null.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

class GoldSuperShareSection : Sections() {
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null

    @Expose
    @SerializedName("subtitle")
    val subTitleData: TextData? = null

    @Expose
    @SerializedName("code_box")
    val superCodeBox: GoldSuperCodeData2? = null

    @Expose
    @SerializedName("info_box")
    val superInfoBox: GoldSuperInfoData2? = null

    @Expose
    @SerializedName("button")
    val buttonShareData: ButtonData? = null

    @Expose
    @SerializedName("share_text")
    val shareText: String? = null

    @Expose
    @SerializedName("disclaimer")
    val superDisclaimer: TextData? = null
}
