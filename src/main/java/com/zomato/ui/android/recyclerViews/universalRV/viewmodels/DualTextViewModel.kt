/*
 * Binds a two-text row whose halves are each drawn by a reused NitroTextViewViewModel, refreshed
 * from the stored data whenever the binding reads them.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.IDualTextRvData

class DualTextViewModel : ItemViewModel<Any?>() {

    private var data: IDualTextRvData? = null

    private val data1View = NitroTextViewViewModel()
    private val data2View = NitroTextViewViewModel()

    /**
     * Falls back to the transparent color resource when there is no data or no item color.
     */
    val backgroundColor: Int
        get() = ResourceUtils.getColor(data?.itemBackgroundColor ?: R.color.color_transparent)

    override fun setItem(data: Any?) = setData(data as IDualTextRvData?)

    fun setData(item: IDualTextRvData?){
        data = item
        notifyChange()
    }

    fun getData1View(): NitroTextViewViewModel {
        // Reloads the child on every read, so after notifyChange the same instance carries the new
        // text.
        data1View.setData(data?.data1)
        return data1View
    }

    fun getData2View(): NitroTextViewViewModel {
        data2View.setData(data?.data2)
        return data2View
    }
}
