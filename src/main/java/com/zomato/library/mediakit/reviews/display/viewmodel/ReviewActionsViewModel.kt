/*
 * Forwards three action callbacks to an optional ReviewActionListener; when the listener is null,
 * each action does nothing.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import com.zomato.library.mediakit.reviews.display.view.ReviewActionListener
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

class ReviewActionsViewModel(private val view: ReviewActionListener?) : BaseViewModel() {

    fun onEditAction() {
        view?.onDismiss()
    }

    fun onDeleteAction() {
        view?.onViewRestaurant()
    }

    fun onReplyAction() {
        view?.onDeleteRequested()
    }
}
