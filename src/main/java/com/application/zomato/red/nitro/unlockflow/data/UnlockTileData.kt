/*
 * Holds an icon, index, title, integer amount, subtitle and flags for one tile item, and getType
 * returns 1010.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.ui.android.mvvm.adapter.RvItem

class UnlockTileData(
    val icon: String,
    val index: Int,
    val title: String,
    val amount: Int,
    val subtitle: String,
    val flags: Int
) : RvItem {
    override fun getType(): Int = 1010
}
