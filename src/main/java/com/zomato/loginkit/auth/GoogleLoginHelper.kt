package com.zomato.loginkit.auth

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zomato.loginkit.model.FailureReason
import java.lang.ref.WeakReference

/**
 * Helper class for triggering a valid Google Login Event. Note that only a weak reference to the
 * Activity is held, so keep the Activity alive long enough for the login flow to complete.
 *
 * @param callback A callback to deliver login events over.
 *
 * @throws [RuntimeException] Failure to properly initialize this companion class will throw
 * this exception and prevent you from instantiating this class.
 */
class GoogleLoginHelper(activity: Activity, private val callback: GoogleLoginCallback?) {
    /**
     * Options, availability and client are fixed at construction; the token passed to init later
     * only affects new instances.
     */
    private var signInOptions: GoogleSignInOptions
    private val googleApiAvailability: GoogleApiAvailability
    private val signInClient: GoogleSignInClient
    /**
     * Weak so a finished Activity can be collected; flows silently do nothing once it is gone.
     */
    private val activityRef: WeakReference<Activity?>

    interface GoogleLoginCallback {
        fun onStarted()
        fun onSuccess(authData: GoogleAuthData)
        fun onFailure(failureReason: FailureReason, exception: Exception?)
        fun onCancelled()
        fun onPlayServicesDialog(dialog: Dialog?)
    }

    companion object GoogleCompanion{
        /**
         * Request code used both to launch sign-in and to filter onActivityResult.
         */
        private const val GOOGLE_SIGN_IN = 36865
        /**
         * Set once via init; read in every instance's constructor.
         */
        private lateinit var requestIdToken: String
        private var initialized = false
        @JvmStatic
        fun init(requestIdToken: String) {
            GoogleLoginHelper.requestIdToken = requestIdToken
            initialized = true
        }
    }

    init {

        // Fails fast because reading requestIdToken before init would throw anyway.
        if (!initialized) {
            throw RuntimeException("GoogleLoginHelper has not been initialized, make sure to call GoogleLoginHelper.init() first.")
        }

        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(requestIdToken)
                .requestEmail()
                .requestProfile()
                .build()

        googleApiAvailability = GoogleApiAvailability.getInstance()

        // Application context keeps the client from holding the Activity.
        signInClient = GoogleSignIn.getClient(activity.applicationContext, signInOptions)
        activityRef = WeakReference(activity)
    }

    /**
     * This is the method to start the Google Login Flow. Google Play Services availability is checked
     * first. If an account is already signed in, it is signed out before the sign in screen is launched,
     * so that the user doesn't automatically get logged in silently with the last account used.
     *
     * [onActivityResult] will always be called using the request code [GOOGLE_SIGN_IN].
     */
    fun signIn() {
        val activity = if (activityRef != null) activityRef!!.get() else null
        activity?.let {
            // Play Services must be usable before any sign-in or sign-out is attempted.
            val availability = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            if (availability != ConnectionResult.SUCCESS) {
                // A resolvable error yields a dialog for the caller to show; otherwise null is
                // passed and the flow stops.
                if (googleApiAvailability.isUserResolvableError(availability)) {
                    callback?.onPlayServicesDialog(googleApiAvailability.getErrorDialog(activity, availability, 0))
                } else {
                    callback?.onPlayServicesDialog(null)
                }
                return
            }
            val lastUser = GoogleSignIn.getLastSignedInAccount(activity)
            // Signing out first forces the account picker instead of silently reusing the last
            // account.
            if (lastUser != null) {
                signInClient
                        .signOut()
                        .addOnCompleteListener(object : OnCompleteListener<Void> {
                            override fun onComplete(task: Task<Void>) {
                                // If sign-out fails, sign-in is not launched and the task's
                                // exception is passed on.
                                if (task.isSuccessful()) {
                                    launchSignIn()
                                } else {
                                    callback?.onFailure(FailureReason.FAILURE_LOGOUT_LAST_ACCOUNT, task.getException())
                                }
                            }
                        })
            } else {
                launchSignIn()
            }
        }
    }

    /**
     * In order to use this library's Google Integration, you MUST insert this at your Host Activity.
     * That is usually where you first call any methods related to this helper class.
     * @param requestCode The request code received from the Google call.
     * @param resultCode The result code received from the Google call.
     * @param data The Data received from the Google call.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GOOGLE_SIGN_IN) {
            // A result with no data and a non-cancel code produces no callback.
            if (data != null) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancellation is only forwarded to the caller's launchSignIn; nothing is
                // relaunched here.
                callback?.onCancelled()
            }
        }
    }

    private fun launchSignIn() {
        val activity = if (activityRef != null) activityRef!!.get() else null
        activity?.let {
            // The callback's signOut is notified right before the sign-in screen opens.
            callback?.onStarted()
            val intent = signInClient.signInIntent
            activity.startActivityForResult(intent, GOOGLE_SIGN_IN)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                val idToken = account.getIdToken()
                // A missing id token is a failure because GoogleAuthData requires it; email may be
                // null.
                if (idToken != null) {
                    val email = account.getEmail()
                    callback?.onSuccess(GoogleAuthData(idToken, email))
                } else {
                    callback?.onFailure(FailureReason.FAILURE_ID_TOKEN_NULL, null)
                }
            } else {
                callback?.onFailure(FailureReason.FAILURE_ACCOUNT_NULL, null)
            }
        } catch (e: ApiException) { // The ApiException status code indicates the detailed failure reason.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                callback?.onCancelled()
            } else {
                callback?.onFailure(FailureReason.FAILURE_API_EXCEPTION, e)
            }
        }
    }
}
