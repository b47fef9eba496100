/*
 * Gson model for the first deal card layout in a deals tab, carrying background colours, a tag, an
 * image, a title, a description, stacked subtitles, a two-text button, a CTA button and a footer
 * composite label. It serves both as a DealsSectionItem for the deals listing and as a
 * DealsCardNetworkData for the UI library's deal card snippet. getNetworkDataType hands back its
 * type, so the string that chose this class during parsing also identifies the card to the snippet
 * interface.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel
import com.zomato.ui.lib.organisms.snippets.deals.type1.DealsCardNetworkData
import com.zomato.ui.lib.organisms.snippets.deals.type1.TwoTextButtonData
import java.io.Serializable

/**
 * Fields are var, so they can be changed after parsing, and the class is Serializable. The JSON
 * keys "bg_color2" and "bg_color3" map to bgColorFooter and bgColorSubtitle1, so renaming those
 * properties leaves the wire format unchanged.
 */
class DealsCardNetworkDataType1(
    @SerializedName("type")
    @Expose
    override var type: String? = null,

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,

    @SerializedName("tag")
    @Expose
    var tag: TagData? = null,

    @SerializedName("image")
    @Expose
    var image: ImageData? = null, // card image,

    @SerializedName("title")
    @Expose
    var title: TextData? = null,

    @SerializedName("description")
    @Expose
    var description: TextData? = null,

    @SerializedName("vertical_subtitles")
    @Expose
    var verticalSubtitles: List<TextData>? = null, // details about the deal vertically aligned

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: TextData? = null,

    @SerializedName("button")
    @Expose
    var button: TwoTextButtonData? = null, // Button with two text

    @SerializedName("button2")
    @Expose
    var button2: ButtonData? = null, // Cta button

    @SerializedName("footer_composite_text")
    @Expose
    var footerCompositeText: CompositeTextLabel? = null, // Composite text at the very bottom

    @SerializedName("bg_color2")
    @Expose
    var bgColorFooter: ColorData? = null, // Composite text background

    @SerializedName("bg_color3")
    @Expose
    var bgColorSubtitle1: ColorData? = null // Subtitle1 background

) : DealsSectionItem, DealsCardNetworkData, Serializable {
    /**
     * Returns type unchanged. When the card is built by DealsPageTabSectionItemDeserializer this
     * is "DEAL_CARD_TYPE_1", and it is null if the card was constructed without a type.
     */
    override fun getNetworkDataType(): String? {
        return type
    }
}
