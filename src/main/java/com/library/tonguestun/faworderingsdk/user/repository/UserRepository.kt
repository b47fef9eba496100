package com.library.tonguestun.faworderingsdk.user.repository

import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.network.ResultCallback

/**
 * Callback-based user access: fetch details or update the user, each reporting a UserResponse or a
 * failure through the ResultCallback.
 */
interface UserRepository {
    fun fetchUserDetails(userId: String?, callback: ResultCallback<in UserResponse>)
    fun updateUser(requestBody: UserRequest, callback: ResultCallback<in UserResponse>)
}
