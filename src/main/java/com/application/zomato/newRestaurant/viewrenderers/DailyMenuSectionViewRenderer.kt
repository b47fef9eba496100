/*
 * Builds daily menu section rows: it inflates the row layout, binds it and wires a new view model
 * into that binding. Only holder creation is overridden; the DailyMenuSectionData class goes to
 * the base renderer.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.binding.DailyMenuSectionBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData
import com.zomato.restaurantkit.newRestaurant.viewholders.DailyMenuSectionViewHolder
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class DailyMenuSectionViewRenderer : BaseSimpleRenderer<DailyMenuSectionData>(
    DailyMenuSectionData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createDailyMenuSectionViewHolder(parent)
    }

    fun createDailyMenuSectionViewHolder(parent: ViewGroup) : DailyMenuSectionViewHolder {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_daily_menu_section, parent, false)
        val binding: DailyMenuSectionBinding? =  DailyMenuSectionBinding.bind(view)
        val viewModel: DailyMenuSectionViewModel? = DailyMenuSectionViewModel()
        // The view model is set before the holder is built, so the holder and binding share one
        // view model, new for every holder.
        binding?.setViewModel(viewModel)
        return DailyMenuSectionViewHolder(view, binding!!, viewModel!!)
    }
}
