/*
 * Carries five display strings, including a visit id and an unlock time, as a list item typed
 * 1008.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.ui.android.mvvm.adapter.RvItem

class UnlockInfoData(
    val heading: String,
    val title: String,
    val visitId: String,
    val unlockTime: String,
    val description: String
) : RvItem {
    override fun getType(): Int = 1008
}
