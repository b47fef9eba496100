/*
 * Builds one comment row, pairing its data-binding layout with a fresh CommentViewModel that is
 * owned by that holder alone.
 */
package com.application.zomato.user.feed.comments.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.CommentViewBinding
import com.application.zomato.user.feed.comments.ui.adapter.model.CommentItem
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.CommentViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class CommentViewHolder(binding: CommentViewBinding, viewModel: CommentViewModel) : BindingViewHolder<CommentItem, CommentViewModel>(binding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, listener: CommentViewModel.CommentActionListener?): CommentViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself, and a view
            // that already has a parent cannot be added again.
            val binding = CommentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = CommentViewModel()
            // The listener may be null, in which case the view model's click handlers do nothing.
            viewModel.setListener(listener)
            // From here on, the layout's expressions read the view model's properties.
            binding.setViewModel(viewModel)
            return CommentViewHolder(binding, viewModel)
        }
    }
}
