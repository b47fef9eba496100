package com.application.zomato.review.display.viewmodel

import android.view.View

/**
 * What the review display layout binds: the empty state's retry and the clear-all-filters button.
 */
interface ReviewListViewModel {

    /**
     * Retry reloads the reviews from the first page.
     */
    fun getRetryClickListener(): View.OnClickListener

    fun clearAllFilters()
}
