/*
 * Declares the read-only state a verification screen reads: a live remaining-seconds stream, a
 * comm model, three button labels and a message.
 */
package com.zomato.library.payments.verification.viewmodel

import androidx.lifecycle.LiveData
import com.zomato.library.payments.verification.data.PaymentVerificationCommModel

interface VerificationContract {
    val remainingSeconds: LiveData<Int>
    val commModel: PaymentVerificationCommModel
    val yesLabel: String
    val cancelLabel: String
    val noLabel: String
    val verificationMessage: String
}
