/*
 * Creates and refreshes info bar rows for ItemResInfoBarData. createViewHolder inflates
 * item_res_info_bar, binds it with ItemResInfoBarBinding2 and attaches an InfoBarViewModel built
 * on the renderer's RestaurantView. rebindView handles partial updates by pushing the payload into
 * that view model.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ItemResInfoBarBinding2
import com.application.zomato.newRestaurant.viewmodel.InfoBarViewModel
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarData
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ItemResInfoBarRenderer(private val restaurantInteractionListener: RestaurantView) : BaseSimpleRenderer<ItemResInfoBarData>(ItemResInfoBarData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemResInfoBarData, InfoBarViewModel> {
        val binding = ItemResInfoBarBinding2.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_res_info_bar, parent, false))
        val viewModel = InfoBarViewModel(restaurantInteractionListener)
        binding.setViewModel(viewModel)
        return BindingViewHolder<ItemResInfoBarData, InfoBarViewModel>(binding, viewModel)
    }

    override fun rebindView(
        item: ItemResInfoBarData,
        viewHolder: RecyclerView.ViewHolder?,
        payloads: List<Any>,
    ) {
        // After the base rebind, payloads[0] is cast to ItemResInfoBarData and passed to setData.
        // An empty payload list throws IndexOutOfBoundsException, and a first payload of another
        // type throws ClassCastException. A holder that is not a BindingViewHolder is skipped by
        // the as? cast.
        super.rebindView(item, viewHolder, payloads)
        (viewHolder as? BindingViewHolder<ItemResInfoBarData, InfoBarViewModel>)?.setData(payloads[0] as ItemResInfoBarData)
    }
}
