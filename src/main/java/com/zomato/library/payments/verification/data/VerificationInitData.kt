package com.zomato.library.payments.verification.data

import androidx.lifecycle.LiveData

/**
 * What a bank transfer verification screen shows: the account to pay into, the amount, and the
 * expiry countdown (remainingSeconds counts down from expiryTime; remainingTime is the time gone).
 */
interface VerificationInitData {
    val expiryTime: Int
    /**
     * LiveData so the screen can follow each tick of the countdown. The other values are plain
     * properties.
     */
    val remainingSeconds: LiveData<Int>
    val bankImageUrl: String
    val remainingTime: Int
    val accNameTitle: String
    val accName: String
    val accNumberTitle: String
    val accNumber: String
    val transferAmountText: String
    val accountExpiryText: String
    val transferInstructionText: String
    val countdownLabel: String
}
