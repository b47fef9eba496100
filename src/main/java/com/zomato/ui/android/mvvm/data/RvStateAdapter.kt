/*
 * Lets a bindable item own a RecyclerView adapter, an item animator and a saved Parcelable state;
 * by default nothing is saved and restores are ignored.
 */
package com.zomato.ui.android.mvvm.data

import android.os.Parcelable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

interface RvStateAdapter<out S : RecyclerView.Adapter<out RecyclerView.ViewHolder>, in T> : ItemBindable<T> {

    fun getAdapter(): S

    /**
     * Returns the item animator for the nested RecyclerView.
     */
    fun createItemAnimator(): RecyclerView.ItemAnimator {
        // Makes a new animator on each call, so each nested RecyclerView gets its own.
        return DefaultItemAnimator()
    }

    fun saveState(): Parcelable? {
        return null
    }

    fun restoreState(state: Parcelable) {
        // Do nothing by default
    }

}
