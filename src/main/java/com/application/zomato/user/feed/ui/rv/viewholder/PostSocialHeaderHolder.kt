/*
 * Header row holder for FeedPostData backed by a UserActionViewModel. create inflates the social
 * header layout without attaching it to parent and passes the user action listener, which may be
 * null, to a new view model. It then sets the view model on the binding and returns the holder.
 */
package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.SocialHeaderBinding
import com.application.zomato.user.feed.ui.rv.data.FeedPostData
import com.application.zomato.user.feed.ui.rv.viewmodel.UserActionViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PostSocialHeaderHolder(binding: SocialHeaderBinding, viewModel: UserActionViewModel) :
    BindingViewHolder<FeedPostData, UserActionViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: UserActionViewModel.UserActionListener?): PostSocialHeaderHolder {
            val binding = SocialHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A new view model for each holder keeps header rows independent of one another.
            val viewModel = UserActionViewModel()
            viewModel.setListener(listener)
            binding.setViewModel(viewModel)
            return PostSocialHeaderHolder(binding, viewModel)
        }
    }
}
