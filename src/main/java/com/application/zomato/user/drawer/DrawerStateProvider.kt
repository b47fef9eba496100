/*
 * Exposes nullable observable drawer header values and a badge count, with calls to refresh state
 * and clear the selection.
 */
package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData

interface DrawerStateProvider {

    val name: LiveData<String?>

    val subtitle: LiveData<String?>

    val title: LiveData<String?>

    val footer: LiveData<String?>

    val iconResource: LiveData<Int?>

    val colorResource: LiveData<Int?>

    val badgeCount: LiveData<Int>

    fun refresh()

    fun clearSelection()
}
