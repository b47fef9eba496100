/*
 * Wraps a list of RvItems as one diffable entry with its own type, span count and saved Parcelable
 * state, and flags the items in the first and last span rows through ItemPositionListener.
 */
package com.zomato.ui.android.mvvm.data

import android.os.Parcelable
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter
import java.util.ArrayList

open class RecyclerDataList<ITEM : RvItem>(
        list: List<ITEM>?,
        private val dataType: Int
) : DiffItemAdapter.DiffItem {

    /**
     * Based on identity, so two lists with equal contents still get different ids; content is
     * always empty.
     */
    override val id: String
        get() = this.hashCode().toString()

    var dataList: List<ITEM> = list ?: ArrayList()
    var spanCount: Int = 1
    var savedState: Parcelable? = null

    init {
        setSpanCountAndUpdate(1)
    }

    override fun getType(): Int = dataType

    override val content: String
        get() = ""

    /**
     * Example: with five items and a span of 2, items 0 and 1 are marked first and items 3 and 4
     * last. Flags are only ever set to true, and nothing is marked unless item 0 implements
     * ItemPositionListener.
     */
    fun setSpanCountAndUpdate(spanCount: Int) {
        this.spanCount = spanCount
        if (ListUtils.isEmpty(dataList) ||
                dataList[0] !is ItemPositionListener)
            return
        val size = dataList.size
        // Items are only cast here, nothing is set on them
        dataList.forEach { it as? ItemPositionListener }
        for (i in 0 until spanCount) {
            if (i < size) {
                val listener = dataList[i] as? ItemPositionListener
                listener?.setFirstItemData(true)
            }
        }
        for (i in size - 1 downTo -1 + 1) {
            if (i >= size - spanCount) {
                val listener = dataList[i] as? ItemPositionListener
                listener?.setLastItemData(true)
            }
        }
    }
}
