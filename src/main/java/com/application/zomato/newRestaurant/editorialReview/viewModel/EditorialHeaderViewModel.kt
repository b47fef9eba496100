/*
 * Holds a header item's image URL and text for data binding. It sizes the image from the screen
 * width: on a 1080px screen, the width is 432 and the height is 432 / 4.32 = 100.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.data.HeaderData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils

class EditorialHeaderViewModel : ItemViewModel<HeaderData>() {

    var imageUrl: String? = null
        private set

    var text: String? = null
        private set

    val imageWidth: Int = (ViewUtils.getScreenWidth() * 0.40f).toInt()

    val imageHeight: Int = (imageWidth / 4.32f).toInt()

    override fun setItem(item: HeaderData?) {
        bindData(item as HeaderData?)
    }

    fun bindData(data: HeaderData?) {
        // A null item leaves the previous values in place and sends no change.
        data?.let {
            imageUrl = it.imageUrl
            text = it.text
            notifyChange()
        }
    }
}
