/*
 * Footer row holder for PostSocialData backed by a PostFooterViewModel. create wires a new view
 * model with the post action listener and sets it on the binding. Each later bind sends the data
 * and its payloads to updatePost, so partial updates such as like or comment changes can reach the
 * view model.
 */
package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.PostSocialViewBinding
import com.application.zomato.user.feed.ui.rv.data.PostSocialData
import com.application.zomato.user.feed.ui.rv.viewmodel.PostFooterViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PostSocialViewHolder(binding: PostSocialViewBinding, viewModel: PostFooterViewModel) :
    BindingViewHolder<PostSocialData, PostFooterViewModel>(binding, viewModel){
    override fun bindWithPayloads(data: PostSocialData, payloads: MutableList<Any>) {
        // The ?. call skips the update when viewModel is null, and the payload list is passed
        // through unchanged.
        viewModel?.updatePost(data, payloads)
    }

    companion object {
        fun create(parent: ViewGroup, listener: PostFooterViewModel.PostActionListener?): PostSocialViewHolder {
            val binding = PostSocialViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = PostFooterViewModel()
            viewModel.setListener(listener);
            binding.setViewModel(viewModel)
            return PostSocialViewHolder(binding, viewModel)
        }
    }
}
