/*
 * Exposes the observable status, a way to refresh it and the final result.
 */
package com.zomato.library.payments.verification.data

import androidx.lifecycle.LiveData

interface PaymentVerificationStatusSource {
    val paymentStatus: LiveData<Int>
    fun refreshStatus()
    val verificationResult: PaymentVerificationCommModel
}
