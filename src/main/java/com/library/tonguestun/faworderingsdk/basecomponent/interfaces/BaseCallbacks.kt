/*
 * Contract for an auth holder: read the current AuthInfo, toggle loading, fetch with a tagged
 * callback taking a Resource, and log in from phone, email, name and linked state.
 */
package com.library.tonguestun.faworderingsdk.basecomponent.interfaces

import com.library.tonguestun.faworderingsdk.baseclasses.AuthInfo
import com.library.tonguestun.faworderingsdk.baseclasses.FwAuthLinkedState
import com.zomato.commons.network.Resource

interface BaseCallbacks {
    fun getState(): AuthInfo
    fun setLoading(loading: Boolean)
    fun fetchWithCallback(
        loading: Boolean,
        callback: (Resource<out AuthInfo>) -> Unit,
        tag: String
    )

    fun login(
        phoneNumber: String,
        email: String,
        userName: String,
        linkedState: FwAuthLinkedState
    )
}
