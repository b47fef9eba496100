/*
 * Renderer for IconTextRvData rows that inflates the icon-font text layout and connects it to an
 * IconTextViewModel through data binding, returning both inside a BindingViewHolder.
 */
package com.application.zomato.zomaland.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.zomaland.databinding.ItemIconfontTextviewBinding
import com.application.zomato.zomaland.rvdata.IconTextRvData
import com.application.zomato.zomaland.viewmodels.IconTextViewModel
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class IconTextRenderer(private val resourceManager: ResourceProvider) :
    BaseSimpleRenderer<IconTextRvData>(IconTextRvData::class.java)
{
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconTextRvData, IconTextViewModel>  {
        // attachToRoot is false because the RecyclerView adds the view itself; passing parent
        // still supplies the layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_iconfont_textview, parent, false)
        // Each holder gets its own view model and shares only the injected ResourceProvider.
        val viewModel = IconTextViewModel(resourceManager)
        val binding = ItemIconfontTextviewBinding.bindView(itemView)
        // The view model is set on the binding before the holder is returned, so the layout's
        // expressions read from it.
        binding.setData(viewModel)
        return BindingViewHolder<IconTextRvData, IconTextViewModel>(binding, viewModel)
    }
}
