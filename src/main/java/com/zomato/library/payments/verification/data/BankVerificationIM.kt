/*
 * Holds the bank-transfer details shown during payment verification, built only through get()
 * because the constructor is private. get() flattens a nullable BankTransferDetails into non-null
 * fields, using "" or 0 when a value is missing, and always passes shouldExpireScreen = true to
 * InitModel, so screens built from it run the expiry countdown.
 */
package com.zomato.library.payments.verification.data

import com.zomato.library.payments.paymentmethods.model.data.BankTransferDetails
import java.io.Serializable

class BankVerificationIM private constructor(
    val accName: String,
    val accNumber: String,
    val bankImageUrl: String,
    val transferAmountText: String,
    val accountExpiryTime: Int,
    val transferInstructionUrl: String,
    val transferInstructionText: String,
    val accNameTitle: String,
    val accNumberTitle: String,
    val accountExpiryText: String,
    landingPageUrl: String,
    trackId: String,
    verificationMessage: String
) : InitModel(trackId, verificationMessage, true, landingPageUrl), Serializable {
    companion object {
        const val REQUEST_CODE = 8667

        /**
         * A missing timeRemaining becomes 0, which makes the view model's countdown end at once
         * with status 1.
         */
        @JvmStatic
        fun get(
            trackID: String,
            message: String,
            imageUrl: String,
            details: BankTransferDetails,
            landingPageUrl: String?
        ) = BankVerificationIM(
            details.virtualAccountDetails?.accountName ?: "",
            details.virtualAccountDetails?.accountNumber ?: "",
            imageUrl,
            details.amountText ?: "",
            details.timeRemaining ?: 0,
            details.instructionUrl ?: "",
            details.instructionText ?: "",
            details.virtualAccountDetails?.accountNameHeader ?: "",
            details.virtualAccountDetails?.accountNumberHeader ?: "",
            details.virtualAccountDetails?.accountExpiryText ?: "",
            landingPageUrl ?: "",
            trackID,
            message
        )
    }
}
