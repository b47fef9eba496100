/*
 * Holds an UnlockUrlData for a header row and exposes its url as text, empty when unset. setItem
 * and setData both replace the data and call notifyChange.
 */
package com.application.zomato.red.nitro.unlockflow.models

import com.application.zomato.red.nitro.unlockflow.data.UnlockUrlData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class UnlockHeaderViewModel : ItemViewModel<Any>() {

    private var data: UnlockUrlData? = null

    override fun setItem(item: Any?) {
        setData(item as UnlockUrlData?)
    }

    fun setData(data: UnlockUrlData?) {
        this.data = data
        notifyChange()
    }

    fun getText(): String {
        return data?.url?:""
    }
}
