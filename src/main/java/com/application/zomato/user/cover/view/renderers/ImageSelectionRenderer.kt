/*
 * Creates view holders for ImageSelectionData rows in a RecyclerView adapter. Each holder gets its
 * own ImageSelectionItemViewModel built with the listener passed in, so a click on any row reaches
 * the same callback. The layout is inflated, bound, and given that view model as its
 * coverViewModel variable.
 */
package com.application.zomato.user.cover.view.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ImageSelectionBinding
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.viewmodel.ImageSelectionItemViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ImageSelectionRenderer(private val listener: ImageSelectionItemViewModel.ImageSelectionListener?) : BaseSimpleRenderer<ImageSelectionData>(ImageSelectionData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createBindingHolder(parent)

    fun createBindingHolder(parent: ViewGroup): BindingViewHolder<ImageSelectionData, ImageSelectionItemViewModel> {
        // attachToRoot is false because the RecyclerView attaches each holder's view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_image_selection, parent, false)
        val viewModel = ImageSelectionItemViewModel(listener)
        val binding = ImageSelectionBinding.bind(view)
        binding.setCoverViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
