/*
 * Creates rows that pair a tag with a text field. Each row gets one AddressTextItemViewModel built
 * from both the tag and text interactions, so the tag part and text part share a single view
 * model. The view model is bound to the layout with the lifecycle owner so LiveData changes reach
 * the views.
 */
package com.library.zomato.ordering.order.address.v2.rv.a

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBinding
import com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel
import com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel
import com.library.zomato.ordering.order.address.v2.mapping.AddressTextViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.library.zomato.ordering.order.address.v2.rv.LocationTagItemWithTextViewHolder
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class TagWithTextRenderer(
    private val tagInteraction: AddressTagViewModel.TagInteraction,
    private val textInteraction: AddressTextViewModel.Interaction,
    private val lifecycleOwner: LifecycleOwner
): BaseSimpleRenderer<AddressTagWithText>(AddressTagWithText::class.java) {

    fun createTagWithTextView(parent: ViewGroup): BindingViewHolder<AddressTagWithText, AddressTextItemViewModel> {
        val binding = LayoutLocationTagItemWithTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vm = AddressTextItemViewModel(tagInteraction, textInteraction)
        binding.viewmodel = vm
        binding.lifecycleOwner = lifecycleOwner
        // LocationTagItemWithTextViewHolder is returned where a BindingViewHolder over
        // AddressTagWithText and AddressTextItemViewModel is declared, so callers see only that
        // generic type.
        return LocationTagItemWithTextViewHolder(binding, vm)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createTagWithTextView(parent)
    }
}
