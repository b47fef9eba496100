/*
 * Creates view holders for RatingTagData rows. Each holder inflates the toggle-tag layout and gets
 * its own RatingTagViewModel that shares the renderer's listener. That view model is set on the
 * binding so the layout reads from it. The class passed to the base renderer ties this renderer to
 * RatingTagData items.
 */
package com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.ToggleTagItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class RatingTagViewRenderer(private val listener: RatingTagViewModel.TagCheckedListener? = null) : BaseSimpleRenderer<RatingTagData>(RatingTagData::class.java) {

    override fun createViewHolder(viewGroup: ViewGroup): BindingViewHolder<RatingTagData, RatingTagViewModel> {
        return createBindingViewHolder(viewGroup)
    }

    fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<RatingTagData, RatingTagViewModel> {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val itemTagDataBinding = ToggleTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemViewModel = RatingTagViewModel(listener)
        itemTagDataBinding.setItem(itemViewModel)
        return BindingViewHolder(itemTagDataBinding, itemViewModel)
    }

}
