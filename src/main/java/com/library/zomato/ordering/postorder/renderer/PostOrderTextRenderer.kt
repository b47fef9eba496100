/*
 * Creates view holders for text blocks in a RecyclerView. createViewHolder hands off to
 * createHolder, which inflates the layout and binds it. It then pairs the binding with a new
 * PostOrderTextViewModel inside a BindingViewHolder.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutPostOrderTextBinding
import com.library.zomato.ordering.postorder.data.PostOrderTextData
import com.library.zomato.ordering.postorder.valet.view.PostOrderTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * Renderer for text block
 */
class PostOrderTextRenderer : BaseSimpleRenderer<PostOrderTextData>(PostOrderTextData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<PostOrderTextData, PostOrderTextViewModel> {
        // Inflated with attachToRoot false, since RecyclerView adds item views to the parent
        // itself.
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_post_order_text,
            parent,
            false)
        // Each holder gets its own view model, and its setItem casts to PostOrderTextData, which
        // matches the class given to the base renderer.
        val viewModel = PostOrderTextViewModel()
        val binding: LayoutPostOrderTextBinding = LayoutPostOrderTextBinding.bind(root)
        binding.viewModel = viewModel
        return BindingViewHolder<PostOrderTextData, PostOrderTextViewModel>(binding, viewModel)
    }
}
