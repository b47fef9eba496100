/*
 * Top-level Gson model of an editorial review, combining text fields with nested credit, card,
 * header, section list, share, ads metadata and action objects. It is Serializable, so the whole
 * tree can be passed through Java serialization as long as every nested type is Serializable too.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.ActionButton
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.zdatakit.restaurantModals.KeyValue

import java.io.Serializable
import java.util.ArrayList

class EditorialReview : Serializable {
    /**
     * The non-null text fields start as empty strings, so an absent key leaves them as "" rather
     * than null.
     */
    @Expose
    @SerializedName("footer_text")
    val footerText: String = ""

    @Expose
    @SerializedName("know_more_text")
    val knowMoreText: String = ""

    @Expose
    @SerializedName("title")
    val title: String = ""

    @Expose
    @SerializedName("subtitle")
    val subtitle: String = ""

    @Expose
    @SerializedName("credits")
    var credits: ArtistCredit? = null

    @Expose
    @SerializedName("card")
    val editorialReviewCard: EditorialReviewCard? = null

    @Expose
    @SerializedName("header")
    var header: EditorialReviewHeader? = null

    @Expose
    @SerializedName("sections")
    var sections: ArrayList<EditorialReviewSection>? = null

    @Expose
    @SerializedName("share_data")
    val shareData: ShareData? = null

    @SerializedName("ads_meta_data")
    @Expose
    val adsMetaData: ArrayList<KeyValue>? = null

    @SerializedName("actions")
    @Expose
    var actions: List<ActionButton>? = null
}
