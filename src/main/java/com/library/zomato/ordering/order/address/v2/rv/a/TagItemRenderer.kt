/*
 * Creates one row per address tag and gives each a fresh AddressTagViewModel that reports to the
 * shared tag interaction. The lifecycle owner is set on the binding so LiveData in the layout
 * drives updates. The generic BindingViewHolder pairs the binding with that view model.
 */
package com.library.zomato.ordering.order.address.v2.rv.a

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutLocationTagItemBinding
import com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class TagItemRenderer(
    private val interaction: AddressTagViewModel.TagInteraction,
    private val owner: LifecycleOwner
) : BaseSimpleRenderer<AddressTagWithSelection>(AddressTagWithSelection::class.java) {
    fun createTagItemView(parent: ViewGroup): BindingViewHolder<AddressTagWithSelection, AddressTagViewModel> {
        val binding = LayoutLocationTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val tagM = AddressTagViewModel(interaction)
        binding.viewmodel = tagM
        binding.lifecycleOwner = owner
        return BindingViewHolder<AddressTagWithSelection, AddressTagViewModel>(binding, tagM)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Returns the same holder as createTagItemView, typed for RecyclerView.
        return createTagItemView(parent)
    }
}
