/*
 * Exposes one EditorialCardItem to a layout through getters. setItem or setReview stores the card
 * and calls notifyChange, and each getter reads the stored card, giving null texts and GONE
 * visibility while no card is set.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.newRestaurant.editorialReview.model.EditorialCardItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class EditorialReviewItemViewModel : ItemViewModel<Any>() {

    private var review: EditorialCardItem? = null

    /**
     * The as-cast lets null through but throws ClassCastException for any type other than
     * EditorialCardItem.
     */
    override fun setItem(item: Any?) {
        setReview(item as EditorialCardItem?)
    }

    fun setReview(review: EditorialCardItem?) {
        this.review = review
        notifyChange()
    }

    fun getImageUrl(): String? {
        return review?.image
    }

    fun getTitleText(): String? {
        return review?.titleText
    }

    fun getSubtitleText(): String? {
        return review?.subtitleText
    }

    /**
     * color_black is passed as the fallback for the card's titleColor string.
     */
    fun getTitleColor(): Int {
        return AppHelper.parseColorOrDefault(review?.titleColor, ResourceUtils.getColor2(R.color.color_black))
    }

    fun getSubtitleColor(): Int {
        return AppHelper.parseColorOrDefault(review?.subtitleColor, ResourceUtils.getColor2(R.color.color_black))
    }

    /**
     * A null or empty subtitle gives GONE; "" hides the view, while " " keeps it VISIBLE.
     */
    fun getSubtitleVisibility(): Int {
        return if (android.text.TextUtils.isEmpty(getSubtitleText())) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun getImageVisibility(): Int {
        return if (android.text.TextUtils.isEmpty(getImageUrl())) android.view.View.GONE else android.view.View.VISIBLE
    }
}
