/*
 * Base activity that starts email, OTP, Facebook and Google authentication and leaves every
 * outcome to four abstract hooks that subclasses implement. Email flows go straight to a lazily
 * created AuthRepository with a LoginCallback tagged by source. The social flows go through
 * helpers that are built on first use and kept for later attempts. Results from the sign-in
 * screens come back through onActivityResult and are routed to one helper by request code, and
 * onDestroy drops the repository and both helpers.
 */
package com.zomato.loginkit

import android.app.Dialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zomato.loginkit.auth.AuthRepository
import com.zomato.loginkit.auth.FacebookLoginHelper
import com.zomato.loginkit.auth.GoogleLoginHelper
import com.zomato.loginkit.listeners.FacebookAuthListener
import com.zomato.loginkit.listeners.GoogleAuthListener
import com.zomato.loginkit.listeners.LoginCallback
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.SignUpWithOtpData

abstract class LoginActivity : AppCompatActivity() {

    private var facebookManager: FacebookLoginHelper? = null
    private var googleManager: GoogleLoginHelper? = null
    private var presenter: AuthRepository? = null

    /**
     * Creates the repository on first access and returns the same one until clearDependencies
     * nulls it; the next access after that builds a fresh one.
     */
    private val getPresenter: AuthRepository?
        get() {
            if (presenter == null) {
                presenter = AuthRepository()
            }
            return presenter
        }

    protected fun startEmailLogin(loginData: LoginData) {
        getPresenter?.login(loginData, LoginCallback(LoginSource.EMAIL_LOGIN, this))
    }

    protected fun startEmailSignUp(signUpData: SignUpWithOtpData) {
        getPresenter?.signUp(signUpData, LoginCallback(LoginSource.EMAIL_SIGN_UP, this))
    }

    protected fun startOtpVerification(otpData: OtpData, callback: AuthRepository.UserCallback) {
        getPresenter?.requestOtp(otpData, callback)
    }

    protected fun startFacebookLogin() {
        if (facebookManager == null) {
            facebookManager = FacebookLoginHelper(this)
        }

        // A new FacebookAuthListener is built on every attempt, each holding the repository
        // current at that moment.
        facebookManager?.login(FacebookAuthListener(this, getPresenter))
    }

    protected fun startGoogleLogin() {
        if (googleManager == null) {
            // The listener is bound only when the helper is first created, so later attempts reuse
            // the same listener and its repository reference.
            googleManager = GoogleLoginHelper(this, GoogleAuthListener(this, getPresenter))
        }

        googleManager?.signIn()
    }

    abstract fun onLoginStarted(loginSource: LoginSource)

    abstract fun onLoginSuccess(loginSource: LoginSource, loginDetails: LoginDetails)

    abstract fun onLoginFailure(loginSource: LoginSource, failureData: FailureData)

    abstract fun onLoginCancelled(loginSource: LoginSource)

    fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    protected fun dispatchEvent(tokenCallback: AuthRepository.TokenCallback?) {
        getPresenter?.fetchToken(tokenCallback)
    }

    private fun clearDependencies() {
        presenter = null
        facebookManager = null
        googleManager = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code of the Google sign-in flow; every other result goes to Facebook
        if (requestCode == 36865) {
            googleManager?.onActivityResult(requestCode, resultCode, data)
        } else {
            // A null helper means that flow was never started on this activity, so the result is
            // dropped.
            facebookManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // Clearing happens before super.onDestroy, so callbacks that arrive later find no
        // repository through the listeners' weak references.
        clearDependencies()
        super.onDestroy()
    }
}
