/*
 * Exposes an UnlockInfoData to data binding through five string getters, each returning one field
 * of the current data. setData swaps in new data and calls notifyChange.
 */
package com.application.zomato.red.nitro.unlockflow.models

import com.application.zomato.red.nitro.unlockflow.data.UnlockInfoData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class UnlockPageViewModel : ItemViewModel<Any>() {


    private var data: UnlockInfoData

    /**
     * Starting from an UnlockInfoData built with empty strings lets the getters return values
     * before any item is bound, with no null checks.
     */
    init{
        data= UnlockInfoData("", "", "", "", "")
    }

    override fun setItem(item: Any?) {
        // A null item or one of another type makes this non-null cast throw.
        setData(item as UnlockInfoData)
    }

    fun getTitle(): String {
        return data.heading
    }

    fun getSubtitle(): String {
        return data.title
    }

    fun getImageUrl(): String {
        return data.visitId
    }

    fun getButtonTitle(): String {
        return data.unlockTime
    }

    fun getFooter(): String {
        return data.description
    }

    fun setData(data: UnlockInfoData) {
        this.data = data
        notifyChange()
    }

}
