/*
 * Immutable holder for one Facebook login result: user id, raw profile JSON text, access token and
 * permissions text.
 */
package com.zomato.loginkit.auth

class FacebookAuthData {
    val fbId: String
    val fbData: String
    val fbToken: String
    val fbPermissions: String

    constructor(fbId: String, fbData: String, fbToken: String, fbPermissions: String) {
        this.fbId = fbId
        this.fbData = fbData
        this.fbToken = fbToken
        this.fbPermissions = fbPermissions
    }

    /**
     * Token-only form: id and data become empty strings.
     */
    constructor(fbToken: String, fbPermissions: String) {
        this.fbToken = fbToken
        this.fbPermissions = fbPermissions
        fbId = ""
        fbData = ""
    }
}
