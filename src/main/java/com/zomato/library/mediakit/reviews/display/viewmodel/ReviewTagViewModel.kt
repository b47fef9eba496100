/*
 * Supplies a review tag's look and tap handling to a bound view, deriving every visual value from
 * the tag's clickable flag. Clickable tags get a white outlined background with a ripple, a 1dp
 * stroke width and darker grey text; the others get a flat grey rounded shape, no stroke and
 * lighter text. The getters build fresh values on each call.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import android.graphics.drawable.Drawable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.utils.DrawableBuilder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zdatakit.restaurantModals.ReviewTag

class ReviewTagViewModel(
    private val tag: ReviewTag,
    private val tagClickListener: TagClickListener?
) : BaseViewModel() {

    val isClickable: Boolean
        get() = tag.isClickable

    fun getBackgroundDrawable(): Drawable =
        if (isClickable) createSelectedBackground() else createDefaultBackground()

    fun getStrokeWidth(): Int =
        if (isClickable) ViewUtils.dpToPxSystem(1f).toInt() else 0

    /**
     * The half-dp outline here is part of the drawable itself, separate from the stroke width that
     * getStrokeWidth reports.
     */
    private fun createSelectedBackground(): Drawable =
        DrawableBuilder()
            .setColor(ResourceUtils.getColor(R.color.color_white))
            .setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_extra))
            .setStrokeColor(ResourceUtils.getColor(R.color.sushi_grey_200))
            .setStrokeWidth(ResourceUtils.getDimension(R.dimen.half_dp).toInt())
            .setRippleColor(ResourceUtils.getColor(R.color.sushi_grey_200))
            .build()

    private fun createDefaultBackground(): Drawable =
        ViewUtils.createRoundedDrawable(
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
        )

    val textColor: Int
        get() = ResourceUtils.getColor(
            if (isClickable) R.color.sushi_grey_600 else R.color.sushi_grey_500
        )

    val displayText: CharSequence
        get() {
            // A null tag text becomes an empty string, so the formatter always receives non-null
            // input.
            val text = tag.text ?: ""
            return MarkdownFormatter.format(text)
        }

    fun onTagTapped() {
        // Passes the original tag object to the listener; nothing happens when there is no
        // listener.
        tagClickListener?.onTagClicked(tag)
    }

    interface TagClickListener {
        fun onTagClicked(tag: ReviewTag)
    }

    companion object {}
}
