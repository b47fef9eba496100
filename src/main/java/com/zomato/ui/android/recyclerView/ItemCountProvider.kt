/*
 * Contract for anything that can report how many items it holds.
 */
package com.zomato.ui.android.recyclerView

interface ItemCountProvider {
    fun getItemCount(): Int
}
