/*
 * Open serializable Gson model of a card with a title, a subtitle, a code with tap-to-copy text, a
 * button with type, title and link, and an image. Most fields have a matching colour string.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class GoldCardData : Serializable {
    /**
     * Every field defaults to an empty string and is typed non-null. Gson sets fields by
     * reflection, though, so a JSON null is stored as-is and a read can still return null.
     */
    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("subtitle")
    @Expose
    var subtitle: String = ""

    @SerializedName("share_text")
    @Expose
    var shareText: String = ""

    @SerializedName("code")
    @Expose
    var code: String = ""

    @SerializedName("bg_color")
    @Expose
    var bgColor: String = ""

    @SerializedName("tap_to_copy")
    @Expose
    var tapToCopy: String = ""

    @SerializedName("button_type")
    @Expose
    var buttonType: String = ""

    @SerializedName("button_title")
    @Expose
    var buttonTitle: String = ""

    @SerializedName("button_link")
    @Expose
    var buttonLink: String = ""

    @SerializedName("image")
    @Expose
    var image: String = ""

    @SerializedName("title_color")
    @Expose
    var titleColor: String = ""

    @SerializedName("subtitle_color")
    @Expose
    var subtitleColor: String = ""

    @SerializedName("code_color")
    @Expose
    var codeColor: String = ""

    @SerializedName("tap_to_copy_color")
    @Expose
    var tapToCopyColor: String = ""

    @SerializedName("button_bg_color")
    @Expose
    var buttonBgColor: String = ""

    @SerializedName("button_title_color")
    @Expose
    var buttonTitleColor: String = ""

}
