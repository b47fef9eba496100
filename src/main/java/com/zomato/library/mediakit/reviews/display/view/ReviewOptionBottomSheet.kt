/*
 * Presents a bottom sheet of review actions. show puts the review-owner flag in the arguments,
 * keeps the listener in a field and displays the sheet. onCreateView wraps that listener so each
 * action forwards the call and then dismisses the sheet. The listener lives only in a field, so a
 * sheet the framework recreates has none, and its actions only dismiss.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zomato.library.mediakit.binding.MyReviewOptionsBinding
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewActionsViewModel
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment

class ReviewOptionBottomSheet : BaseBottomSheetProviderFragment() {

    private var listener: ReviewActionListener? = null

    companion object {

        @JvmStatic
        fun show(manager: FragmentManager, userReview: Boolean, listener: ReviewActionListener?): ReviewOptionBottomSheet {
            val arguments = Bundle()
            // Stored as a Serializable Boolean under the same key that onCreateView reads back
            // with getBoolean.
            arguments.putSerializable("user_review", userReview)

            val optionBottomSheet = ReviewOptionBottomSheet()
            // Set before show so the field is in place when onCreateView builds the wrapper.
            optionBottomSheet.listener = listener
            optionBottomSheet.arguments = arguments
            optionBottomSheet.show(manager, null)
            return optionBottomSheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // This value is null when there are no arguments; only false hides the owner's rows below.
        val userReview = arguments?.getBoolean("user_review")

        // Each callback forwards to the listener when there is one and dismisses in every case, so
        // the sheet closes even when show was given null.
        val actionListener = object : ReviewActionListener {
            override fun onDeleteRequested() {
                listener?.onDeleteRequested()
                dismiss()
            }

            override fun onViewRestaurant() {
                listener?.onViewRestaurant()
                dismiss()
            }

            override fun onDismiss() {
                listener?.onDismiss()
                dismiss()
            }
        }

        val reviewOptionsItemBinding = MyReviewOptionsBinding.inflate(LayoutInflater.from(context), container, true)
        // The view model gets the wrapper rather than the caller's listener, so every action also
        // closes the sheet.
        val reviewActionsViewModel = ReviewActionsViewModel(actionListener)
        reviewOptionsItemBinding.setViewModel(reviewActionsViewModel)
        // Someone else's review keeps only the cancel button: the two rows delete and edit it.
        if (userReview == false) {
            reviewOptionsItemBinding.leftLayout.visibility = View.GONE
            reviewOptionsItemBinding.rightLayout.visibility = View.GONE
        }
        return reviewOptionsItemBinding.root
    }
}
