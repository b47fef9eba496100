/*
 * Reads the token string and granted permissions from the SDK's current AccessToken on each
 * access, and logs out through LoginManager.
 */
package com.zomato.loginkit.auth

import com.facebook.AccessToken
import com.facebook.login.LoginManager

internal object FacebookSessionUtils {

    @JvmStatic
    val accessToken: String?
        get() {
            // Fetched on every read, so it reflects later logins.
            val token = AccessToken.getCurrentAccessToken()
            return token.token
        }

    @JvmStatic
    val permissions: Set<String?>
        get() {
            val token = AccessToken.getCurrentAccessToken()
            return token.permissions
        }

    @JvmStatic
    fun logOut() {
        val loginManager = LoginManager.getInstance()
        loginManager.logOut()
    }
}
