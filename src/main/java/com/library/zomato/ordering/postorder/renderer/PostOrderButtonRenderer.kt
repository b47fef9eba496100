/*
 * Creates view holders for icon-and-text rows. Each holder inflates the icon-text layout, binds it
 * to a fresh view model wired to the interaction passed in, and returns binding and view model
 * together in a BindingViewHolder. This class only builds holders.
 */
package com.library.zomato.ordering.postorder.renderer

import com.library.zomato.ordering.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.LayoutPostOrderIconTextBinding
import com.library.zomato.ordering.postorder.data.PostOrderIconTextData
import com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextInteraction
import com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class PostOrderButtonRenderer(private val interaction: PostOrderIconTextInteraction) : BaseSimpleRenderer<PostOrderIconTextData>(PostOrderIconTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createBoundViewHolder(parent)

    /**
     * Inflates without attaching to the parent, because the RecyclerView adds the row itself. Each
     * call makes a new view model, so holders share only the interaction.
     */
    fun createBoundViewHolder(parent: ViewGroup): BindingViewHolder<PostOrderIconTextData, PostOrderIconTextViewModel> {
        val context: Context = parent.context
        val convertView = LayoutInflater.from(context).inflate(R.layout.layout_post_order_icon_text, parent, false)
        val vm = PostOrderIconTextViewModel()
        vm.setInteraction(interaction)
        val viewDataBinding = LayoutPostOrderIconTextBinding.bind(convertView)
        viewDataBinding.viewModel = vm
        return BindingViewHolder(viewDataBinding, vm)
    }
}
