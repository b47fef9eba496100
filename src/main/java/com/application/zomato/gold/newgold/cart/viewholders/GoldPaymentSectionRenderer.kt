/*
 * Recycler renderer for GoldPaymentData items that inflates the payment-section binding and
 * attaches a new GoldPaymentSectionVM to it.
 */
package com.application.zomato.gold.newgold.cart.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.databinding.GoldPaymentSectionBinding
import com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class GoldPaymentSectionRenderer(
    private val listener: GoldPaymentSectionVM.PaymentSectionListener
) : BaseSimpleRenderer<GoldPaymentSectionVM.Companion.GoldPaymentData>(GoldPaymentSectionVM.Companion.GoldPaymentData::class.java) {

    /**
     * Delegates to createItemHolder, which keeps the typed holder for direct callers.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createItemHolder(parent)

    /**
     * Inflates without attaching to the parent, so the recycler adds the view itself. It sets the
     * model on the binding before wrapping both in the holder, and that holder then passes each
     * bound item to the view model.
     */
    fun createItemHolder(parent: ViewGroup): BindingViewHolder<GoldPaymentSectionVM.Companion.GoldPaymentData, GoldPaymentSectionVM> {
        val binding = GoldPaymentSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One view model per holder; every holder forwards clicks to the single listener given to
        // this renderer.
        val vm = GoldPaymentSectionVM(listener)
        binding.setVm(vm)
        return BindingViewHolder(
            binding,
            vm
        )
    }
}
