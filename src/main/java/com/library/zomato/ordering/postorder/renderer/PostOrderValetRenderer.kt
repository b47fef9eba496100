/*
 * Creates view holders for valet blocks in a RecyclerView. createViewHolder hands off to
 * createHolder, which inflates the valet layout and binds it. It then pairs the binding with a new
 * ValetViewModel inside a BindingViewHolder.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutPostOrderValetBinding
import com.library.zomato.ordering.postorder.data.PostOrderValetData
import com.library.zomato.ordering.postorder.valet.view.ValetViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * Renderer for a post order valet block
 */
class PostOrderValetRenderer
                            : BaseSimpleRenderer<PostOrderValetData>(PostOrderValetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<PostOrderValetData, ValetViewModel> {
        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_post_order_valet,
            parent,
            false)
        val viewModel = ValetViewModel()
        val binding: LayoutPostOrderValetBinding = LayoutPostOrderValetBinding.bind(root)
        // The layout's binding expressions read from this view model, so it is set before the
        // holder is returned.
        binding.viewModel = viewModel
        return BindingViewHolder<PostOrderValetData, ValetViewModel>(binding, viewModel)
    }
}
