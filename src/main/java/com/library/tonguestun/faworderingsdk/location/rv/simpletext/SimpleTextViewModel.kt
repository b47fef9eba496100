/*
 * Exposes one SimpleTextData to the row's data binding. setItem stores the item and calls
 * notifyChange, so every bound getter is read again, and each getter falls back to a default when
 * no item is set. onSelect forwards the item's location and building ids, or nulls, to the
 * Interaction given by setInteraction.
 */
package com.library.tonguestun.faworderingsdk.location.rv.simpletext

import android.view.View

import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SimpleTextViewModel : ItemViewModel<SimpleTextData>() {
    private var data: SimpleTextData? = null
    private var interaction: Interaction? = null

    override fun setItem(data: SimpleTextData?) {
        this.data = data
        notifyChange()
    }

    fun getText(): String? {
        return data?.text
    }

    fun setInteraction(interaction: Interaction) {
        this.interaction = interaction
    }

    fun onSelect() {
        interaction?.onLocationSelected(
            locationId = data?.locationId,
            buildingId = data?.buildingId
        )
    }

    interface Interaction {
        fun onLocationSelected(locationId: String?, buildingId: String?)
    }

    fun getSeparatorVisibility(): Int {
        // A null flag counts as hidden, so the separator shows only when the flag is exactly true.
        return if (data?.shouldShowSeparator == true) View.VISIBLE else View.GONE
    }

    fun getTextViewType(): Int {
        return data?.textViewType ?: 4
    }

    fun getTextColorType(): Int {
        return data?.textColorType ?: 0
    }

    /**
     * A margin set on the data wins; otherwise the bottom margin uses zerodp and the top margin
     * uses nitro_side_padding.
     */
    fun getBottomMarginPx(): Int {
        return data?.bottomMargin ?: ResourceUtils.getDimensionPixelOffset(
            R.dimen.zerodp)
    }

    fun getTopMarginPx(): Int {
        return data?.topMargin ?: ResourceUtils.getDimensionPixelOffset(
            R.dimen.nitro_side_padding)
    }
}
