/*
 * Supplies the recycler view holder for HygieneDescRvData rows by inflating
 * layout_hygiene_description through data binding. Each holder gets its own new
 * HygieneDescViewModel. That instance is set on the binding's viewmodel variable and also handed
 * to BindingViewHolder, so the holder and the layout share it.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.databinding.LayoutHygieneDescriptionBinding
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneDescRvData
import com.library.zomato.ordering.hygiene.viewmodel.HygieneDescViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class HygieneDescRenderer : BaseSimpleRenderer<HygieneDescRvData>(HygieneDescRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateBinding(parent)
    }

    fun inflateBinding(parent: ViewGroup): BindingViewHolder<HygieneDescRvData, HygieneDescViewModel> {
        val vm = HygieneDescViewModel()
        // Inflation passes false for attaching because RecyclerView adds the item view to the
        // parent itself.
        return BindingViewHolder(
            DataBindingUtil.inflate<LayoutHygieneDescriptionBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_hygiene_description,
                parent,
                false
            ).apply {
                viewmodel = vm
            }, vm
        )
    }
}
