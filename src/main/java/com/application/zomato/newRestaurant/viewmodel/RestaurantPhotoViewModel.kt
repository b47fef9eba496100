/*
 * Holds one photo item for a list cell and exposes its thumbnail URL for binding, while a tap
 * sends the photo's details to the optional listener.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.databinding.RoundedImageBinding
import com.application.zomato.newRestaurant.models.PhotoItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class RestaurantPhotoViewModel(
    private val listener: OnPhotoClickListener?,
    private val binding: RoundedImageBinding
) : ItemViewModel<Any>() {

    private var photoData: PhotoItemData? = null

    override fun setItem(`object`: Any?) {
        // A null or non-PhotoItemData item throws here.
        setPhotoData(`object` as PhotoItemData)
    }

    fun setPhotoData(photo: PhotoItemData?) {
        photoData = photo
        notifyChange()
    }

    fun onPhotoClicked() {
        // Sends null when no item or no photo details are set.
        listener?.onPhotoClicked(photoData?.photoDetails)
    }

    fun getThumbUrl(): String? = photoData?.photoDetails?.thumbUrl

    interface OnPhotoClickListener {
        fun onPhotoClicked(photo: ZPhotoDetails?)
    }

}
