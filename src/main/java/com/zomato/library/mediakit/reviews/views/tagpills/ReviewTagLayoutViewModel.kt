/*
 * Turns one group of review tags into values for binding: the group's type string picks a label,
 * an icon glyph string and a colour, and its tags become clickable pill view models that share one
 * click listener. Data arrives through setItem or setLayoutData, which store it and call
 * notifyChange. Every getter then recomputes from the stored data on each read, so nothing is
 * cached between bindings.
 */
package com.zomato.library.mediakit.reviews.views.tagpills

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.reviews.display.data.DetailedReviewTagLayoutData
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag

class ReviewTagLayoutViewModel(private val interaction: ReviewTagViewModel.TagClickListener) : ItemViewModel<Any?>() {
    private var layoutData: DetailedReviewTagLayoutData? = null
    /**
     * Casts the untyped item, so anything other than null or a DetailedReviewTagLayoutData throws
     * ClassCastException.
     */
    override fun setItem(item: Any?) {
        setLayoutData(item as DetailedReviewTagLayoutData?)
    }

    fun setLayoutData(data: DetailedReviewTagLayoutData?) {
        layoutData = data
        notifyChange()
    }

    /**
     * Only the exact strings "positive" and "negative" get their own text; a null layout or type,
     * or any other value such as "Positive", takes the else branch, and icon and color choose the
     * same way.
     */
    val label: String
        get() = when (layoutData?.type ?: "") {
            STRING_POSITIVE -> ResourceUtils.getString(R.string.positive)
            STRING_NEGATIVE -> ResourceUtils.getString(R.string.negative)
            else -> ResourceUtils.getString(R.string.other)
        }

    val icon: String
        get() = when (layoutData?.type ?: "") {
            STRING_POSITIVE -> ResourceUtils.getString(R.string.icon_font_thumb_up_fill)
            STRING_NEGATIVE -> ResourceUtils.getString(R.string.icon_font_thumb_down_fill)
            else -> ResourceUtils.getString(R.string.icon_font_info_line)
        }

    val color: Int
        get() = when (layoutData?.type ?: "") {
            STRING_POSITIVE -> ResourceUtils.getColor(R.color.sushi_green_500)
            STRING_NEGATIVE -> ResourceUtils.getColor(R.color.sushi_red_500)
            else -> ResourceUtils.getColor(R.color.sushi_blue_500)
        }

    /**
     * Builds a new list on every read, copying text, tagId and postKey of each tag into a new
     * TagPill; with no data or no tags the list is empty.
     */
    val tagPills: ArrayList<ReviewTagViewModel>
        get() {
            val tagPills = ArrayList<ReviewTagViewModel>()
            layoutData?.tags?.let { tags ->
                for (tag in tags) {
                    val pill = TagPill()
                    pill.text = tag.text
                    pill.tagId = tag.tagId
                    pill.postKey = tag.postKey
                    tagPills.add(ReviewTagViewModel(pill, interaction))
                }
            }
            return tagPills
        }

    companion object {
        private const val STRING_POSITIVE = "positive"
        private const val STRING_NEGATIVE = "negative"
    }
}
