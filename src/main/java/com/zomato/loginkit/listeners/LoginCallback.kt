/*
 * Relays repository results for one login source to the activity. The activity is held weakly, so
 * a destroyed activity receives nothing. Success passes the login details through, and errors
 * become NETWORK_CALL_FAILURE with a user-facing message.
 */
package com.zomato.loginkit.listeners

import android.text.TextUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.LoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.R
import com.zomato.loginkit.auth.AuthRepository
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import java.lang.ref.WeakReference

class LoginCallback(private val loginSource: LoginSource,
                    activity: LoginActivity?) : AuthRepository.LoginDetailsCallback {

    /**
     * Resolved once at construction and reused for every error.
     */
    private val defaultError: String
    private val activityRef: WeakReference<LoginActivity?> = WeakReference(activity)

    init {
        this.defaultError = ResourceUtils.getString(R.string.something_went_wrong_generic)
    }

    override fun onLoginSuccess(loginDetails: LoginDetails) {
        activityRef.get()?.onLoginSuccess(loginSource, loginDetails)
    }

    override fun onError(message: String?, error: String?) {
        // A null or empty message falls back to the generic string; for example, onError("",
        // "500") shows the generic text and keeps "500" as the error detail.
        activityRef.get()?.onLoginFailure(loginSource, FailureData(FailureReason.NETWORK_CALL_FAILURE,
                null, if (TextUtils.isEmpty(message)) defaultError else message, error))
    }

    override fun onStart() {
        // Google reports its own start through GoogleAuthListener
        when (loginSource) {
            // GOOGLE is the only source that falls to the empty branch.
            LoginSource.EMAIL_LOGIN, LoginSource.EMAIL_SIGN_UP, LoginSource.FACEBOOK -> activityRef.get()?.onLoginStarted(loginSource)
            else -> {}
        }
    }
}
