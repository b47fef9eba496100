/*
 * Carries the content of a gold share card: title, subtitle, code box, info box, disclaimer, share
 * button and the text to share.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * Unlike the sibling data classes, this has no equals, copy or constructor parameters; its vals
 * start as null and only Gson's reflection fills them, so Kotlin code cannot set them.
 */
class CrystalGoldSuperShareData {
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null

    @SerializedName("subtitle")
    @Expose
    val subTitleData: TextData? = null

    @SerializedName("code_box")
    @Expose
    val superCodeBox: GoldSuperCodeData? = null

    @SerializedName("info_box")
    @Expose
    val superInfoBox: GoldSuperInfoData? = null

    @SerializedName("disclaimer")
    @Expose
    val superDisclaimer: TextData? = null

    @SerializedName("button")
    @Expose
    val buttonShareData: ButtonData? = null

    /**
     * shareText is a raw String, not TextData, so it carries no styling.
     */
    @SerializedName("share_text")
    @Expose
    val shareText: String? = null
}
