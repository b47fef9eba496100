/*
 * Builds the holder for the editorial photo pager. The factory inflates
 * editorial_photos_view_pager and passes the adapter interaction to a new
 * EditorialPhotosViewModel. When that interaction also listens for loaded photos, it is registered
 * as the caption listener as well. On bind, the holder hands the item to the base class and then
 * links the page indicator to the pager.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.EditorialPhotosViewPagerBinding
import com.application.zomato.newRestaurant.editorialReview.model.EditorialImagesData
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialPhotosViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction
import com.zomato.ui.android.nitro.CaptionImageView

class EditorialPhotosViewHolder : BindingViewHolder<EditorialImagesData, EditorialPhotosViewModel> {

    constructor(binding: EditorialPhotosViewPagerBinding, viewModel: EditorialPhotosViewModel) : super(binding, viewModel) {}

    override fun bind(item: EditorialImagesData) {
        super.bind(item)

        // The base class keeps the binding under its general type, so it is cast back here to
        // reach pagerIndicator and viewPager.
        var binding = this.binding as EditorialPhotosViewPagerBinding

        // The indicator is linked again on every bind, after super.bind, so a recycled holder's
        // indicator follows the pager for the new item.
        binding.pagerIndicator.setupWithViewPager(binding.viewPager)

    }

    companion object EditorialPhotosViewHolderFactory {
        fun create(parent: ViewGroup, interaction: AdapterInteraction): EditorialPhotosViewHolder {
            val binding = EditorialPhotosViewPagerBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.editorial_photos_view_pager, parent, false)
            )
            val viewModel = EditorialPhotosViewModel(interaction)
            if(interaction is CaptionImageView.OnPhotosLoadedListener)
                viewModel.setCaptionListener(interaction)

            binding.setViewModel(viewModel)

            return EditorialPhotosViewHolder(binding, viewModel)
        }
    }



}
