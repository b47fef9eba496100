/*
 * Backs the verification screen with the repository's status stream and result model,
 * resource-based labels and a cancelling flag. The status refresh starts once, when the view model
 * is created.
 */
package payments.zomato.paymentkit.verification.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.data.VerificationViewModel

class VerifyPaymentStatusViewModel(private val repository: VerificationViewModel,
                                   private val initModel: InitModel,
                                   private val resources: Resources) : ViewModel(), VerificationUiState {

    /**
     * Starts as false. markCancelling and clearCancelling set it through LiveData's value setter,
     * so they must be called on the main thread.
     */
    private val cancelling = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Because ViewModelProvider keeps this instance across configuration changes, the refresh is
     * requested once per view model rather than once per activity.
     */
    init {
        repository.refreshStatus()
    }

    /**
     * Exposes the repository's status LiveData.
     */
    override val status: LiveData<Int?>
        get() = repository.getStatusLiveData() as LiveData<Int?>

    /**
     * Delegates to the repository on every read; nothing is cached here.
     */
    override val commModel: PaymentVerificationCommModel
        get() = repository.buildCommModel()

    override val cancelLabel: String
        get() = resources.getString(R.string.renamedpayment_cancel_transaction)

    override val confirmLabel: String
        get() = resources.getString(R.string.renamedyes)

    override val declineLabel: String
        get() = resources.getString(R.string.renamedno)

    /**
     * Null when the InitModel carries no verification message.
     */
    override val verificationMessage: String?
        get() = initModel.verificationMessage

    fun getCancellingState(): LiveData<Boolean> = cancelling

    fun markCancelling() { cancelling.value = true }

    fun clearCancelling() { cancelling.value = false }

    // transferInstructionUrl lives on BankVerificationIM.
    val transferInstructionUrl: String
        get() = (initModel as? BankVerificationIM)?.transferInstructionUrl ?: ""

    /** Only acts when the repository is a [PaymentStatusPoller]. */
    fun cancelTransaction() {
        (repository as? PaymentStatusPoller)?.disableCountdown()
    }
}
