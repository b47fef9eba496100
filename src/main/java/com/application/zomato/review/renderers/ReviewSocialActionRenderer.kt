/*
 * Renders ReviewSocialActionData rows in a RecyclerView. createViewHolder inflates the snippet
 * layout, attaches a fresh view model with no listener, and wraps both in a holder. On each bind
 * the holder pushes the review's like, comment and impression counts into the snippet. It also
 * installs a listener that forwards like, share, comment and more clicks to the renderer's
 * interaction.
 */
package com.application.zomato.review.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ReviewSocialActionSnippetBinding
import com.application.zomato.review.display.data.ReviewSocialActionData
import com.application.zomato.review.display.viewmodel.ReviewSocialActionViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.zdatakit.restaurantModals.Review

class ReviewSocialActionRenderer(private val interaction: ReviewSocialActionViewModel.ReviewSocialActionListener) : BaseSimpleRenderer<ReviewSocialActionData>(ReviewSocialActionData::class.java) {
    public override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): ReviewSocialActionViewHolder {
        val binding = ReviewSocialActionSnippetBinding.inflate(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_social_action_snippet, parent, false))
        // The listener starts as null; bind installs one only when the row carries a review.
        var viewModel = ReviewSocialActionViewModel(null)
        if (binding != null) {
            binding.setViewModel(viewModel)
        }
        return ReviewSocialActionViewHolder(binding, viewModel)
    }

    inner class ReviewSocialActionViewHolder(binding: ViewDataBinding, viewModel: ReviewSocialActionViewModel) : BindingViewHolder<ReviewSocialActionData, ReviewSocialActionViewModel>(binding, viewModel) {
        override fun setData(data: ReviewSocialActionData?) {
            bind(data as ReviewSocialActionData?)
        }

        /**
         * Rows with null data or a null review skip both the count update and setListener, so a
         * recycled holder keeps whatever listener an earlier bind left on its view model.
         */
        override fun bind(data: ReviewSocialActionData?) {
            super.bind(data)
            if (data != null) {
                val review = data.review
                if (review != null) {
                    onBindData(review)
                    (viewModel as ReviewSocialActionViewModel).setListener(object: ReviewSocialActionViewModel.ReviewSocialActionListener {
                        override fun onLikeClicked(review: Review?, isLiked: Boolean) {
                            interaction.onLikeClicked(review, isLiked)
                            // Refresh the counts shown after a like toggle
                            onBindData(review)
                        }

                        override fun onShareClicked(review: Review?) {
                            interaction.onShareClicked(review)
                        }

                        override fun onCommentClicked(review: Review?) {
                            interaction.onCommentClicked(review)
                        }

                        override fun onMoreClicked(review: Review?) {
                            interaction.onMoreClicked(review)
                        }
                    })
                }
            }

        }

        private fun onBindData(data: Review?) {
            val binding: ReviewSocialActionSnippetBinding = this.binding as ReviewSocialActionSnippetBinding
            // A missing review gives 0 likes and 0 comments, while the impression is passed on as
            // null.
            binding.socialActionSnippet.setCounts(data?.getLikesCount() ?: 0,
                data?.getAllCommentsCount() ?: 0,
                data?.getImpression())
        }
    }

}
