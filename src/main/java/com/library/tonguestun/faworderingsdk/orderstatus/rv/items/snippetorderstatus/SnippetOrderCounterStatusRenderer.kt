/*
 * Renders SnippetOrderCounterStatusData rows. createViewHolder delegates to createBoundHolder,
 * which inflates the binding and builds a new view model holding this renderer's optional expiry
 * callback. That view model is set as the binding's data, so layout expressions read its getters.
 * The same view model is handed to the holder.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.SnippetOrderStatusBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetOrderCounterStatusRenderer(
    private val callback: SnippetOrderCounterStatusViewModel.TimerExpiryCallback? = null
)
    :
    BaseSimpleRenderer<SnippetOrderCounterStatusData>(SnippetOrderCounterStatusData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetOrderCounterStatusData, SnippetOrderCounterStatusViewModel> {
        return createBoundHolder(parent)
    }

    fun createBoundHolder(parent: ViewGroup): BindingViewHolder<SnippetOrderCounterStatusData, SnippetOrderCounterStatusViewModel> {
        val binding: SnippetOrderStatusBinding =
            SnippetOrderStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets its own view model, so each row subscribes to OrderTimerRegistry on its
        // own, while all rows share one callback.
        val viewModel = SnippetOrderCounterStatusViewModel(callback)
        binding.setData(viewModel)
        return BindingViewHolder<SnippetOrderCounterStatusData, SnippetOrderCounterStatusViewModel>(
            binding,
            viewModel
        )
    }
}
