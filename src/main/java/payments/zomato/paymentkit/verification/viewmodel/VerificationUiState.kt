/*
 * Describes what a payment verification screen reads from its view model: a status stream, the
 * result model and optional labels.
 */
package payments.zomato.paymentkit.verification.viewmodel

import androidx.lifecycle.LiveData
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel

interface VerificationUiState {
    val status: LiveData<Int?>

    val commModel: PaymentVerificationCommModel
    val cancelLabel: String?
    val confirmLabel: String?
    val declineLabel: String?
    val verificationMessage: String?
}
