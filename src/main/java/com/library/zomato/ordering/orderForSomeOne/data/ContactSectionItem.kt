/*
 * Gson model for one contact row, usable in a recycler list through UniversalRvData, with display
 * texts, an optional right button and the id that deletion sends.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ContactSectionItem : UniversalRvData{
    @Expose
    @SerializedName("subtitle1")
    val subtitleData:TextData? = null

    @Expose
    @SerializedName("title")
    val titleData:TextData? = null

    @Expose
    @SerializedName("id")
    val id:String? = null

    @Expose
    @SerializedName("right_button")
    val rightButton:ButtonData? = null

    /**
     * The only mutable field, so selection can change after parsing; it defaults to false when the
     * key is missing.
     */
    @Expose
    @SerializedName("is_selected")
    var isSelected:Boolean = false
}
