/*
 * Holds one tag row's data for binding and reports its key and text to an optional listener on
 * request. setItem and setTagData store the row and signal a change, and notifyTagChanged later
 * reads that stored row back to build the callback arguments.
 */
package com.library.tonguestun.faworderingsdk.viewrender.tag

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData

class FwTagViewModel(private val listener: TagListener? = null): ItemViewModel<FwTagData>() {
    private val tagLiveData = MutableLiveData<FwTagData>()

    override fun setItem(data: FwTagData) {
        setTagData(data)
    }

    fun notifyTagChanged() {
        if (listener != null) {
            listener.onTagChanged(
                tagLiveData.value?.filedKey ?: "",
                tagLiveData.value?.tagData?.text.toString()
            )
        }
    }

    fun setTagData(data: FwTagData) {
        tagLiveData.value = data
        notifyChange()
    }

    fun getTagData(): ZTextData? {
        return tagLiveData.value?.tagData
    }
}
