/*
 * Builds one "view more replies" row, creating a separate MoreRepliesViewModel for each holder and
 * binding it to the inflated layout.
 */
package com.application.zomato.user.feed.comments.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.MoreRepliesViewBinding
import com.application.zomato.user.feed.comments.ui.adapter.model.MoreRepliesItem
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.MoreRepliesViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MoreRepliesViewHolder(binding: MoreRepliesViewBinding, viewModel: MoreRepliesViewModel) : BindingViewHolder<MoreRepliesItem, MoreRepliesViewModel>(binding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, listener: MoreRepliesViewModel.MoreRepliesListener?): MoreRepliesViewHolder {
            // The view is not attached here because RecyclerView attaches row views itself.
            val binding = MoreRepliesViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = MoreRepliesViewModel()
            // A null listener is allowed; a click then reaches no one.
            viewModel.setListener(listener)
            // Binding the view model lets the layout read isHasMore, isLoading and
            // moreRepliesText.
            binding.setViewModel(viewModel)
            return MoreRepliesViewHolder(binding, viewModel)
        }
    }
}
