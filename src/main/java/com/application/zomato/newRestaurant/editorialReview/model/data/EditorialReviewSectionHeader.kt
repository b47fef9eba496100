package com.application.zomato.newRestaurant.editorialReview.model.data

import com.application.zomato.newRestaurant.editorialReview.model.EditorialCardItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Section header that also serves as an EditorialCardItem, mapping its JSON fields onto that
 * interface's getters.
 */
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

    override fun getImage(): String? {
        return this.imageUrl
    }

    /**
     * Keeps the view type from EditorialCardItem unchanged.
     */
    override fun getType(): Int {
        return super.getType()
    }

    override fun getTitleText(): String? {
        return this.title
    }

    override fun getSubtitleText(): String? {
        return this.subtitle
    }

    override fun getTitleColor(): String? {
        return this.titleTextColor
    }

    override fun getSubtitleColor(): String? {
        return this.subtitleTextColor
    }
}
