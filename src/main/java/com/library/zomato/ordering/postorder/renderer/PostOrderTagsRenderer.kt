/*
 * Builds view holders for single tag items. Each is bound to its own tag view model, which reports
 * to the ValetActionListener given at construction. PostOrderViewActionRenderer creates one of
 * these with itself as the listener, and its onActionClick copies a given text into its input
 * field.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.LayoutPostOrderTagsBinding
import com.library.zomato.ordering.postorder.data.PostOrderTagItem
import com.library.zomato.ordering.postorder.valet.view.PostOrderTagViewModel
import com.library.zomato.ordering.postorder.valet.view.ValetActionListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class PostOrderTagsRenderer(private val interaction: ValetActionListener) :
        BaseSimpleRenderer<PostOrderTagItem>(PostOrderTagItem::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createBoundViewHolder(parent)

    /**
     * Inflates the tags layout unattached and sets the listener on each new view model before
     * binding, so the model has its interaction as soon as the holder exists.
     */
    fun createBoundViewHolder(parent: ViewGroup): BindingViewHolder<PostOrderTagItem, PostOrderTagViewModel> {
        val context: Context = parent.context
        val convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_order_tags, parent, false)
        val vm = PostOrderTagViewModel()
        vm.setInteraction(interaction)
        val viewDataBinding = LayoutPostOrderTagsBinding.bind(convertView)
        viewDataBinding.viewModel = vm
        return BindingViewHolder(viewDataBinding, vm)
    }
}
