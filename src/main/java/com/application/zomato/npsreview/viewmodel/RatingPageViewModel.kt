/*
 * Builds one RatingItemViewModel for each rating item of a question. Taps go through an internal
 * listener that deselects every other option before forwarding to the external listener, which
 * gives single selection.
 */
package com.application.zomato.npsreview.viewmodel

import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

class RatingPageViewModel(private val data: RatingPageItemData) : BaseViewModel() {

    var ratingItems: ArrayList<RatingItemViewModel> = ArrayList()
        set(value) {
            field = value
            notifyPropertyChanged(90)
        }

    var listener: RatingTapListener? = null

    val title: String? get() = data.title

    init {
        val items = ArrayList<RatingItemViewModel>()
        // Items with a null id are always deselected. listener is read at tap time, so it can be
        // set after construction.
        val tapListener = object : RatingTapListener {
            override fun onRatingTapped(rating: Int, questionId: Int) {
                items.forEach {
                    if (it.ratingItem.id == null || rating != it.ratingItem.id) {
                        it.setSelected(false)
                    }
                }
                listener?.onRatingTapped(rating, questionId)
            }
        }

        data.ratingItems?.forEach {
            items.add(RatingItemViewModel(it, data.questionId, tapListener))
        }

        this.ratingItems = items
    }

    fun clearSelection() {
        ratingItems.forEach {
            it.setSelected(false)
        }
    }

}
