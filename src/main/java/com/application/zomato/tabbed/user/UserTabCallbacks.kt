/*
 * Actions a user tab exposes to its host.
 */
package com.application.zomato.tabbed.user

interface UserTabCallbacks {
    fun openRedChat(): Boolean

    fun updatePaymentMethod()

    fun onTabReselected()

    fun isSwipeEnabled(): Boolean
}
