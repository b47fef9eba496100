/*
 * Bridges Google sign-in callbacks to a LoginActivity, tagging every report GOOGLE. A successful
 * Google auth is forwarded to the repository for the server login. Start, failure and cancellation
 * go straight to the activity hooks. The activity and repository are held weakly, so late
 * callbacks after either is collected are dropped.
 */
package com.zomato.loginkit.listeners

import android.app.Dialog
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.LoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.R
import com.zomato.loginkit.auth.AuthRepository
import com.zomato.loginkit.auth.GoogleAuthData
import com.zomato.loginkit.auth.GoogleLoginHelper
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import java.lang.ref.WeakReference

class GoogleAuthListener(activity: LoginActivity, presenter: AuthRepository?) : GoogleLoginHelper.GoogleLoginCallback {

    private val defaultError: String?
    private val activityRef = WeakReference(activity)
    private val presenterRef = WeakReference(presenter)

    init {
        defaultError = ResourceUtils.getString(R.string.something_went_wrong_generic)
    }

    override fun onSuccess(googleAuthData: GoogleAuthData) {
        presenterRef.get()?.loginWithGoogle(googleAuthData, LoginCallback(LoginSource.GOOGLE, activityRef.get()))
    }

    override fun onStarted() {
        activityRef.get()?.onLoginStarted(LoginSource.GOOGLE)
    }

    override fun onPlayServicesDialog(dialog: Dialog?) {
        val errorMessage: String?
        if (dialog != null) {
            errorMessage = null
            activityRef.get()?.showDialog(dialog)
        } else {
            errorMessage = defaultError
        }

        activityRef.get()?.onLoginFailure(LoginSource.GOOGLE,
                FailureData(FailureReason.GOOGLE_API_AVAILABILITY_ERROR, null, errorMessage, null))
    }

    override fun onFailure(failureReason: FailureReason, e: Exception?) {
        // The exception's own message travels as the last FailureData field, beside the generic
        // user-facing one.
        activityRef.get()?.onLoginFailure(LoginSource.GOOGLE,
                FailureData(failureReason, e, defaultError, e?.message))
    }

    override fun onCancelled() {
        activityRef.get()?.onLoginCancelled(LoginSource.GOOGLE)
    }
}
