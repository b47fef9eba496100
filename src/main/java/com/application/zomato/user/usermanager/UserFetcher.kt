/*
 * Callback-based lookups of a user by id and of the unread notification count.
 */
package com.application.zomato.user.usermanager

import com.application.zomato.data.User
import com.zomato.commons.network.ResultCallback

interface UserFetcher {
    fun fetchUser(userId: Int, callback: ResultCallback<in User?>)
    fun fetchPushId(callback: ResultCallback<in Int?>)
}
