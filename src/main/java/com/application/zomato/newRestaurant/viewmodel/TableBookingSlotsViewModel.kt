package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.TableBookingSlotsData
import com.application.zomato.search.TableFinderSlotsAdapter
import com.zomato.android.book.models.TableFinderData
import com.zomato.ui.android.mvvm.data.RvStateAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.DealSlot

/**
 * Backs a row of table booking slots. setItem stores TableBookingSlotsData and pushes its deal
 * slots and table finder data into one lazily created adapter. That adapter reports slot clicks
 * back here, and they are forwarded to the listener with the current table finder data.
 */
class TableBookingSlotsViewModel(private val listener: TableBookingListener?) :
    ItemViewModel<Any?>(),
    TableFinderSlotsAdapter.SlotClickListener,
    RvStateAdapter<TableFinderSlotsAdapter, Any?> {

    private var slotsAdapter: TableFinderSlotsAdapter? = null
    private var slotsData: TableBookingSlotsData? = null

    /**
     * The item must be a non-null TableBookingSlotsData, since the cast allows no null.
     */
    override fun setItem(item: Any?) {
        setSlotsData(item as TableBookingSlotsData)
    }

    fun setSlotsData(slotsData: TableBookingSlotsData) {
        this.slotsData = slotsData

        val tableFinderData = slotsData.tableFinderData
        val list = this.slotsData?.dealSlotList
        // The adapter is updated only when both parts are present; otherwise it keeps its earlier
        // data.
        if (tableFinderData != null && list != null) {
            getSlotsAdapter().setData(list, tableFinderData)
        }

        notifyChange()
    }

    /**
     * Created on first use with side padding and this as its click listener; later calls and
     * getAdapter return the same instance.
     */
    fun getSlotsAdapter(): TableFinderSlotsAdapter {
        if (slotsAdapter == null) {
            slotsAdapter = TableFinderSlotsAdapter(R.dimen.nitro_side_padding)
            slotsAdapter!!.setClickListener(this)
        }
        return slotsAdapter!!
    }

    override fun getAdapter(): TableFinderSlotsAdapter =
        getSlotsAdapter()

    override fun onSlotSelected(slot: DealSlot?) {
        listener?.onSlotSelected(slotsData?.tableFinderData, slot)
    }

    interface TableBookingListener {
        fun onTableBookingChangeClicked(bundle: Bundle? = null)
        fun onSlotSelected(data: TableFinderData?, slot: DealSlot?)
    }
}
