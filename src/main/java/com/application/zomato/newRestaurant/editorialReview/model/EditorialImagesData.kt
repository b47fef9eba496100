/*
 * Wraps a photo list as a recycler item whose view type comes from a companion value, 813, also
 * exposed as typeId.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.nitro.CaptionImageView

class EditorialImagesData(private val imagesList: List<CaptionImageView.PhotoItem>) : RvItem {

    override fun getType(): Int =
        imagesTypeId

    var position: Int = 0

    val images: List<CaptionImageView.PhotoItem>
        get() = imagesList

    companion object {

        /**
         * This is a private var, so only this class can change it, and getType and typeId both
         * read it.
         */
        private var imagesTypeId = 813


        val typeId: Int
            get() = imagesTypeId
    }
}
