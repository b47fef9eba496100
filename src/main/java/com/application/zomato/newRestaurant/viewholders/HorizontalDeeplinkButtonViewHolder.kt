/*
 * Shows a horizontal list of deeplink buttons through data binding. The base BindingViewHolder
 * passes untyped data to setData, which casts it and forwards it to bindData. bindData lets the
 * base class bind the data, then sets the title on the binding's titleText view in the
 * sushi_grey_400 colour.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.databinding.DeeplinkButtonListBaseBinding
import com.application.zomato.newRestaurant.viewmodel.HorizontalDeeplinkButtonListData
import com.application.zomato.newRestaurant.viewmodel.HorizontalDeeplinkButtonsViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class HorizontalDeeplinkButtonViewHolder(
        view: View,
        binding: ViewDataBinding,
        viewModel: HorizontalDeeplinkButtonsViewModel) : BindingViewHolder<Any, HorizontalDeeplinkButtonsViewModel>(view, binding, viewModel) {


    override fun setData(data: Any?) {
        // The cast is to a nullable type, so a null item passes through, while an item of any
        // other type throws ClassCastException.
        bindData(data as HorizontalDeeplinkButtonListData?)
    }

    fun bindData(data: HorizontalDeeplinkButtonListData?) {
        // The binding is cast to DeeplinkButtonListBaseBinding, so the holder must be built with
        // that binding type or the title line throws.
        super.bind(data)
        (binding as DeeplinkButtonListBaseBinding).titleText.bindZTextData(ZTextData.create(22, data?.title, colorResId = R.color.sushi_grey_400))
    }
}
