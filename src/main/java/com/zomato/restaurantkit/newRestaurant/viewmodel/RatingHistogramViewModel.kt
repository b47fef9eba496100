/*
 * Recycler item that takes a ResRatingHistogramData, wraps each histogram entry in its own
 * RatingHistogramItemViewModel, and exposes the user rating and a reviews count whose visibility
 * follows whether that count is empty.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.text.TextUtils
import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.userModals.UserRating

class RatingHistogramViewModel : ItemViewModel<Any>() {
    private var data: ResRatingHistogramData? = null
        private set

    var histograms: ArrayList<RatingHistogramItemViewModel>? = null
        private set

    override fun setItem(item: Any?) {
        // A non-null item of any other type makes this cast throw ClassCastException.
        setData(item as ResRatingHistogramData?)
    }

    fun setData(data: ResRatingHistogramData?) {
        this.data = data
        // A null or empty array skips the rebuild and leaves histograms as it was, so bars from a
        // previous setData call stay in place.
        val histogramArray = data?.histogramArray?.takeIf { it.isNotEmpty() }
        histogramArray?.let { items ->
            histograms = arrayListOf<RatingHistogramItemViewModel>().apply {
                items.forEach { add(RatingHistogramItemViewModel(it)) }
            }
        }
        notifyChange()
    }

    fun getUserRating(): UserRating? {
        return data?.userRating
    }

    fun getReviewsCount(): String {
        return data?.reviewsCount ?: ""
    }

    fun getReviewsCountVisibility(): Int {
        // An empty or missing count hides the view with GONE.
        return if (TextUtils.isEmpty(getReviewsCount())) View.GONE else View.VISIBLE
    }
}
