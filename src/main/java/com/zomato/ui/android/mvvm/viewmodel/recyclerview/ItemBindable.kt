/*
 * Contract for receiving the item a bound view should show.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

interface ItemBindable<in ITEM_T> {
    fun setItem(item: ITEM_T)
}
