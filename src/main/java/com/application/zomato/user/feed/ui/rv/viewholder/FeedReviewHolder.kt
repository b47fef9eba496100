/*
 * Row holder for FeedReviewData backed by a ReviewViewModel. create inflates the review snippet
 * layout without attaching it to parent and gives a new view model the review listener, which may
 * be null. It then sets the view model on the binding. No bind method is overridden here, so
 * binding uses BindingViewHolder's own behaviour.
 */
package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.LayoutFeedReviewSnippetBinding
import com.application.zomato.user.feed.ui.rv.data.FeedReviewData
import com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class FeedReviewHolder(binding: LayoutFeedReviewSnippetBinding, viewModel: ReviewViewModel) :
    BindingViewHolder<FeedReviewData, ReviewViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: ReviewViewModel.ReviewListener?) : FeedReviewHolder {
            val binding = LayoutFeedReviewSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A new view model for each holder means rows share no view state.
            val viewModel = ReviewViewModel()
            viewModel.setListener(listener)
            binding.setViewModel(viewModel)
            return FeedReviewHolder(binding, viewModel)
        }
    }
}
