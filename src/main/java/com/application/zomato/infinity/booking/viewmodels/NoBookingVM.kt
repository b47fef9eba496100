/*
 * Item view model for an empty-booking row; its data class has no fields, so setItem only stores a
 * non-null item and calls notifyChange.
 */
package com.application.zomato.infinity.booking.viewmodels

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class NoBookingVM : ItemViewModel<NoBookingVM.Companion.NoBookingData>() {

    private var itemData: NoBookingData? = null

    override fun setItem(t: NoBookingData?) {
        if (t == null) {
            return
        }
        this.itemData = t
        notifyChange()
    }

    companion object {
        class NoBookingData : UniversalRvData
    }

}
