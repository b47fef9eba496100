/*
 * Turns a list of typed result wrappers into the flat row list that a universal recycler view
 * shows. Each "Review" entry becomes an optional separator, a user snippet, the review body and,
 * for reviews with a nonzero id, a social action row. Each "Ads" entry becomes a text header
 * followed by its restaurant cards. Entries of any other type, or whose data has the wrong class,
 * add nothing. Rows are appended in input order to one list, which the private helpers also write
 * into.
 */
package com.application.zomato.review.display.helpers

import com.application.zomato.R
import com.application.zomato.review.display.data.ReviewSocialActionData
import com.application.zomato.review.display.data.ReviewUserSnippetData
import com.application.zomato.review.display.model.AdsData
import com.application.zomato.review.display.model.ResultWrapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.TranslationReview

/**
 * A simple class to handle review list items and their separators appropriately
 */
class ReviewListMapper {

    companion object {

        /**
         * hasHeader tells whether a header row comes before this list, in which case the first
         * review also gets a separator. Example: with hasHeader false and reviews A and B, both
         * with nonzero ids, the output is snippet A, review A, action A, separator, snippet B,
         * review B, action B.
         */
        fun buildReviewItems(items: List<ResultWrapper>, hasHeader: Boolean): ArrayList<UniversalRvData> {

            val context = ArrayList<UniversalRvData>()
            // Counts the reviews added so far; it is used only to skip the separator before the
            // first review.
            var reviewCount = 0

            items.forEach {
                when (it.type) {

                    "Review" -> {
                        // Every Review is wrapped in a TranslationReview before its rows are
                        // built; null data, or data that is not a Review, skips the entry.
                        var review = it.data as? Review
                        if (review is Review) {
                            review = TranslationReview(review)
                        }
                        review?.let { reviewItem ->
                            val separator = SeparatorItemData(R.color.sushi_grey_200)
                            separator.sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            separator.topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                            separator.bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                            if (reviewCount > 0 || hasHeader) {
                                //we don't need a separator before the first item, unless there is a review header coming in
                                context.add(separator)
                            }
                            reviewCount ++
                            addUserSnippet(context, reviewItem)
                            context.add(ReviewRvData(reviewItem))
                            // Reviews whose id is 0 get no social action row.
                            if (reviewItem.reviewId != 0) {
                                addSocialAction(context, reviewItem)
                            }
                        }
                    }

                    "Ads" -> {
                        (it.data as? AdsData)?.let { item ->
                            val textPayload = TextData(item.header, null, TextSizeData("medium", "400"))
                            val headerItem = ZTextViewItemData(null, textPayload, android.R.attr.textColorPrimary,
                                    layoutConfigData = LayoutConfigData(
                                            paddingTop = R.dimen.sushi_spacing_loose,
                                            paddingBottom = R.dimen.sushi_spacing_loose,
                                            paddingStart = R.dimen.sushi_spacing_page_side,
                                            paddingEnd = R.dimen.sushi_spacing_page_side))
                            context.add(ZTextViewItemRendererData(headerItem))
                            // Only restaurants whose snippet data is a SimpleRestaurantCardType1
                            // are added; the others are dropped without notice.
                            item.restaurants?.forEach { res ->
                                (res.snippetData as? SimpleRestaurantCardType1)?.let { restaurant ->
                                    context.add(restaurant)
                                }
                            }
                        }
                    }
                }
            }
            return context
        }

        private fun addUserSnippet(context: MutableList<UniversalRvData>, item: Review) {
            // Both of the snippet's own separators are turned off; spacing between reviews comes
            // only from the SeparatorItemData added in buildReviewItems.
            context.add(ReviewUserSnippetData(item).apply {
                isShowBottomSeparator = false
                showTopSeparator = false
            })
        }

        private fun addSocialAction(context: MutableList<UniversalRvData>, item: Review) {
            context.add(ReviewSocialActionData(item))
        }
    }
}
