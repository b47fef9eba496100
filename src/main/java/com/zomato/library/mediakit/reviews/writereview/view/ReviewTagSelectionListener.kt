/*
 * Declares the callbacks for review tag selection: a plain selection, a selection that also
 * carries a selected flag and a view state string, cancellation, and a click on an item view.
 */
package com.zomato.library.mediakit.reviews.writereview.view

interface ReviewTagSelectionListener {
    fun onTagSelected(
        item: String,
        categoryId: String,
        itemPosition: Int,
        categoryName: String
    )

    fun onTagSelectedWithState(
        item: String,
        categoryId: String,
        isSelected: Boolean,
        categoryName: String,
        itemPosition: Int,
        viewState: String
    )

    fun onCancelled()
    fun onTagItemClicked(reviewTagItemView: ReviewTagSelectionItemView)
}
