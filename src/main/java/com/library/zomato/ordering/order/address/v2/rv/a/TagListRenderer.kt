/*
 * Builds a row holding a horizontal list of tags. Each row gets its own AddressTagListViewModel,
 * created with the interaction and lifecycle owner, and that view model supplies the adapter of
 * the nested RecyclerView.
 */
package com.library.zomato.ordering.order.address.v2.rv.a

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutLocationTagBinding
import com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class TagListRenderer(
    private val interaction: AddressTagListViewModel.Interaction,
    private val lifecycleOwner: LifecycleOwner
) : BaseSimpleRenderer<AddressTagField>(AddressTagField::class.java) {
    fun createTagListView(parent: ViewGroup): LocationTagViewHolder {
        val binding = LayoutLocationTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val tlivM = AddressTagListViewModel(interaction, lifecycleOwner)
        binding.lifecycleOwner = lifecycleOwner
        binding.viewmodel = tlivM
        // A RecyclerView lays out no children without a layout manager. Horizontal with no
        // reversal makes the tags run from start to end in a single line.
        binding.tagsRecyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter belongs to the row's view model, so each tag row keeps its own adapter and
        // its own list.
        binding.tagsRecyclerView.adapter = tlivM.adapter
        return LocationTagViewHolder(binding, tlivM)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createTagListView(parent)
    }
}
