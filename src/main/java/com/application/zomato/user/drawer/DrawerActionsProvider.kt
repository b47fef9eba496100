/*
 * Declares observable drawer texts, a count and a selected index, plus a dismiss callback.
 */
package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData

interface DrawerActionsProvider {
    val primaryText: LiveData<String>
    val secondaryText: LiveData<String>
    val tertiaryText: LiveData<String>
    val count: LiveData<Int>
    val selectedIndex: LiveData<Int>

    fun onDismiss()
}
