/*
 * Section header parsed from JSON that also implements EditorialCardItem by mapping its own fields
 * onto the interface's title, subtitle, color and image properties.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.application.zomato.newRestaurant.editorialReview.model.EditorialCardItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EditorialReviewSectionHeader : EditorialCardItem, Serializable {

    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("title_color")
    var titleTextColor: String? = null
    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null
    @Expose
    @SerializedName("subtitle_color")
    var subtitleTextColor: String? = null
    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null

    /**
     * Each interface property here is a getter over a backing field, so later assignments to the
     * fields show through immediately.
     */
    override val image: String?
        get() = this.imageUrl

    /**
     * Adds nothing: returns the view type already supplied by EditorialCardItem.
     */
    override fun getType(): Int {
        return super.getType()
    }

    override val titleText: String?
        get() = this.title

    override val subtitleText: String?
        get() = this.subtitle

    override val titleColor: String?
        get() = this.titleTextColor

    override val subtitleColor: String?
        get() = this.subtitleTextColor
}
