/*
 * Base verification input: track id, message, expiry flag and landing page.
 */
package com.zomato.library.payments.verification.data

import java.io.Serializable

open class InitModel(
    val trackId: String,
    val verificationMessage: String,
    val shouldExpireScreen: Boolean = false,
    val landingPageUrl: String = ""
) : Serializable
