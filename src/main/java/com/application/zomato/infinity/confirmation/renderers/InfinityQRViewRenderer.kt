/*
 * Builds list holders for QR items. Each call inflates the QR item layout, binds a new
 * InfinityQRVM as its view model and pairs the two in a BindingViewHolder. Unlike the footer and
 * contact renderers, it takes no LiveData, so its view model is built without one.
 */
package com.application.zomato.infinity.confirmation.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemInfinityQrBinding
import com.application.zomato.infinity.confirmation.viewmodels.InfinityQRVM
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class InfinityQRViewRenderer : BaseSimpleRenderer<InfinityQRVM.Companion.ItemData>(InfinityQRVM.Companion.ItemData::class.java) {
    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return group?.let {
            createHolder(it)
        }!!
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<InfinityQRVM.Companion.ItemData,InfinityQRVM> {
        // The layout is inflated unattached, because RecyclerView attaches holder views itself.
        val binding = ListItemInfinityQrBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        val qrvm = InfinityQRVM()
        binding.setViewModel(qrvm)
        return BindingViewHolder(binding, qrvm)
    }

}
