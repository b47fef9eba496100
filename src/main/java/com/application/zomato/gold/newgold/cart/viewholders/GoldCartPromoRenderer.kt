/*
 * Recycler renderer for GoldPromoData items that inflates the promo-section binding and pairs it
 * with a new GoldCartPromoVM.
 */
package com.application.zomato.gold.newgold.cart.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.databinding.GoldPromoSectionBinding
import com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class GoldCartPromoRenderer(
    private val listener: GoldCartPromoVM.PromoActionListener
) : BaseSimpleRenderer<GoldCartPromoVM.Companion.GoldPromoData>(GoldCartPromoVM.Companion.GoldPromoData::class.java) {

    /**
     * Delegates to createItemHolder, which returns the typed holder so it can be used directly.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createItemHolder(parent)

    /**
     * Inflates with attachToParent false, so the recycler adds the view itself. The view model is
     * set on the binding before the holder is returned, so bound expressions have a model before
     * any item arrives.
     */
    fun createItemHolder(parent: ViewGroup): BindingViewHolder<GoldCartPromoVM.Companion.GoldPromoData, GoldCartPromoVM> {
        val binding = GoldPromoSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets its own view model, while all of them share the one listener passed to
        // this renderer.
        val vm = GoldCartPromoVM(listener)
        binding.setVm(vm)
        return BindingViewHolder(
            binding,
            vm
        )
    }
}
