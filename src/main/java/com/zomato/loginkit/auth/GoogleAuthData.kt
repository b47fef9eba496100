package com.zomato.loginkit.auth

/**
 * An encapsulated object containing the resultant data expected from a successful login call on
 * [GoogleLoginHelper.GoogleLoginCallback.onSuccess].
 *
 * @param idToken A User's Google Account Unique ID Token.
 * @param email The user's email address registered with this Google Account.
 */
class GoogleAuthData(val idToken: String, val email: String?)
