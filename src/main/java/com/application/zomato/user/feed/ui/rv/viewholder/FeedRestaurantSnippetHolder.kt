/*
 * Binds TrackableItemData rows through a BookmarkViewModel. create inflates the layout, builds a
 * new view model for each holder, gives it the bookmark listener, which may be null, and sets it
 * on the binding. After that, bindWithPayloads hands each data item and its payloads to
 * updateBookmarkData.
 */
package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.LayoutFeedRestaurantSnippetBinding
import com.application.zomato.user.feed.ui.rv.data.TrackableItemData
import com.application.zomato.user.feed.ui.rv.viewmodel.BookmarkViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class FeedRestaurantSnippetHolder(binding: LayoutFeedRestaurantSnippetBinding, viewModel: BookmarkViewModel) :
    BindingViewHolder<TrackableItemData, BookmarkViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: BookmarkViewModel.BookmarkListener?) : FeedRestaurantSnippetHolder {
            // Passing parent supplies layout params, while false leaves adding the view to the
            // RecyclerView, which rejects an item view that already has a parent.
            val binding = LayoutFeedRestaurantSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = BookmarkViewModel()
            viewModel.setListener(listener)
            binding.setViewModel(viewModel)
            return FeedRestaurantSnippetHolder(binding, viewModel)
        }
    }

    override fun bindWithPayloads(data: TrackableItemData, payloads: MutableList<Any>) {
        // The ?. call skips the update when viewModel is null.
        viewModel?.updateBookmarkData(data, payloads)
    }
}
