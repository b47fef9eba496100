package com.application.zomato.review.display.viewmodel

import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.callbacks.ItemSelectionListener
import com.zomato.zdatakit.restaurantModals.Review

/**
 * A review row of the reviews list: the bound review and the handler of taps on the objects
 * inside its text (user tags), which the snippet reads when it binds.
 */
class ReviewItemViewModel(var objectClickHandler: ItemSelectionListener? = null) : ItemViewModel<ReviewRvData>() {

    /**
     * Only setItem writes this, so the row always shows the last bound item.
     */
    var review: Review? = null
        private set

    /**
     * A null item clears the review. notifyChange makes the row re-read both the review and
     * objectClickHandler.
     */
    override fun setItem(item: ReviewRvData?) {
        review = item?.review
        notifyChange()
    }
}
