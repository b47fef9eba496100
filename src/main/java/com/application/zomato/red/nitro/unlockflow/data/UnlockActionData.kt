/*
 * Holds the title, subtitle, action label and deeplink strings for one list item, and getType
 * returns 1011.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.ui.android.mvvm.adapter.RvItem

class UnlockActionData(
    val title: String,
    val subtitle: String,
    val actionText: String,
    val deeplink: String
) : RvItem {
    override fun getType(): Int = 1011
}
