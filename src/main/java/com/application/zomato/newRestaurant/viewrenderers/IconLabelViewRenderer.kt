/*
 * Builds icon-and-label rows as generic binding holders. Each call inflates the layout, binds it
 * and attaches a new IconLabelPairViewModel, then returns both in one holder.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.IconLabelBinding
import com.application.zomato.newRestaurant.viewmodel.IconLabelPairViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class IconLabelViewRenderer : BaseSimpleRenderer<IconLabelData>(IconLabelData::class.java) {
    /**
     * Delegates to the public factory, which keeps the concrete BindingViewHolder type for direct
     * callers.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createIconLabelViewHolder(parent)
    fun createIconLabelViewHolder(parent: ViewGroup): BindingViewHolder<IconLabelData?, IconLabelPairViewModel?> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_icon_label, parent, false)
        val viewModel = IconLabelPairViewModel()
        val binding = IconLabelBinding.bind(view)
        // The binding must hold this view model before the holder wraps them, so both refer to the
        // same instance.
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
