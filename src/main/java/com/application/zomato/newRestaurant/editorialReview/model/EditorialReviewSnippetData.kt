/*
 * Turns an EditorialReview into a restaurant-page snippet row and reports its ad impression. The
 * constructor copies the card's title, body, image, button, tag and product image. When the card
 * has no title or body, it falls back to the first section's header title or description. Tracking
 * uses a RestaurantPreferences key built from the item type: trackImpression sets a flag under
 * that key, and shouldTrack returns true only when isBookmarked for that key is false.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import android.text.TextUtils
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantPreferences
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.sexyadapter.AdapterItem
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.zdatakit.restaurantModals.KeyValue

class EditorialReviewSnippetData (
    editorialReview: EditorialReview,
    private val trackingIndex: RestaurantPreferences?
) :
    AdapterItem(), CustomRestaurantData, ImpressionTracker {

    var title: String? = null

    var description: CharSequence? = null

    var backgroundImageUrl: String? = null

    var buttonText: String? = null

    var tagText: String? = null

    private val adsMetaData: ArrayList<KeyValue>?

    var productImageUrl: String? = null

    /**
     * Derived from type, so with type 137 the key is "137" and every snippet of this class shares
     * it.
     */
    private val trackingKey: String
        get() = type.toString()

    init {
        // Set first so that trackingKey and adapters see 137.
        type = 137

        title = editorialReview.editorialReviewCard?.title
        // Fall back to the first section when the card has no title or body
        if (TextUtils.isEmpty(title) && !ListUtils.isEmpty(editorialReview.sections)) {
            title = editorialReview.sections?.get(0)?.sectionHeader?.title
        }
        // A missing body is formatted as an empty string, which lets the fallback check below
        // trigger.
        description = MarkdownFormatter.format(editorialReview.editorialReviewCard?.bodyText ?: "")
        if (TextUtils.isEmpty(description) && !ListUtils.isEmpty(editorialReview.sections)) {
            description = MarkdownFormatter.format(editorialReview.sections?.get(0)?.description ?: "")
        }
        backgroundImageUrl = editorialReview.editorialReviewCard?.imageUrl
        buttonText = editorialReview.editorialReviewCard?.buttonText
        tagText = editorialReview.editorialReviewCard?.tagText
        adsMetaData = editorialReview.adsMetaData

        productImageUrl = editorialReview.header?.productImageUrl
    }

    override fun shouldTrack(): Boolean {
        // With no preferences object the comparison is null == false, which is false, so nothing
        // is tracked.
        return trackingIndex?.isBookmarked(trackingKey) == false
    }

    override fun trackImpression(position: Int) {
        // Sends the review's adsMetaData, which may be null.
        AnalyticsTracker.trackJadImpression(adsMetaData)
        trackingIndex?.setFlag(trackingKey, true)
    }
}
