/*
 * Holds the collage's photo list and exposes the counts, URLs and overflow label that the layout
 * binding reads. setPhotos calls notifyChange so bound expressions re-evaluate. Clicks are
 * forwarded to the listener passed in at construction.
 */
package com.zomato.ui.android.snippets

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class ImageCollageViewModel(private val listener: ImageCollageView.ImageCollageListener): BaseViewModel() {
    private var photos: List<ZPhotoDetails>? = null

    val macroSpacing:Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    val microSpacing:Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    fun setPhotos(_photos:List<ZPhotoDetails>?) {
        photos = _photos
        notifyChange()
    }

    private fun hasPhotoAt(position:Int):Boolean {
        return getPhotoCount() > position
    }

    fun getPhotoUrl(position:Int): String? {
        val count:Int = getPhotoCount()
        // Positions at or beyond the count yield null, as does a photo entry whose url is null.
        return if (count > position) photos?.get(position)?.url else null
    }

    fun hasAtLeastTwoPhotos():Boolean {
        return hasPhotoAt(1)
    }

    fun hasAtLeastThreePhotos():Boolean {
        return hasPhotoAt(2)
    }

    fun hasAtLeastFourPhotos():Boolean {
        return hasPhotoAt(3)
    }

    fun hasMoreThanFourPhotos():Boolean {
        return getPhotoCount() > 4
    }

    /**
     * Seven photos give "+3"; the label is only meaningful when hasMoreThanFourPhotos is true.
     */
    fun getOverflowCountText():String {
        return "+" + (getPhotoCount() - 4)
    }

    fun getPhotoCount():Int {
        return photos?.size ?: 0
    }

    fun onPhotoClicked(position:Int) {
        // A null list sends null to the listener.
        listener.onPhotoClicked(photos?.get(position))
    }

    fun onMoreClicked() {
        listener.onMoreClicked()
    }
}
