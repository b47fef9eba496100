/*
 * Supplies the recycler view holder for HygieneRatingDetailsRvData rows by inflating
 * layout_hygiene_rating_details through data binding. A fresh HygieneRatingDetailsViewModel is
 * made for each holder and given both to the binding and to BindingViewHolder, so the layout and
 * the holder work on the same instance.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.databinding.LayoutHygieneRatingDetailsBinding
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRatingDetailsRvData
import com.library.zomato.ordering.hygiene.viewmodel.HygieneRatingDetailsViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class HygieneRatingDetailsRenderer : BaseSimpleRenderer<HygieneRatingDetailsRvData>(HygieneRatingDetailsRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateBinding(parent)
    }

    fun inflateBinding(parent: ViewGroup):
            BindingViewHolder<HygieneRatingDetailsRvData, HygieneRatingDetailsViewModel> {
        val vm = HygieneRatingDetailsViewModel()
        return BindingViewHolder(
            DataBindingUtil.inflate<LayoutHygieneRatingDetailsBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_hygiene_rating_details,
                parent,
                false
            ).apply {
                // This layout names its view model variable data, unlike the description layout's
                // viewmodel, so the generated setter has a different name.
                data = vm
            }, vm
        )
    }
}
