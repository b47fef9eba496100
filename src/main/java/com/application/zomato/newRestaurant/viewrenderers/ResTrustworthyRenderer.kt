/*
 * Builds holders for the trustworthy restaurant row. TrustworthyItemBinding inflates its own
 * layout against the parent, a new TrustworthyViewModel is set on it, and both go into a
 * BindingViewHolder, while BaseSimpleRenderer binds the ResTrustworthyData items.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.TrustworthyItemBinding
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResTrustworthyData
import com.zomato.restaurantkit.newRestaurant.viewmodel.TrustworthyViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ResTrustworthyRenderer(private val restaurantInteractionListener: RestaurantActionListener): BaseSimpleRenderer<ResTrustworthyData>(ResTrustworthyData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    fun inflateHolder(parent: ViewGroup): BindingViewHolder<ResTrustworthyData, TrustworthyViewModel> {
        // Inflating through the generated binding with attachToParent false gives the view the
        // parent's layout params without adding it to the parent.
        val binding = TrustworthyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = TrustworthyViewModel()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }

}
