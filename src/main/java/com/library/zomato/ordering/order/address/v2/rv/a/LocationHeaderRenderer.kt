/*
 * Creates rows for the location header. Every row is bound to the single LocationHeaderViewModel
 * and lifecycle owner given to the renderer, so all header rows show the same shared state.
 */
package com.library.zomato.ordering.order.address.v2.rv.a

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutLocationHeaderV2Binding
import com.library.zomato.ordering.order.address.v2.mapping.LocationHeaderViewModel
import com.library.zomato.ordering.order.address.v2.models.LocationHeaderV2Data
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class LocationHeaderRenderer(
    private val viewModel: LocationHeaderViewModel,
    private val lifecycleOwner: LifecycleOwner
) : ViewRenderer2<LocationHeaderV2Data, RecyclerView.ViewHolder>(LocationHeaderV2Data::class.java) {

    class LocationHeaderViewHolder(val binding: LayoutLocationHeaderV2Binding, view: View):
        RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutLocationHeaderV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.viewmodel = viewModel
        /**
         * Setting the lifecycle owner lets LiveData used in the layout's binding expressions
         * update the views while the owner is active.
         */
        binding.lifecycleOwner = lifecycleOwner
        return LocationHeaderViewHolder(binding, binding.root)
    }

    override fun bindView(item: LocationHeaderV2Data, holder: RecyclerView.ViewHolder?) {
        // Only defers to the base class; the view model is attached when the holder is created,
        // not here.
        super.bindView(item, holder)
    }
}
