/*
 * Creates the footer row from the zomato_logo_footer layout. The holder is built without a data
 * binding object: the inflated view and a new FooterViewModel are passed with null for the
 * binding, so this code ties the view model to no layout variables.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.restaurantkit.newRestaurant.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class FooterRenderer : BaseSimpleRenderer<FooterData>(FooterData::class.java) {


    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateHolder(parent)
    }

    fun inflateHolder(parent: ViewGroup): BindingViewHolder<FooterData, FooterViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zomato_logo_footer, parent, false)
        val viewModel = FooterViewModel()
        return BindingViewHolder<FooterData, FooterViewModel>(view, null, viewModel)
    }


}
