/*
 * Provides the checks and row builders that ReviewRenderers uses to decide which review rows
 * appear. The predicates return booleans from the rating meta, the highlights and the count. The
 * builders either return a row or append rows to the caller's list, and they add nothing when
 * their source data is empty. The helper keeps no state of its own; its only side effect is
 * appending to the list it is given.
 */
package com.application.zomato.newRestaurant.curators.reviews

import android.text.TextUtils

import com.application.zomato.R
import com.application.zomato.data.RecommendationStatus
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.application.zomato.newRestaurant.viewmodel.ItemRecommendedByData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeader
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeaderItem
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.data.ResRatingMeta
import com.zomato.restaurantkit.newRestaurant.models.SectionFooterData
import com.zomato.restaurantkit.newRestaurant.models.SectionFooterType
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ReviewHighlights
import com.zomato.zdatakit.userModals.UserRating

class ReviewRowRenderers {

    companion object helper {
        /**
         * Returns true only when meta exists and its histogram array is non-empty. When this is
         * false, ReviewRenderers shows the user rating in the highlights row instead.
         */
        fun hasHistogram(meta: ResRatingMeta?): Boolean {
            return meta != null && !ListUtils.isEmpty(meta.histogramArray)
        }

        fun isCountOne(count: Int): Boolean {
            return count == 1
        }

        /**
         * Counts the sections whose score is above zero. For example, scores 0, 0 and 3.5 give a
         * count of 1, so the result is true. Null highlights, an empty section list, or all scores
         * at or below zero give false.
         */
        fun hasHighlightScores(highlights: ReviewHighlights?): Boolean {
            if (ListUtils.isEmpty(highlights?.sections)) {
                return false
            }

            var score = 0

            if (!ListUtils.isEmpty(highlights?.sections)) {
                highlights?.sections!!.forEach {
                    if (it.score > 0) {
                        score++
                    }
                }
            }

            // At least one section must have a positive score
            return score.toInt() > 0
        }

        /**
         * Returns a row only when status and its upType exist and both the text and the image list
         * are non-empty. Otherwise it returns null, and the caller adds nothing.
         */
        fun getRecommendedBy(status: RecommendationStatus?): UniversalRvData? {
            var data: UniversalRvData? = null

            if (status != null && status.upType != null) {
                val upType = status.upType!!
                val subtitle = upType.string
                val images = upType.images
                if (!TextUtils.isEmpty(subtitle) && !ListUtils.isEmpty(images)) {
                    data = ItemRecommendedByData(subtitle, images)
                }
            }

            return data
        }

        /**
         * Puts the title and subtitle in the same header slots that addSectionHeader uses for its
         * title and CTA. The subtitle may be null.
         */
        fun createHeader(index: Int, title: String, subtitle: String?): UniversalRvData {
            val nextReviewTitle = RestaurantSectionHeaderItem()
            nextReviewTitle.text = title

            val nextReviewSubtitle = RestaurantSectionHeaderItem()
            nextReviewSubtitle.text = subtitle

            val sectionHeader =
                RestaurantSectionHeader(nextReviewTitle, null, nextReviewSubtitle, null, null)

            return RestaurantSectionHeaderRendererData(
                "RES_REVIEW",
                sectionHeader,
                null,
                LayoutConfigData(
                    0, 0, 0, 0,
                    0, R.dimen.sushi_spacing_page_side,
                    0, 0, 0, 0
                )

            )
        }

        /**
         * Appends a row only when spamReviewText is non-empty. The row uses small red text with
         * page-side start and end margins and a macro top margin.
         */
        fun addSpamWarning(resRatingMeta: ResRatingMeta, rendererDataList: ArrayList<UniversalRvData>) {
            val spamWarning = resRatingMeta.spamReviewText
            if (!spamWarning.isNullOrEmpty()) {
                val data: TextData? = TextData(
                    text = resRatingMeta.spamReviewText!!,
                    color = ColorData("red", "500", null, null),
                    font = TextSizeData(
                        "regular",
                        "100"
                    )
                )
                val spamSnippetData = ZTextViewItemData(
                    text = data,
                    layoutConfigData = LayoutConfigData(
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginTop = R.dimen.sushi_spacing_macro,
                        marginEnd = R.dimen.sushi_spacing_page_side
                    )
                )
                RendererDataHelper.addZTextViewItem(
                    spamSnippetData,
                    rendererDataList
                )
            }
        }

        /**
         * Adds the histogram row, carrying the user rating and the total votes text, only when the
         * histogram array has entries.
         */
        fun addHistogram(resRatingMeta: ResRatingMeta, rendererDataList: ArrayList<UniversalRvData>, rating: UserRating?) {
            if (ListUtils.isEmpty(resRatingMeta.histogramArray)) {
                return
            }
            rendererDataList.add(
                ResRatingHistogramData(
                    rating,
                    resRatingMeta.totalVotesText,
                    resRatingMeta.histogramArray
                )
            )
        }

        /**
         * Adds the streak row, with its heading, only when the streak array has entries.
         */
        fun addRatingStreak(resRatingMeta: ResRatingMeta, rendererDataList: ArrayList<UniversalRvData>) {
            if (ListUtils.isEmpty(resRatingMeta.ratingStreakArray)) {
                return
            }
            rendererDataList.add(
                ResRatingStreakData(
                    resRatingMeta.ratingStreakHeading,
                    resRatingMeta.ratingStreakArray
                )
            )
        }

        /**
         * Appends an optional "Reviews" header, then the description text, then the add-review
         * footer. The fourth ItemResTextData value is 0 after a header and the nitro side padding
         * without one. The sixth value is always that padding.
         */
        fun addWriteReviewPrompt(rendererDataList: ArrayList<UniversalRvData>, addHeader: Boolean) {
            if (addHeader) {
                rendererDataList.add(
                    createHeader(
                        1,
                        ResourceUtils.getString(
                            R.string.Reviews
                        ),
                        null
                    )
                )
            }
            val desc = ItemResTextData(
                ResourceUtils.getString(
                    R.string.app_add_your_review_description
                ),
                13,
                1,
                if (addHeader) 0 else ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding), 0,
                ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding),
                0
            )

            rendererDataList.add(desc)

            // The footer is tagged TYPE_ADD_REVIEW, which sets it apart from other section
            // footers.
            rendererDataList.add(
                SectionFooterData(
                    ResourceUtils.getString(R.string.add_review_text),
                    SectionFooterType.TYPE_ADD_REVIEW
                )
            )
        }
    }
}
