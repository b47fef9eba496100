/*
 * Supplies the recycler view holder for HyperPureHeaderData rows, pairing each holder with its own
 * new HeaderViewModel, which is also set on the binding's viewmodel variable.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.renderers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.databinding.LayoutHyperpureHeaderBinding
import com.library.zomato.ordering.restaurant.hyperpure.models.HyperPureHeaderData
import com.library.zomato.ordering.restaurant.hyperpure.status.HeaderViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class HyperPureHeaderRenderer: BaseSimpleRenderer<HyperPureHeaderData>(HyperPureHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateBinding(parent)
    }

    fun inflateBinding(parent: ViewGroup): BindingViewHolder<HyperPureHeaderData, HeaderViewModel> {
        val vm = HeaderViewModel()
        // The generated binding class's own inflate picks the layout, so no layout id or
        // DataBindingUtil call is needed; false leaves attaching to RecyclerView.
        return BindingViewHolder(
            LayoutHyperpureHeaderBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .apply { viewmodel = vm }, vm
        )
    }
}
