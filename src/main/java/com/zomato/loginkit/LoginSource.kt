/*
 * Tags each login flow so that shared callbacks can report which one finished.
 */
package com.zomato.loginkit

enum class LoginSource {
    GOOGLE, FACEBOOK, EMAIL_LOGIN, EMAIL_SIGN_UP
}
