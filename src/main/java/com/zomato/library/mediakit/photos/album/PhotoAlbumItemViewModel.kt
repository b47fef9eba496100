/*
 * Backs one album cell by exposing the bound item's count label and a computed image height, and
 * by passing taps on the bound item to the click listener.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.ui.android.nitro.textViewNew.TextViewModel
import com.zomato.ui.android.utils.ViewUtils

class PhotoAlbumItemViewModel(private var listener: ClickListener?) :
    TextViewModel<PhotoAlbumItem>() {

    interface ClickListener {

        fun onItemClicked(item: PhotoAlbumItem)
    }

    /**
     * Height is the large placeholder dimension plus half of what remains of the screen width
     * after three side paddings, using integer division; for example, width 1080 and padding 16
     * give (1080 - 48) / 2 = 516 plus the placeholder.
     */
    fun getImageHeight(): Int {
        return ResourceUtils.getDimensionPixelSize2(
            R.dimen.photo_album_top_placeholder_image_height_large
        ) + (ViewUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize2(
            R.dimen.nitro_side_padding
        ) * 3) / 2
    }

    override fun setItem(item: PhotoAlbumItem?) {
        super.setItem(item)
    }

    fun getCountLabel(): String? {
        return item?.getCountLabel()
    }

    /**
     * A tap before an item is bound is ignored.
     */
    fun notifyClicked() {
        if (item == null)
            return

        listener?.onItemClicked(item)
    }
}
