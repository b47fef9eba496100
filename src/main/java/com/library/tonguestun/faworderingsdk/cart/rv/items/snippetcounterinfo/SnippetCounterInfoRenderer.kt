/*
 * Builds view holders for counter info rows. Each call inflates a fresh
 * FwCounterInfoSnippetBinding without attaching it to the parent, creates a new
 * SnippetCounterInfoViewModel and hands both to a BindingViewHolder, so no view model is shared
 * between rows.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.FwCounterInfoSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetCounterInfoRenderer: BaseSimpleRenderer<SnippetCounterInfoData>(SnippetCounterInfoData::class.java)  {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetCounterInfoData, SnippetCounterInfoViewModel> {
        return inflateHolder(parent!!)
    }

    fun inflateHolder(
        parent: ViewGroup
    ): BindingViewHolder<SnippetCounterInfoData, SnippetCounterInfoViewModel> {
        val binding =
            FwCounterInfoSnippetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val viewModel = SnippetCounterInfoViewModel()
        // The layout reads its values through this view model, which it exposes under the
        // counterInfo variable.
        binding.setCounterInfo(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
