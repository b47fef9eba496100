/*
 * Carries the virtual bank account details shown while a bank transfer payment is verified, on top
 * of the base verification model. The constructor always passes true for screen expiry, so a
 * PaymentStatusPoller built on it starts a countdown at once.
 */
package payments.zomato.paymentkit.verification.data

import java.io.Serializable
import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails

class BankVerificationIM(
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
         * Flattens the nullable transfer details. Missing strings become empty and a missing
         * remaining time becomes 0, so a null virtualAccountDetails yields empty name, number,
         * headers and expiry text. With a 0 expiry, the poller sets failure status on its first
         * tick.
         */
        @JvmStatic
        fun get(
                trackID: String,
                message: String,
                imageUrl: String,
                details: BankTransferDetails,
                landingPageUrl: String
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
                landingPageUrl,
                trackID,
                message
        )
    }

}
