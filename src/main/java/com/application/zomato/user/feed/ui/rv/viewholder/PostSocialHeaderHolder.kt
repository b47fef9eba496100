package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.LayoutPostSocialHeaderBinding
import com.application.zomato.user.feed.ui.rv.data.FeedPostData
import com.application.zomato.user.feed.ui.rv.viewmodel.UserActionViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PostSocialHeaderHolder(binding: LayoutPostSocialHeaderBinding, viewModel: UserActionViewModel) :
    BindingViewHolder<FeedPostData, UserActionViewModel>(binding, viewModel) {

    companion object {
        /**
         * Header rows for a post share one view model per holder; the user action listener,
         * possibly null, is fixed at creation.
         */
        fun create(parent: ViewGroup, listener: UserActionViewModel.UserActionListener?): PostSocialHeaderHolder {
            val binding = LayoutPostSocialHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = UserActionViewModel()
            viewModel.setListener(listener)
            // Assigning the view model here lets the layout bind without a separate setup step
            // after construction.
            binding.viewModel = viewModel
            return PostSocialHeaderHolder(binding, viewModel)
        }
    }
}
