/*
 * Builds the holder for a plain restaurant text row. The factory inflates item_res_tv, binds it
 * through the restaurant kit's ItemResTvBinding and sets a new ItemResTextViewModel on it.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.restaurantkit.binding.ItemResTvBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class ItemResTextViewHolder :
    BindingViewHolder<ItemResTextData, ItemResTextViewModel> {

    /**
     * The constructor accepts a nullable general binding and a nullable view model and passes both
     * straight to the base class.
     */
    constructor(binding: ViewDataBinding?,viewModel: ItemResTextViewModel?) : super(binding, viewModel) {
    }

    companion object ItemResTextViewHolderFactory {
        fun create(parent: ViewGroup): ItemResTextViewHolder {
            val binding = ItemResTvBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_tv, parent, false)
            )
            val viewModel = ItemResTextViewModel()

            binding.setViewModel(viewModel)

            return ItemResTextViewHolder(binding, viewModel)
        }
    }

}
