/*
 * Builds view holders for image-only rows by inflating the image layout and binding it to a fresh
 * image view model. Unlike the other post-order renderers here, it takes no interaction, so no
 * callbacks are wired.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.LayoutPostOrderImageBinding
import com.library.zomato.ordering.postorder.data.PostOrderImageData
import com.library.zomato.ordering.postorder.valet.view.PostOrderImageViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class PostOrderLoaderRenderer : BaseSimpleRenderer<PostOrderImageData>(PostOrderImageData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createBoundViewHolder(parent)

    /**
     * No setInteraction call is made, so the holder holds only the binding and its own view model.
     */
    fun createBoundViewHolder(parent: ViewGroup): BindingViewHolder<PostOrderImageData, PostOrderImageViewModel> {
        val context: Context = parent.context
        val convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_order_image, parent, false)
        val vm = PostOrderImageViewModel()
        val viewDataBinding = LayoutPostOrderImageBinding.bind(convertView)
        viewDataBinding.viewModel = vm
        return BindingViewHolder(viewDataBinding, vm)
    }
}
