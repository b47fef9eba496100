/*
 * Supplies the recycler view holders for check-box rows. Each holder inflates the check-box
 * layout, attaches a new InfinityCheckBoxVM to the binding, and pairs the two in a
 * BindingViewHolder, so that the base renderer can pass each CheckBoxData item to that view model.
 */
package com.application.zomato.infinity.rating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemCheckBoxBinding
import com.application.zomato.infinity.rating.viewmodels.InfinityCheckBoxVM
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class InfinityCheckBoxRenderer: BaseSimpleRenderer<InfinityCheckBoxVM.Companion.CheckBoxData>(
    InfinityCheckBoxVM.Companion.CheckBoxData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createCheckBoxHolder(parent)
    }

    fun createCheckBoxHolder(parent: ViewGroup)
    : BindingViewHolder<InfinityCheckBoxVM.Companion.CheckBoxData, InfinityCheckBoxVM> {
        // attachToParent is false because the RecyclerView adds the row to the parent itself.
        val binding = ListItemCheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vm = InfinityCheckBoxVM()
        binding.setViewModel(vm)

        return BindingViewHolder(binding, vm)
    }
}
