/*
 * Item view model that stores one separator data object and derives padding, visibility and
 * spacing values from it for binding.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ResSeperatorViewModel : ItemViewModel<ResSeperatorData>() {
    private var data: ResSeperatorData? = null

    fun setData(data: ResSeperatorData?) {
        this.data = data
        notifyChange()
    }

    override fun setItem(data: ResSeperatorData?) {
        setData(data as ResSeperatorData?)
    }

    /**
     * Gives the sushi_spacing_extra size in pixels when top padding is enabled, and 0 when it is
     * off or no data is set.
     */
    fun getTopPadding(): Int {
        return if (data?.topPaddingEnabled == true) {
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        } else {
            0
        }
    }

    fun getBottomPadding(): Int {
        return if (data?.bottomPaddingEnabled == true) {
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        } else {
            0
        }
    }

    /**
     * True both when no data is set and when the data carries no spacing configuration.
     */
    fun hasNoSpacingConfiguration(): Boolean? {
        return data?.spacingConfiguration == null
    }

    fun getVisibility() = data?.visiblity
}
