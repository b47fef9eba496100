/*
 * Pairs a tag chip view model with a text input view model over one AddressTagWithText. The tag
 * model receives the whole item and the text model receives its addressField, so a single bind
 * refreshes both.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class AddressTextItemViewModel(tagInteraction: AddressTagViewModel.TagInteraction, textInteraction: AddressTextViewModel.Interaction) :
    ItemViewModel<AddressTagWithText>() {
    val tagViewModel: AddressTagViewModel
    val textViewModel: AddressTextViewModel

    override fun setItem(item: AddressTagWithText?) {
        bind(item)
    }

    fun bind(tagWithText: AddressTagWithText?) {
        tagViewModel.bind(tagWithText)
        textViewModel.bind(tagWithText?.addressField)
    }

    init {
        tagViewModel = AddressTagViewModel(tagInteraction)
        textViewModel = AddressTextViewModel(textInteraction)
    }
}
