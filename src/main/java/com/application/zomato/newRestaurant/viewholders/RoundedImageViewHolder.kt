/*
 * Builds photo tiles for a recycler list. create inflates layout_rounded_image without attaching
 * it to the parent and binds it. It then gives the binding a new RestaurantPhotoViewModel and
 * hands that same model to the holder, so the holder and the layout share one model.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.RoundedImageBinding
import com.application.zomato.newRestaurant.models.PhotoItemData
import com.application.zomato.newRestaurant.viewmodel.RestaurantPhotoViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class RoundedImageViewHolder(binding: RoundedImageBinding,
                             viewModel: RestaurantPhotoViewModel) : BindingViewHolder<Any, RestaurantPhotoViewModel>(binding, viewModel) {
    companion object {

        fun create(parent: ViewGroup, baseInteraction: AdapterListener): RoundedImageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rounded_image, parent, false)
            val binding = RoundedImageBinding.bindView(view)
            // The safe cast gives the view model null when the adapter listener does not implement
            // OnPhotoClickListener.
            binding.setViewModel(RestaurantPhotoViewModel(baseInteraction as? RestaurantPhotoViewModel.OnPhotoClickListener, binding))
            // Reads back the model set on the line above, so the cast matches the type just
            // stored.
            return RoundedImageViewHolder(binding, binding.viewModel as RestaurantPhotoViewModel)
        }

    }
}
