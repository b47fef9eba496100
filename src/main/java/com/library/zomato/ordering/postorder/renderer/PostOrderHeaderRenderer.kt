/*
 * Builds view holders for image-and-text rows. It inflates the image-text layout and binds it to a
 * new view model whose interaction is the PostOrderView passed in, so the row's model can call
 * back into that view.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.LayoutPostOrderImageTextBinding
import com.library.zomato.ordering.postorder.data.PostOrderImageTextData
import com.library.zomato.ordering.postorder.valet.PostOrderView
import com.library.zomato.ordering.postorder.valet.view.PostOrderImageTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class PostOrderHeaderRenderer(private val interaction: PostOrderView) :
        BaseSimpleRenderer<PostOrderImageTextData>(PostOrderImageTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createBoundViewHolder(parent)

    /**
     * Each call creates its own view model and binding; only the PostOrderView instance is shared
     * across holders. The view is inflated without attaching to the parent.
     */
    fun createBoundViewHolder(parent: ViewGroup): BindingViewHolder<PostOrderImageTextData, PostOrderImageTextViewModel> {
        val context: Context = parent.context
        val convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_order_image_text, parent, false)
        val vm = PostOrderImageTextViewModel()
        vm.setInteraction(interaction)
        val viewDataBinding = LayoutPostOrderImageTextBinding.bind(convertView)
        viewDataBinding.viewModel = vm
        return BindingViewHolder(viewDataBinding, vm)
    }
}
