/*
 * Recycler renderer for VATNumberData items that inflates the VAT-number item binding and attaches
 * a GoldVATNumberVM to it.
 */
package com.application.zomato.gold.newgold.cart.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.databinding.GoldVatNumberItemBinding
import com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * Takes no listener, unlike the promo and payment renderers, so the rows it creates pass no events
 * to a caller through this class.
 */
class GoldVATNumberRenderer : BaseSimpleRenderer<GoldVATNumberVM.Companion.VATNumberData>(GoldVATNumberVM.Companion.VATNumberData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createItemHolder(parent)

    /**
     * Inflates with attachToParent false, so the recycler adds the view itself. A new view model
     * is made for each holder and set on the binding before it is wrapped. This binding's variable
     * is set through setViewModel rather than setVm.
     */
    fun createItemHolder(parent: ViewGroup): BindingViewHolder<GoldVATNumberVM.Companion.VATNumberData, GoldVATNumberVM> {
        val binding = GoldVatNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vm = GoldVATNumberVM()
        binding.setViewModel(vm)
        return BindingViewHolder(
            binding,
            vm
        )
    }
}
