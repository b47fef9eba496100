/*
 * Feeds a RecyclerDataList into the adapter from getAdapter and keeps it, so nested view state is
 * saved in and restored from that list's savedState.
 */
package com.zomato.ui.android.mvvm.models

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.data.RecyclerDataList
import com.zomato.ui.android.mvvm.data.RvStateAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

abstract class BaseRvModel<ITEM : RvItem> : ItemViewModel<Any?>(), RvStateAdapter<RecyclerView.Adapter<out RecyclerView.ViewHolder>, Any?> {

    /**
     * Unchecked cast: any item that is not a RecyclerDataList, including null, makes this throw.
     */
    override fun setItem(item: Any?) {
        setItemData(item as RecyclerDataList<ITEM>)
    }

    //<Editor-fold desc="Data">
    private var adapterData: RecyclerDataList<ITEM>? = null

    override fun saveState(): Parcelable? {
        return (adapterData)?.savedState
    }

    override fun restoreState(state: Parcelable) {
        adapterData?.savedState = state
    }

    /**
     * getAdapter must return an ItemAdapter, or the cast throws.
     */
    open fun setItemData(itemData: RecyclerDataList<ITEM>) {
        adapterData=itemData
        (getAdapter() as ItemAdapter<ITEM>).replaceItems(itemData.dataList)
    }
}
