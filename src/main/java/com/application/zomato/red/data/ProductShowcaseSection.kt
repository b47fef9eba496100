/*
 * A Sections subtype that holds a showcase block read from JSON: a title, a subtitle and footer
 * text as TextData, a ButtonData CTA, and plain strings for the image, heading and subheading.
 * Every field is a nullable var that starts as null, so any field can still be changed after
 * parsing.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

class ProductShowcaseSection: Sections() {

    @SerializedName("footer_text")
    @Expose
    var footerText: TextData? = null

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null

    @SerializedName("cta")
    @Expose
    var cta: ButtonData? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("heading")
    @Expose
    var heading: String? = null

    @SerializedName("subheading")
    @Expose
    var subheading: String? = null

}
