/*
 * Adds a success event carrying FacebookAuthData to the LoginListener events.
 */
package com.zomato.loginkit.auth

interface FacebookLoginCallback : LoginListener {
    fun onAuthSuccess(authData: FacebookAuthData)
}
