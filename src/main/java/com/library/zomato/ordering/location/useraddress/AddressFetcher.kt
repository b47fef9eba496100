/*
 * Declares two asynchronous lookups, one for the user and one for their saved addresses, each
 * answered through a ResultCallback.
 */
package com.library.zomato.ordering.location.useraddress

import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.UserAddress
import com.zomato.commons.network.ResultCallback

interface AddressFetcher {
    fun fetchUser(callback: ResultCallback<in User>)
    fun fetchAddresses(resId: Int?, callback: ResultCallback<in List<UserAddress>>)
}
