/*
 * Holds a promo's images, terms, colors, titles, button texts and voucher code parsed by Gson, and
 * the class also implements UniversalRvData.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

class OrderPromo : UniversalRvData, Serializable {

    /**
     * The String properties start as empty strings and terms starts as an empty list. An absent
     * key therefore leaves that default in place, while an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("image")
    @Expose
    var image: String? = ""

    @SerializedName("promo_image")
    @Expose
    var promoImage: String? = ""

    @SerializedName("terms")
    @Expose
    var terms: ArrayList<String>? = ArrayList()

    @SerializedName("header_title")
    @Expose
    var heading: TextData? = null

    @SerializedName("code_available")
    @Expose
    var codeAvailable: Boolean? = false

    @SerializedName("card_bg_color")
    @Expose
    var cardBgColor: String? = ""

    @SerializedName("button_bg_color")
    @Expose
    var buttonBgColor: String? = ""

    @SerializedName("button_border_color")
    @Expose
    var buttonBorderColor: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("sub_title")
    @Expose
    var subtitle: String? = ""

    @SerializedName("button_title")
    @Expose
    var buttonTitle: TextObject? = null

    /**
     * This key begins with a capital B, and Gson matches keys case-sensitively, so the JSON must
     * spell it Button_sub_title exactly.
     */
    @SerializedName("Button_sub_title")
    @Expose
    var buttonSubTitle: TextObject? = null

    /**
     * The keys sub_title1 and title1 fill structured TextObject values that sit alongside the
     * plain sub_title and title strings.
     */
    @SerializedName("sub_title1")
    @Expose
    var subtitleData: TextObject? = null

    @SerializedName("title1")
    @Expose
    var titleData: TextObject? = null

    @Expose
    @SerializedName("voucher_code")
    var voucherCode: String? = ""
}
