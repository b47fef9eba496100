/*
 * Renders ReviewRvData rows as review text snippets. createViewHolder inflates the layout, binds a
 * fresh ReviewItemViewModel, and sets the text-click listener and translation options once per
 * holder. Each bind then hands the row's review to the snippet, refreshes it, and attaches image
 * and full-post click callbacks that report to the same interaction. When a holder is recycled,
 * the base handling runs first and then the snippet's own recycle.
 */
package com.application.zomato.review.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ReviewTextSnippetLayoutBinding
import com.application.zomato.review.display.listeners.ReviewActionListener
import com.application.zomato.review.display.viewmodel.ReviewItemViewModel
import com.zomato.library.mediakit.reviews.display.actions2.ReviewActionHandler
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.callbacks.PositionClickListener

class ReviewTextSnippetRenderer(private val interaction: ReviewActionListener) : BaseSimpleRenderer<ReviewRvData>(ReviewRvData::class.java) {
    public override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    /**
     * A null holder gives a null binding, so nothing is recycled; a holder of any other type fails
     * the cast.
     */
    override fun recyclerViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        bindViewHolder(viewHolder as ReviewTextSnippetViewHolder?)
    }

    fun inflateViewHolder(parent: ViewGroup): ReviewTextSnippetViewHolder {
        val binding = ReviewTextSnippetLayoutBinding.inflate(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_text_snippet_layout, parent, false))
        var viewModel = ReviewItemViewModel()
        binding?.setViewModel(viewModel)
        // These settings are applied once per inflated holder, not per bind, so they stay in place
        // for every row that reuses it.
        binding?.reviewTextSnippet?.setReviewTextClickListener(interaction)
        binding?.reviewTextSnippet?.setCanShowTranslationOptions(true)
        return ReviewTextSnippetViewHolder(binding, viewModel)
    }

    fun bindViewHolder(holder: ReviewTextSnippetViewHolder?) {
        super.recyclerViewHolder(holder)
        val binding: ViewDataBinding? = holder?.getBinding()
        if (binding is ReviewTextSnippetLayoutBinding) {
            val snippet: ReviewTextSnippetForList? = binding.reviewTextSnippet
            snippet?.recycle()
        }

    }

    inner class ReviewTextSnippetViewHolder(binding: ViewDataBinding, viewModel: ReviewItemViewModel) : BindingViewHolder<ReviewRvData, ReviewItemViewModel>(binding, viewModel) {
        override fun setData(data: ReviewRvData?) {
            bind(data as ReviewRvData?)
        }

        override fun bind(data: ReviewRvData?) {
            super.bind(data)
            if (data != null) {
                bindData(this, data)
            }

        }

        /**
         * Overridden with public visibility; bindViewHolder in the outer renderer relies on this
         * to read the binding from outside the holder.
         */
        public override fun getBinding(): ViewDataBinding? {
            return super.getBinding()
        }

        /**
         * Rows whose binding is not a ReviewTextSnippetLayoutBinding are left untouched.
         */
        private fun bindData(holder: ReviewTextSnippetViewHolder, data: ReviewRvData) {
            val binding: ViewDataBinding? = holder.binding
            if (binding is ReviewTextSnippetLayoutBinding) {
                val snippet: ReviewTextSnippetForList? = binding.reviewTextSnippet
                snippet?.setReview(data.review)
                // The interaction must also implement ReviewActionHandler for this cast to
                // succeed.
                snippet?.setTagInteraction(interaction as ReviewActionHandler?)
                // Runs after the review and tag handler are set, so it works with this row's
                // values.
                snippet?.refresh()
                // New callbacks are created on each bind and capture this row's data, so clicks
                // report the review currently shown; pos is passed on unchanged.
                snippet?.setOnReviewImageClickListeners(object : PositionClickListener {
                    override fun onItemClick(pos: Int, view: View?) {
                        interaction.onReviewChanged(pos, data.review)
                    }

                })
                // A full-post click sends the whole review to onReviewReceived rather than a
                // position.
                snippet?.setOnFullPostClick(object : ClickListener {
                    override fun onClick(v: View?) {
                        interaction.onReviewReceived(data.review)
                    }

                })
            }
        }

    }

}
