/*
 * Backs one cover-photo tile in the selection list. setItem stores the row data in image, and each
 * assignment calls notifyChange so data binding reads url, visibility and background colour again.
 * A tile counts as selected when isSet is non-zero, and then it shows its overlay view and a blue
 * background. Clicks go through DelayedClickListener and reach the callback only for tiles whose
 * isSet isn't 1.
 */
package com.application.zomato.user.cover.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ImageSelectionItemViewModel(val callback: ImageSelectionListener?) : ItemViewModel<ImageSelectionData>() {

    interface ImageSelectionListener {
        fun onImageSelected(item: ImageSelectionData)
    }

    var image: ImageSelectionData? = null
        set(value) {
            // Without notifyChange, a recycled holder would keep showing the previous row's url
            // and selection.
            field = value; notifyChange()
        }

    fun getUrl(): String? = image?.url
    fun getVisibility() = if (!isSelected()) View.GONE else View.VISIBLE
    fun getBackgroundColor(): Int {
        return ResourceUtils.getColor2(if (isSelected()) R.color.search_blue else R.color.color_transparent)
    }

    override fun setItem(item: ImageSelectionData?) {
        image = item as ImageSelectionData?
    }

    fun createClickListener() = DelayedClickListener(object: DelayedClickListener.ClickCallback {
        override fun onClick(button: View?) {
            val i = image
            // Tapping the tile that is already marked does nothing, so the screen isn't told about
            // a selection that didn't change.
            if (i != null && i.isSet != 1)
                callback?.onImageSelected(i)
        }
    })

    /**
     * A null image or null isSet counts as 0, which means not selected.
     */
    private fun isSelected() = (image?.isSet ?: 0) != 0
}
