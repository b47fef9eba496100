/*
 * Bridges the Facebook login helper's callbacks to a LoginActivity, tagging every report FACEBOOK.
 * A successful Facebook auth is forwarded to the repository for the server login. Every other
 * outcome reaches the activity as a failure or a cancellation. Both the activity and the
 * repository are held weakly, so callbacks that arrive after either is collected do nothing.
 */
package com.zomato.loginkit.listeners

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.LoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.R
import com.zomato.loginkit.auth.AuthRepository
import com.zomato.loginkit.auth.FacebookAuthData
import com.zomato.loginkit.auth.FacebookLoginCallback
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import java.lang.ref.WeakReference

class FacebookAuthListener(activity: LoginActivity, presenter: AuthRepository?) : FacebookLoginCallback {

    private val defaultError: String?
    private val activityRef = WeakReference(activity)
    /**
     * Weak, so this listener cannot keep the repository alive once the activity drops it; the
     * server login is then skipped.
     */
    private val presenterRef = WeakReference(presenter)

    init {
        defaultError = ResourceUtils.getString(R.string.something_went_wrong_generic)
    }

    override fun onLoadingStarted2() {}

    override fun onAuthSuccess(facebookAuthData: FacebookAuthData) {
        // The LoginCallback gets a weak activity reference too and may receive null if the
        // activity is already gone.
        presenterRef.get()?.loginWithFacebook(facebookAuthData, LoginCallback(LoginSource.FACEBOOK, activityRef.get()))
    }

    override fun onSuccess(permissionName: String) {
        // Reports the permission-denied reason with its own message instead of the generic one.
        activityRef.get()?.onLoginFailure(LoginSource.FACEBOOK,
                FailureData(FailureReason.EMAIL_PERMISSION_DENIED, null,
                        ResourceUtils.getString(R.string.fb_email_permission_denied), null))
    }

    override fun onError(e: Exception?) {
        activityRef.get()?.onLoginFailure(LoginSource.FACEBOOK, FailureData(FailureReason.FACEBOOK_EXCEPTION,
                e, defaultError, null))
    }

    override fun onFailure(failureReason: FailureReason) {
        activityRef.get()?.onLoginFailure(LoginSource.FACEBOOK, FailureData(failureReason, null, defaultError, null))
    }

    override fun showFinish() {
        activityRef.get()?.onLoginCancelled(LoginSource.FACEBOOK)
    }
}
