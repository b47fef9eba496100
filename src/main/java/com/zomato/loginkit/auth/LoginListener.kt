/*
 * Login events shared by listeners: finish, loading, a permission string, a failure reason or an
 * exception.
 */
package com.zomato.loginkit.auth

import com.zomato.loginkit.model.FailureReason

interface LoginListener {
    fun showFinish()
    fun onLoadingStarted2()
    fun onSuccess(permission: String)
    fun onFailure(failureReason: FailureReason)
    fun onError(exception: Exception?)
}
