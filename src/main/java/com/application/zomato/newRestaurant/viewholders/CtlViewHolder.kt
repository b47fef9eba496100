/*
 * Holds the view for a single DeeplinkImageData item, bound through an ImageViewModel. The
 * companion builds the binding and the view model and links them. It also exposes a shared item
 * size: the height is read from a dimension resource, and the width is derived from the height.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.databinding.LayoutCtlBinding
import com.application.zomato.newRestaurant.models.DeeplinkImageData
import com.application.zomato.newRestaurant.viewmodel.ImageViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.percentOf

class CtlViewHolder(mBinding: ViewDataBinding, viewModel: ImageViewModel) :
    BindingViewHolder<DeeplinkImageData, ImageViewModel>(mBinding, viewModel) {
    companion object {

        /**
         * Both sizes are lazy companion values, so each is computed once, on first access, and
         * shared by every holder.
         */
        val ctlItemHeight: Int by lazy {
            ResourceUtils.getDimensionPixelOffset(R.dimen.events_list_ctl_image_height)
        }

        /**
         * Reading the width first also triggers the computation of the height.
         */
        val ctlItemWidth: Int by lazy {
            (ctlItemHeight.percentOf(80))
        }

        fun create(
            parent: ViewGroup,
            imageClickListener: ImageViewModel.ImageClickListener?
        ): CtlViewHolder {
            val mLayoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            // Passing false lets the RecyclerView attach the view itself.
            val mBinding: LayoutCtlBinding =
                LayoutCtlBinding.inflate(mLayoutInflater, parent, false)
            // Each holder gets its own view model, and they all share the given click listener,
            // which may be null.
            val viewModel = ImageViewModel(imageClickListener)
            mBinding.setViewModel(viewModel)
            return CtlViewHolder(mBinding, viewModel)
        }
    }

}
