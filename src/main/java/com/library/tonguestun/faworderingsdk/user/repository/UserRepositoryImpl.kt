/*
 * Implements UserRepository over the Retrofit UserService. Each method enqueues a Call, so it
 * returns at once, and forwards the NetworkCallback outcome unchanged to the caller's
 * ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.user.repository

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.network.ResultCallback

internal class UserRepositoryImpl(private val userService: UserService) : UserRepository {

    // userId is not part of the request
    override fun fetchUserDetails(userId: String?, callback: ResultCallback<in UserResponse>) {
        userService.getUserDetails().enqueue(object : NetworkCallback<UserResponse>() {
            override fun onError(throwable: Throwable?) {
                // The throwable is passed through as-is and may be null.
                callback.onFailure(throwable)
            }

            override fun onSuccess(response: UserResponse) {
                callback.onSuccess(response)
            }
        })
    }

    override fun updateUser(requestBody: UserRequest, callback: ResultCallback<in UserResponse>) {
        // Uses updateUserCall, the Call form of users/update, because a plain non-suspend method
        // cannot call the suspend updateUser.
        userService.updateUserCall(requestBody).enqueue(object : NetworkCallback<UserResponse>() {
            override fun onError(throwable: Throwable?) {
                callback.onFailure(throwable)
            }

            override fun onSuccess(response: UserResponse) {
                callback.onSuccess(response)
            }
        })
    }

}
