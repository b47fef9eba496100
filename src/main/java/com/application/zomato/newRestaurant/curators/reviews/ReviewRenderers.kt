/*
 * Builds the rows of a restaurant's review section by appending UniversalRvData items to a list
 * the caller supplies. Each companion function appends one block: the section header, the
 * highlights with the review list, the rating summary, or the editorial video card. They use
 * ReviewRowRenderers for the checks and the smaller rows. The functions only append, so the order
 * in which the caller invokes them sets the row order, and nothing is cleared or deduplicated. The
 * size argument is tested with isCountOne to decide whether the advisory row appears and whether
 * highlight rows are suppressed.
 */
package com.application.zomato.newRestaurant.curators.reviews

import com.application.zomato.R
import com.application.zomato.data.RecommendationStatus
import com.application.zomato.newRestaurant.curators.RestaurantSectionCurator
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.application.zomato.newRestaurant.models.ResEditorialReviewFooterData
import com.application.zomato.newRestaurant.models.ResEditorialReviewHeaderData
import com.application.zomato.newRestaurant.models.ResEditorialReviewVideoData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeader
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeaderItem
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.data.FakeReviewAdvisoryData
import com.zomato.restaurantkit.newRestaurant.data.HighlightedReviews
import com.zomato.restaurantkit.newRestaurant.data.ResRatingMeta
import com.zomato.restaurantkit.newRestaurant.data.ReviewSectionText
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewHighlightsData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResTrustworthyData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewHighlights
import com.zomato.zdatakit.userModals.UserRating

class ReviewRenderers {

    companion object builder {

        /**
         * The advisory row goes before the header only when size is exactly 1 and data is
         * non-null. For example, size 1 puts the advisory first, and size 2 skips it. The header
         * with its title and see-all CTA comes next, then a trust row if there is a description.
         */
        fun addSectionHeader(
            reviewSectionText: ReviewSectionText,
            rendererDataList: ArrayList<UniversalRvData>,
            data: FakeReviewAdvisoryData?,
            size: Int
        ) {
            if (ReviewRowRenderers.helper.isCountOne(size) && data != null) {
                rendererDataList.add(data)
            }

            // Header Title
            val titleData = RestaurantSectionHeaderItem()
            titleData.text = reviewSectionText.title

            // CTA Text
            val ctaData = RestaurantSectionHeaderItem()

            ctaData.text = ResourceUtils.getString(R.string.see_all_without_arrow)
            ctaData.suffixIcon = RestaurantSectionHeaderRendererData.getDefaultIcon()

            val sectionHeader = RestaurantSectionHeader(titleData, null, ctaData, null, null)

            // Of the ten layout values, only one is set: the page-side dimension resource. This
            // matches the header that createHeader in ReviewRowRenderers builds.
            val headerRendererData = RestaurantSectionHeaderRendererData(
                "RES_REVIEW",
                sectionHeader,
                null,
                LayoutConfigData(
                    0, 0, 0, 0,
                    0, R.dimen.sushi_spacing_page_side,
                    0, 0, 0, 0
                )
            )

            rendererDataList.add(headerRendererData)

            // A description is enough to add the trust row. The long description and image are
            // passed through even if null.
            if (reviewSectionText.description != null) {
                rendererDataList.add(
                    ResTrustworthyData(
                        reviewSectionText.description,
                        reviewSectionText.descriptionLong,
                        reviewSectionText.image
                    )
                )
            }
        }

        /**
         * Appends, in order, an optional highlights row, an optional recommended-by row, and then
         * either the titled review list with separators or the write-review prompt. If there are
         * neither highlights nor reviews, nothing at all is appended.
         */
        fun addHighlightedReviews(
            highlightedReviews: HighlightedReviews,
            rendererDataList: ArrayList<UniversalRvData>,
            highlights: ReviewHighlights?,
            size: Int,
            meta: ResRatingMeta?,
            status: RecommendationStatus?,
            rating: UserRating?,
            hideFooter: Boolean,
            showFooterDivider: Boolean
        ) {
            // A null review list is treated as empty, so the emptiness check and the loop below
            // need no null handling.
            val reviews = highlightedReviews.reviews ?: ArrayList<Review>()
            val hasReviews = !ListUtils.isEmpty(reviews)
            // Highlights need at least one positive section score and a size other than 1. For
            // example, size 1 with positive scores gives false, so only reviews, if any, are
            // shown.
            val hasHighlights =
                ReviewRowRenderers.helper.hasHighlightScores(highlights) &&
                    !ReviewRowRenderers.helper.isCountOne(size)

            if (hasHighlights || hasReviews) {

                if (hasHighlights) {
                    val viewModels =
                        ArrayList<ReviewHighlightViewModel>(1)
                    val reviewHighlightSections = highlights?.getSections()
                    reviewHighlightSections?.forEach {
                        // Each section score is multiplied by 20 and rounded to the nearest whole
                        // number. For example, 4.3 becomes 86.
                        viewModels.add(
                            ReviewHighlightViewModel(
                                it.sectionTitle, Math.round(
                                    it.score * 20
                                )
                            )
                        )
                    }

                    val viewData = RestaurantReviewHighlightsData(
                        viewModels,
                        hasReviews, rating
                    )

                    // Show user rating if no histogram is there
                    viewData.setShowUserRating(!ReviewRowRenderers.helper.hasHistogram(meta))

                    rendererDataList.add(viewData)
                }

                // This row is added whenever the status yields data, even when there are no
                // reviews, so it can sit just before the write-review prompt.
                val data = ReviewRowRenderers.helper.getRecommendedBy(status)

                if (data != null) {
                    rendererDataList.add(data)
                }

                if (hasReviews) {
                    val textData = TextData(
                        text = highlightedReviews.title,
                        color = ColorData("grey", "500", null, null),
                        font = TextSizeData("medium", "200")
                    )
                    val snippetData = ZTextViewItemData(
                        text = textData,
                        layoutConfigData = LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side
                        )
                    )

                    RendererDataHelper.Factory.addZTextViewItem(
                        snippetData,
                        rendererDataList
                    )

                    // Separators go only between neighbouring reviews. With 3 reviews there are 2
                    // separators, and the last review is followed only by the footer separator, if
                    // any.
                    reviews.forEachIndexed { index, it ->
                        rendererDataList.add(RestaurantReviewData(it))
                        if (index != reviews.size - 1) {
                            RestaurantSectionCurator.RvBuilder.addSeparator(
                                rendererDataList,
                                0,
                                true,
                                false
                            )
                        }
                    }

                    // hideFooter drops the closing separator entirely. Otherwise showFooterDivider
                    // picks 0 or 8 as its second argument.
                    if (!hideFooter) {
                        RestaurantSectionCurator.RvBuilder.addSeparator(
                            rendererDataList, if (showFooterDivider) 0 else 8
                        )
                    }

                } else {
                    // This branch is reached only when highlights exist but reviews do not.
                    // addHeader is false, so no "Reviews" header is added.
                    ReviewRowRenderers.helper.addWriteReviewPrompt(rendererDataList, false)
                }
            }
        }

        /**
         * Appends the spam warning, the histogram and the rating streak in that order. Each helper
         * skips itself when its data is empty, so this adds between zero and three rows.
         */
        fun addRatingSummary(resRatingMeta: ResRatingMeta, rendererDataList: ArrayList<UniversalRvData>, size: Int, rating: UserRating?) {

            ReviewRowRenderers.helper.addSpamWarning(resRatingMeta, rendererDataList)
            ReviewRowRenderers.helper.addHistogram(resRatingMeta, rendererDataList, rating)
            ReviewRowRenderers.helper.addRatingStreak(resRatingMeta, rendererDataList)

            if (ReviewRowRenderers.helper.isCountOne(size)) {
            }
        }

        /**
         * Appends a header, one video row per video, and a footer. It appends nothing when the
         * card is null or has no videos. A null resId becomes 0 in every video.
         */
        fun addEditorialReview(editorialReview: EditorialReview, rendererDataList: ArrayList<UniversalRvData>, resId: Int?) {
            val editorialReviewCard = editorialReview.editorialReviewCard
            if (editorialReviewCard == null ||
                ListUtils.isEmpty(editorialReviewCard.videos)
            ) { return }

            // Header
            val headerImage = editorialReviewCard.productImageUrl
            val headerTitle = editorialReviewCard.productDescription
            rendererDataList.add(
                ResEditorialReviewHeaderData(
                    headerImage,
                    headerTitle
                )
            )

            val videos = ArrayList<ResEditorialReviewVideoData>()

            // The non-null assertion depends on the early return above, which runs when the video
            // list is empty.
            editorialReviewCard.videos!!.forEach {
                videos.add(ResEditorialReviewVideoData(EditorialReviewVideo(it, resId ?:0)))
            }
            rendererDataList.addAll(videos)

            // Footer
            val footerTitle = editorialReviewCard.bodyTitle
            val footerSubtitle = editorialReviewCard.bodyText
            val knowMoreText = editorialReview.knowMoreText
            val shareData = editorialReview.shareData
            // The video items are added to rendererDataList between the header and footer
            // rows.
            rendererDataList.add(
                ResEditorialReviewFooterData(footerTitle, footerSubtitle, knowMoreText, shareData)
            )
        }

        fun addReviewHighlights(
            highlightReview: ReviewHighlights,
            rendererDataList: ArrayList<UniversalRvData>
        ) {
        }

    }
}
