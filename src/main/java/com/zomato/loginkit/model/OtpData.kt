/*
 * Holds a single email value, with equality and copy from the data class.
 */
package com.zomato.loginkit.model

data class OtpData (
        val email: String
)
