/*
 * Card model that Gson fills with a type string, title, description, image and two composite
 * subtitles. It implements DealDetailsItem, DealsCartSection and DealsCardNetworkData, so one
 * parsed object can sit in deal detail lists and in cart section lists.
 * DealsCartSectionDeserializer picks this class when the type field is DEAL_CARD_TYPE_2.
 */
package com.application.zomato.deals.dealsCart.data

import com.application.zomato.deals.dealDetails.data.DealDetailsItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel
import com.zomato.ui.lib.organisms.snippets.deals.type1.DealsCardNetworkData
import java.io.Serializable

class DealsCardNetworkDataType2(
    @SerializedName("type")
    @Expose
    override val type: String? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("description")
    @Expose
    var description: TextData? = null,

    @SerializedName("image")
    @Expose
    var image: ImageData? = null,

    @SerializedName("composite_subtitle1")
    @Expose
    val compositeSubtitle1: CompositeTextLabel? = null,

    @SerializedName("composite_subtitle2")
    @Expose
    val compositeSubtitle2: CompositeTextLabel? = null
) : DealDetailsItem, DealsCartSection, DealsCardNetworkData, Serializable {

    /**
     * Returns the raw type field, which is null when the JSON had no type.
     */
    override fun getNetworkDataType(): String? = type
}
