/*
 * Builds rows for SnippetBenefitInfoData items with the two-text-with-image layout. Each holder
 * gets a fresh view model with no listener, bound into the layout before the holder is returned.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.TwoTextWithImageViewBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetBenefitInfoRenderer : BaseSimpleRenderer<SnippetBenefitInfoData>(SnippetBenefitInfoData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetBenefitInfoData, SnippetBenefitInfoViewModel> {
        return createHolder(parent)
    }

    fun createHolder(parent : ViewGroup): BindingViewHolder<SnippetBenefitInfoData, SnippetBenefitInfoViewModel> {
        // attachToParent is false because the RecyclerView attaches the view itself.
        val viewDataBinding =
            TwoTextWithImageViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val viewModel = SnippetBenefitInfoViewModel()
        // The layout's binding variable is named item but receives the view model, whose getters
        // the layout reads.
        viewDataBinding.setItem(viewModel)
        return BindingViewHolder(viewDataBinding, viewModel)

    }
}
