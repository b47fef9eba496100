/*
 * One tappable rating option. Its selection state drives the text color and background. The first
 * selection reports the item's id and questionId to the RatingTapListener. setSelected notifies
 * two bound properties, so text and background refresh together.
 */
package com.application.zomato.npsreview.viewmodel

import android.graphics.drawable.Drawable
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.api.model.RatingItem
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.utils.ViewUtils

class RatingItemViewModel(
        val ratingItem: RatingItem,
        private val questionId: Int,
        private val listener: RatingTapListener) : BaseViewModel() {

    private var selected: Boolean = false

    val text: String? get() = ratingItem.text

    val icon: String? get() = ratingItem.icon

    /**
     * Repeat taps on a selected item do nothing. An item without an id becomes selected but
     * reports no tap.
     */
    fun select() {
        if (selected) return
        setSelected(true)
        ratingItem.id?.let {
            this.listener.onRatingTapped(it, questionId)
        }
    }

    /**
     * Does not call the listener, so a parent can clear selections without triggering a submit.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
        notifyPropertyChanged(773)
        notifyPropertyChanged(29)
    }

    fun getTextColor(): Int = if (selected) {
        ResourceUtils.getColor2(R.color.color_white)
    } else {
        ResourceUtils.getColor2(R.color.sushi_grey_700)
    }

    /**
     * Selected options get a filled rounded rectangle with a 2dp radius. Unselected options get a
     * white fill with a 1dp grey stroke. Both are wrapped in a ripple for touch feedback.
     */
    fun getBackground(): Drawable {
        val selectedBackground: Drawable
        val round = ViewUtils.dpToPxSystem(2F)
        selectedBackground = if (selected) {
            ViewUtils.createRoundedDrawable(
                    ResourceUtils.getColor2(R.color.sushi_red_500), round)
        } else {
            ViewUtils.createRoundedStrokeDrawable(
                    ResourceUtils.getColor2(R.color.color_white),
                    round,
                    ResourceUtils.getColor2(R.color.sushi_grey_700),
                    ViewUtils.dpToPxSystem(1F).toInt())
        }
        return ViewUtils.createRippleDrawable(
                ResourceUtils.getColor2(R.color.sushi_grey_400), selectedBackground)
    }
}
