/*
 * Row holder that shows BadgeData through a PostScoreViewModel. create inflates the rating snippet
 * layout without attaching it to parent and sets a new view model on the binding. Unlike the other
 * holders here, it takes no listener.
 */
package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.RatingSnippetBinding
import com.application.zomato.user.feed.ui.rv.data.BadgeData
import com.application.zomato.user.feed.ui.rv.viewmodel.PostScoreViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class RatingSnippetHolder(binding: RatingSnippetBinding, viewModel: PostScoreViewModel) :
    BindingViewHolder<BadgeData, PostScoreViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup): RatingSnippetHolder {
            val binding = RatingSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // No listener is set, so this view model gets no callback from the holder.
            val viewModel = PostScoreViewModel()
            binding.setViewModel(viewModel)
            return RatingSnippetHolder(binding, viewModel)
        }
    }
}
