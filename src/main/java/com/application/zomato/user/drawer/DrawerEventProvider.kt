/*
 * Supplies a one-shot event that the drawer observes. It may be null.
 */
package com.application.zomato.user.drawer

import com.zomato.commons.common.SingleLiveEvent

interface DrawerEventProvider {
    fun getSignal(): SingleLiveEvent<Void>?
}
