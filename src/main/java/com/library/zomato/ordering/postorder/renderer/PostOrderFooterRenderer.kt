/*
 * Builds view holders for PostOrderHeaderData rows. It inflates the post-order header layout,
 * creates a header view model connected to the given header interaction, sets it on the data
 * binding and returns binding and model together.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.LayoutPostOrderHeaderBinding
import com.library.zomato.ordering.postorder.data.PostOrderHeaderData
import com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderInteraction
import com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class PostOrderFooterRenderer(private val interaction: PostOrderHeaderInteraction) :
        BaseSimpleRenderer<PostOrderHeaderData>(PostOrderHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createBoundViewHolder(parent)

    /**
     * A new view model is made for each holder, so every row keeps its own bound state while all
     * rows report to the one interaction given at construction. The view is inflated unattached,
     * for the RecyclerView to add.
     */
    fun createBoundViewHolder(parent: ViewGroup): BindingViewHolder<PostOrderHeaderData, PostOrderHeaderViewModel> {
        val context: Context = parent.context
        val convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_order_header, parent, false)
        val vm = PostOrderHeaderViewModel()
        vm.setInteraction(interaction)
        val viewDataBinding = LayoutPostOrderHeaderBinding.bind(convertView)
        viewDataBinding.viewModel = vm
        return BindingViewHolder(viewDataBinding, vm)
    }
}
