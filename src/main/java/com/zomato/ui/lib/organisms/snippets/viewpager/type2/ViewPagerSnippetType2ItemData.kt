/*
 * One entry of a tab's items list: a header, a title, three subtitles, a button and an id, all
 * nullable Gson-mapped fields.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * JSON keys are shifted against the property names: "subtitle" fills subtitle1, "subtitle1" fills
 * subtitle2, "subtitle2" fills subtitle3, and id is read from the "type" key.
 */
data class ViewPagerSnippetType2ItemData(
    @Expose @SerializedName("header") val header: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle3: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("type") val id: String? = null
) : UniversalRvData, Serializable
