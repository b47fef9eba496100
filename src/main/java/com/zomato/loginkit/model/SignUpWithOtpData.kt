/*
 * Holds an email and a name as an immutable data class value.
 */
package com.zomato.loginkit.model

data class SignUpWithOtpData(
        val email: String,
        val name: String
)
