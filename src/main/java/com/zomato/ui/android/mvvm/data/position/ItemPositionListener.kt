/*
 * Receives first and last flags from RecyclerDataList for items at the list edges.
 */
package com.zomato.ui.android.mvvm.data.position

interface ItemPositionListener {


    fun setFirstItemData(firstDataItem: Boolean)

    fun setLastItemData(lastDataItem : Boolean)
}
