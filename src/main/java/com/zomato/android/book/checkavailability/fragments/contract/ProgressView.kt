/*
 * Base fragment view that adds one call for showing a loading state.
 */
package com.zomato.android.book.checkavailability.fragments.contract

interface ProgressView : BaseFragmentView {
    fun showLoading()
}
