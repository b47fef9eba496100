package com.zomato.loginkit.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zomato.loginkit.model.FailureReason
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * You can pass an [Activity] instance or a [Fragment] instance to correctly produce the
 * Facebook login activity during the login flow. If neither instance is available when the
 * login flow starts, the login prompt is not shown.
 *
 * @param activity A source [Activity]
 * @param fragment A source [Fragment]
 */
class FacebookLoginHelper @JvmOverloads constructor(activity: Activity? = null, fragment: Fragment? = null) {
    val emailPermission: String
    private val profileIdField: String
    private val profileNameField: String
    private val profileEmailField: String
    private val publicProfilePermission: String
    private var loginManager: LoginManager
    private val callbackManager: CallbackManager

    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null

    init {
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
        if (fragment != null) {
            fragmentRef = WeakReference(fragment)
        }

        emailPermission = "email"
        publicProfilePermission = "public_profile"
        profileIdField = "id"
        profileNameField = "name"
        profileEmailField = "email"

        loginManager = LoginManager.getInstance()
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * This is the primary method to start the Facebook login flow. If the current access token
     * already holds the email permission, it will call through [FacebookLoginCallback.onAuthSuccess]
     * with the Access Token and Permissions; otherwise it will perform the login flow prompt for the user.
     *
     * @param fbCallback A callback in order to receive login events.
     */
    infix fun login(fbCallback: FacebookLoginCallback?) {
        if (hasPermissions(emailPermission)) {
            // Reuses the current token without any prompt, since it already grants email.
            fbCallback?.onAuthSuccess(FacebookAuthData(FacebookSessionUtils.accessToken!!, FacebookSessionUtils.permissions.toString()))
        } else {
            startLogin(true, fbCallback)
        }
    }

    /**
     * Like [login], but on success the user's profile is fetched and delivered in [FacebookAuthData.fbData].
     */
    fun loginWithProfile(fbCallback: FacebookLoginCallback?) {
        if (hasPermissions(emailPermission)) {
            // Token already grants email, so the profile is requested without prompting.
            fetchProfile(fbCallback)
        } else {
            startLogin(false, fbCallback)
        }
    }

    /**
     * In order to use this library's Facebook Integration, you MUST insert this at your Host Activity.
     * That is usually where you first call any methods related to this helper class.
     * @param requestCode The request code received from the FB call.
     * @param resultCode The result code received from the FB call.
     * @param data The Data received from the FB call.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun startLogin(useAccessToken: Boolean, fbCallback: FacebookLoginCallback?) {
        // Either reference may have been cleared; with neither host alive no prompt is shown and
        // no callback ever fires.
        val activity = if (activityRef != null) activityRef!!.get() else null
        val fragment = if (fragmentRef != null) fragmentRef!!.get() else null
        if (activity != null || fragment != null) {
            // Logs out first so the prompt starts from a fresh session rather than a stale token.
            loginManager.logOut()
            if (activity != null) {
                loginManager.logInWithReadPermissions(activity, listOf(emailPermission, publicProfilePermission))
            } else {
                loginManager.logInWithReadPermissions(fragment!!, listOf(emailPermission, publicProfilePermission))
            }
            // Registered after the prompt is launched; results arrive only through
            // onActivityResult forwarding to callbackManager.
            loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    if (loginResult?.accessToken != null) {
                        // When the email grant appears in this collection, only onSuccess with the
                        // email permission is reported and no auth data is delivered.
                        if (loginResult.recentlyDeniedPermissions.isNotEmpty() && loginResult.recentlyDeniedPermissions.contains(emailPermission)) {
                            fbCallback?.onSuccess(emailPermission)
                        } else if (useAccessToken) {
                            fbCallback?.onAuthSuccess(FacebookAuthData(FacebookSessionUtils.accessToken!!, FacebookSessionUtils.permissions.toString()))
                        } else {
                            fetchProfile(fbCallback)
                        }
                    } else {
                        // A result object without an access token is reported separately from a
                        // missing result.
                        if (loginResult == null) {
                            fbCallback?.onFailure(FailureReason.NULL_RESULT_ON_LOGIN)
                        } else {
                            fbCallback?.onFailure(FailureReason.NULL_ACCESS_TOKEN)
                        }
                    }
                    // Unregistered on every outcome so a later login does not deliver to an old
                    // callback.
                    unregisterCallback()
                }

                override fun onCancel() {
                    fbCallback?.showFinish()
                    unregisterCallback()
                }

                override fun onError(error: FacebookException) {
                    fbCallback?.onError(error)
                    unregisterCallback()
                }
            })
        }
    }

    /**
     * Profile fetch reports loading start before the request runs; every outcome ends in exactly
     * one callback.
     */
    private fun fetchProfile(fbCallback: FacebookLoginCallback?) {
        val request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),

                GraphRequest.GraphJSONObjectCallback { `object`, response ->
                    if (response == null || `object` == null || response.error != null) {
                        // Checked in this order, so a null response wins over a null body, and an
                        // error only counts when both exist.
                        if (response == null) {
                            fbCallback?.onFailure(FailureReason.NULL_GRAPH_REQUEST_RESPONSE)
                        } else if (`object` == null) {
                            fbCallback?.onFailure(FailureReason.NULL_GRAPH_REQUEST_JSON)
                        } else {
                            fbCallback?.onError(response.error!!.exception)
                        }
                    } else {
                        fbCallback?.onAuthSuccess(parseAuthData(`object`))
                    }
                }
        )

        val parameters = Bundle()
        // Joins to "id,name,email", sent as the Graph "fields" parameter.
        val profileFields = TextUtils.join(",", listOf(profileIdField, profileNameField, profileEmailField))
        parameters.putString("fields", profileFields)
        request.parameters = parameters
        fbCallback?.onLoadingStarted2()
        request.executeAsync()
    }

    private fun parseAuthData(`object`: JSONObject): FacebookAuthData {
        var fbId = ""
        // A missing id leaves fbId empty while fbData still holds the full JSON.
        if (`object`.has("id")) {
            fbId = `object`.getString("id")
        }
        val fbData = `object`.toString()
        val accessToken = FacebookSessionUtils.accessToken
        // Permissions serialised as a JSON array here, unlike the set's toString used in the other
        // paths.
        val permissions = JSONArray(FacebookSessionUtils.permissions).toString()
        return FacebookAuthData(fbId, fbData, accessToken!!, permissions)
    }

    /**
     * True only when a current token exists and holds every listed permission; an empty list
     * yields true whenever a token exists.
     */
    private fun hasPermissions(vararg permissions: String): Boolean {
        var result = false
        if (AccessToken.isCurrentAccessTokenActive()) {
            val token = AccessToken.getCurrentAccessToken()
            val grantedPermissions = token.permissions
            result = true
            for (permission in permissions) {
                if (!grantedPermissions.contains(permission)) {
                    result = false
                    break
                }
            }
        }
        return result
    }

    private fun unregisterCallback() {
        loginManager.unregisterCallback(callbackManager)
    }

    companion object FacebookCompanion {

        @JvmStatic
        fun logOut() {
            LoginManager.getInstance().logOut()
        }
    }
}
