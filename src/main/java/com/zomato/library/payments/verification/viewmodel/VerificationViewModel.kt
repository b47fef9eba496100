/*
 * Implements VerificationContract. remainingSeconds and commModel are forwarded to a
 * PaymentVerificationStatusSource, the message comes from an InitModel, and the button labels come
 * from string resources. Construction first hides the dialog and then asks the source to refresh
 * its status, once per model instance. showDialog and hideDialog only flip the visibility flag.
 * Cancelling reaches the countdown only when the source is a PaymentVerificationViewModel; with
 * any other source it does nothing.
 */
package com.zomato.library.payments.verification.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.data.BankVerificationIM
import com.zomato.library.payments.verification.data.InitModel
import com.zomato.library.payments.verification.data.PaymentVerificationCommModel
import com.zomato.library.payments.verification.data.PaymentVerificationStatusSource
import com.zomato.library.payments.verification.data.PaymentVerificationViewModel

class VerificationViewModel(
    private val repository: PaymentVerificationStatusSource,
    private val initModel: InitModel
) : ViewModel(), VerificationContract {


    /**
     * Reads the source's paymentStatus on each access, so observers receive the source's own
     * updates.
     */
    override val remainingSeconds: LiveData<Int>
        get() = repository.paymentStatus

    override val commModel: PaymentVerificationCommModel
        get() = repository.verificationResult


    private val _dialogVisible = MutableLiveData<Boolean>()


    /**
     * The flag is set before the refresh, so observers start from a hidden dialog.
     */
    init {
        _dialogVisible.value = false
        repository.refreshStatus()
    }

    override val yesLabel: String
        get() = ResourceUtils.getString(R.string.yes)

    override val cancelLabel: String
        get() = ResourceUtils.getString(R.string.payment_cancel_transaction)

    override val noLabel: String
        get() = ResourceUtils.getString(R.string.no)

    override val verificationMessage: String
        get() = initModel.verificationMessage


    val dialogVisible: LiveData<Boolean>
        get() = _dialogVisible

    fun showDialog() {
        _dialogVisible.value = true
    }

    fun hideDialog() {
        _dialogVisible.value = false
    }


    val transferInstructionUrl: String
        get() {
            // Empty unless the init model is a BankVerificationIM that carries a URL.
            return (initModel as? BankVerificationIM)?.transferInstructionUrl ?: ""
        }


    /**
     * Does not change dialog visibility; callers that also want the dialog closed call hideDialog.
     */
    fun cancelVerification() {
        (repository as? PaymentVerificationViewModel)?.stopCountdown()
    }

    class Factory(
        private val repository: PaymentVerificationStatusSource,
        private val initModel: InitModel
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and casts unchecked, so it should only be asked for
         * VerificationViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VerificationViewModel(repository, initModel) as T
        }
    }


}
