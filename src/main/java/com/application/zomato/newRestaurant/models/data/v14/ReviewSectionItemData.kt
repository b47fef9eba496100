/*
 * Maps the JSON of a restaurant page's review section onto one Gson model: each field is bound to
 * its JSON key by @SerializedName and marked with @Expose, so it stays included when Gson is set
 * to drop fields that lack that annotation. The section carries rating data, fake-review banners
 * and advisories, highlighted, expert, user and personal review lists with their counts, and
 * editorial and recommendation data. The class implements RestaurantSectionItem and
 * UniversalRvData, so the same parsed object can be passed wherever either type is expected.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.application.zomato.data.RecommendationStatus
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.FakeReviewAdvisoryData
import com.zomato.restaurantkit.newRestaurant.data.FamousReviewers
import com.zomato.restaurantkit.newRestaurant.data.HighlightedReviews
import com.zomato.restaurantkit.newRestaurant.data.ResRatingMeta
import com.zomato.restaurantkit.newRestaurant.data.RestaurantKitRestaurant
import com.zomato.restaurantkit.newRestaurant.data.ReviewSectionText
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewHighlights
import com.zomato.zdatakit.userModals.UserRating

import java.util.ArrayList

/**
 * Every constructor parameter is required, so the class has no no-arg constructor, and Gson then
 * builds it without calling the constructor. The Kotlin defaults, such as 0 for blogPostCount and
 * the counts or null for the optional parts, therefore apply only when the class is built in
 * Kotlin code. A missing JSON key leaves a non-null field such as highlightReview, famousReviewers
 * or reviewContainers null at runtime, so callers reading parsed data should not rely on the
 * declared non-null types.
 */
data class ReviewSectionItemData(
        @SerializedName("reviews_section_text")
        @Expose
        var reviewSectionText: ReviewSectionText? = null,

        @SerializedName("res_rating_meta")
        @Expose
        var resRatingMeta: ResRatingMeta? = null,

        @SerializedName("rating")
        @Expose
        val ratingData: UserRating? = null,

        @SerializedName("has_fake_reviews")
        @Expose
        val hasFakeReviews: Int,

        @SerializedName("fake_reviews_header_banner")
        @Expose
        val fakeReviewsHeaderBanner: FakeReviewsHeaderBanner? = null,

        @SerializedName("fake_review_card")
        @Expose
        val fakeReviewAdvisory: FakeReviewAdvisoryData? = null,

        @SerializedName("highlighted_reviews")
        @Expose
        var highlightedReviews: HighlightedReviews? = null,

        @SerializedName("trusted_reviews_image")
        @Expose
        var trustedReviewImageUrl: String? = null,

        @SerializedName("show_rating_flow")
        @Expose
        var showRatingFlow: Int?,

        @SerializedName("show_review_flow")
        @Expose
        var showReviewFlow: Int?,

        @SerializedName("famous_reviewers")
        @Expose
        var famousReviewers: FamousReviewers,

        @SerializedName("review_highlights")
        @Expose
        var reviewHighlights: ReviewHighlights? = null,

        @SerializedName("highlight_review")
        @Expose
        var highlightReview: String,

        @SerializedName("expert_reviews")
        @Expose
        var expertReviewContainers: ArrayList<Review.Container>,

        @SerializedName("reviews")
        @Expose
        var reviewContainers: ArrayList<Review.Container>,

        @SerializedName("blog_posts_count")
        @Expose
        var blogPostCount: Int = 0,

        @SerializedName("my_review")
        @Expose
        var myReviewsContainer: ArrayList<Review.Container>? = null,

        @SerializedName("highlights")
        @Expose
        var highlights: RestaurantKitRestaurant.HighlightItems,

        @SerializedName("all_reviews_count")
        @Expose
        var userReviewCount: Int = 0,

        @SerializedName("my_reviews_count")
        @Expose
        var userMyReviewCount: Int = 0,

        @SerializedName("top_reviews_count")
        @Expose
        var userTopReviewCount: Int = 0,

        @SerializedName("network_reviews_count")
        @Expose
        var userNetworkReviewCount: Int = 0,

        @SerializedName("recommendation_status")
        @Expose
        val recommendationStatus: RecommendationStatus? = null,

        @SerializedName("editorial_review")
        @Expose
        val editorialReview: EditorialReview? = null
) : RestaurantSectionItem, UniversalRvData
