/*
 * Creates separator view holders by inflating the separator layout without attaching it, binding a
 * new ViewSeperatorViewModel to it and wrapping both in a BindingViewHolder.
 */
package com.library.tonguestun.faworderingsdk.viewrender.seperator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.SeparatorItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ViewSeperatorViewRenderer : BaseSimpleRenderer<ViewSeperatorData>(ViewSeperatorData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ViewSeperatorData, ViewSeperatorViewModel> {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<ViewSeperatorData, ViewSeperatorViewModel> {
        // attachToRoot is false because the RecyclerView adds the view itself; bind() wraps the
        // view that is already inflated.
        val binding = SeparatorItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_view_seperator, parent, false))
        val viewModel = ViewSeperatorViewModel()

        // Each holder gets its own view model, so the data of one row does not leak into another.
        binding.setViewData(viewModel)

        return BindingViewHolder(binding, viewModel)
    }
}
