/*
 * Creates the view holder for address text fields. Each inflated row gets its own
 * AddressTextViewModel, all sharing the one interaction given to the renderer, and that view model
 * is set as the binding's data so the layout reads from it.
 */
package com.library.zomato.ordering.order.address.v2.rv.a

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.ItemAddressFieldBinding
import com.library.zomato.ordering.order.address.v2.mapping.AddressTextViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class AddressFieldRenderer(
    private val interaction: AddressTextViewModel.Interaction
): BaseSimpleRenderer<AddressField>(AddressField::class.java) {

    fun createFieldView(parent: ViewGroup): AddressFieldViewHolder {
        val binding = ItemAddressFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vm = AddressTextViewModel(interaction)
        binding.data = vm
        return AddressFieldViewHolder(binding, vm)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Delegates, so callers that need the concrete AddressFieldViewHolder type can call
        // createFieldView directly.
        return createFieldView(parent)
    }
}
