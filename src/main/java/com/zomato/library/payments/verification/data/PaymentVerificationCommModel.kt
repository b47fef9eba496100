package com.zomato.library.payments.verification.data

import java.io.Serializable

/**
 * contains data about the result of the verification
 */
class PaymentVerificationCommModel(
    val status: Boolean,
    val message: String,
    val trackId: String,
    val landingPage: String = ""
) : Serializable
