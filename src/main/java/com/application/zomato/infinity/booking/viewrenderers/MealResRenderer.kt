/*
 * Renders MealBookResVM item data as the restaurant meal row. Each holder inflates the row layout,
 * sets its margins and binds a new view model. That view model receives the shared interactions
 * LiveData.
 */
package com.application.zomato.infinity.booking.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemResMealBinding
import com.application.zomato.infinity.booking.viewmodels.MealBookResVM
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.ui.lib.utils.setMarginsFromDimens

class MealResRenderer(private val interactions: MutableLiveData<InteractionModel>) : BaseSimpleRenderer<MealBookResVM.Companion.ItemData>(MealBookResVM.Companion.ItemData::class.java) {



    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup) : BindingViewHolder<MealBookResVM.Companion.ItemData, MealBookResVM> {
        val binding = ListItemResMealBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Runs once per inflated view, not on every bind, so recycled holders keep these margins.
        binding.root.setMarginsFromDimens()
        // A new view model per holder, sharing the same interactions LiveData as the other rows.
        val viewModel = MealBookResVM(interactions)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }

}
