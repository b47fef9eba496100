/*
 * Drives the wallet top-up screen. It holds the amount text, error messages, button label, submit
 * state and loading state as LiveData for the view, and sends recharge calls through a
 * TopUpRepository. The screen switches between an add-payment-method mode and a
 * proceed-to-add-money mode through showAddPaymentMethod and proceedToAddMoney. submitRecharge
 * reaches the repository only in the second mode. Repository results arrive through forever
 * observers registered at construction, and those observers map them onto this screen state.
 */
package payments.zomato.paymentkit.topupwallet.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import okhttp3.FormBody
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.topupwallet.repository.TopUpRepository

class TopUpViewModel(val resources: Resources) : ViewModel() {
    private val _amountErrorMessage = MutableLiveData<String>()
    private val _showInvalidAmount = MutableLiveData<Boolean>()
    private val _amountText = MutableLiveData<String>()
    private val _rechargeOrderId = MutableLiveData<String>()
    private val _addMoneyEnabled = MutableLiveData<Boolean>()
    private val _rechargeCompleted = MutableLiveData<Boolean>()
    private val _buttonText = MutableLiveData<String>()
    private val _proceedButtonVisible = MutableLiveData<Boolean>()
    private val _submitEnabled = MutableLiveData<Boolean>()
    private val _isLoading = MutableLiveData<Boolean>()
    private val loadingLiveData: LiveData<Boolean> = _isLoading
    /**
     * Always assigned here; the ?. calls below would skip all work if it were set to null.
     */
    private var repository: TopUpRepository? = TopUpRepository()
    /**
     * Set only by the two mode methods. It selects the branch in submitRecharge and the rule in
     * updateSubmitState.
     */
    private var proceedingToAddMoney = false

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    init {
        // Loading starts true and is cleared when either mode method runs or a repository failure
        // or completion arrives.
        _isLoading.value = true
        _addMoneyEnabled.value = true
        observeRepository()
    }

    fun getAmountError(): LiveData<String> {
        return _amountErrorMessage
    }

    fun getShowInvalidAmount(): LiveData<Boolean> {
        return _showInvalidAmount
    }

    fun getAmountText(): LiveData<String> {
        return _amountText
    }

    fun getRechargeOrderIdLiveData(): LiveData<String> {
        return _rechargeOrderId
    }

    fun getAddMoneyEnabled(): LiveData<Boolean> {
        return _addMoneyEnabled
    }

    fun getRechargeCompleted(): LiveData<Boolean> {
        return _rechargeCompleted
    }

    fun getButtonText(): LiveData<String> {
        return _buttonText
    }

    fun getProceedButtonVisible(): LiveData<Boolean> {
        return _proceedButtonVisible
    }

    fun getSubmitEnabled(): LiveData<Boolean> {
        return _submitEnabled
    }

    fun setAmount100() {
        _amountText.value = "100"
    }

    fun setAmount500() {
        _amountText.value = "500"
    }

    fun setAmount1000() {
        _amountText.value = "1000"
    }

    fun setAmount2000() {
        _amountText.value = "2000"
    }

    fun triggerInvalidAmount() {
        _showInvalidAmount.value = true
    }

    /**
     * In add-payment-method mode the amount is not checked at all and the invalid-amount flag is
     * raised. For example, minimum 100 with "500" sends a request only after proceedToAddMoney has
     * run.
     */
    fun submitRecharge(minimum: Double, amount: String, walletID: String) {
        if (proceedingToAddMoney) {
            if (isAmountValid(minimum, amount)) {
                // No observer clears loading when only an order id arrives, so it stays true until
                // a completion, failure or mode change.
                _isLoading.value = true
                repository?.requestRecharge(buildRechargeRequest(amount, walletID))
            }
        } else {
            _showInvalidAmount.value = true
        }
    }

    private fun isAmountValid(minimum: Double, amount: String): Boolean {
        if (amount.toDouble() != 0.0 && amount.toDouble() >= minimum) {
            return true
        }
        _amountErrorMessage.value = resources.getString(R.string.renamedamount_mismatch)
        return false
    }

    fun completeRecharge(rechargeID: String) {
        repository?.completeRecharge(buildCompleteRequest(rechargeID))
    }

    fun proceedToAddMoney() {
        _isLoading.value = false
        _proceedButtonVisible.value = true
        proceedingToAddMoney = true
        _buttonText.value = resources.getString(R.string.renamedpayment_proceed_to_add_money)
    }

    fun showAddPaymentMethod() {
        _isLoading.value = false
        _proceedButtonVisible.value = false
        proceedingToAddMoney = false
        _buttonText.value = resources.getString(R.string.renamedadd_payment_method)
    }

    /**
     * The amount is sent as the raw text, not the parsed double.
     */
    private fun buildRechargeRequest(amount: String, walletID: String): FormBody.Builder {
        return FormBody.Builder().apply {
            PaymentProviders.addFormField(this, "amount", amount)
            PaymentProviders.addFormField(this, "wallet_id", walletID)
        }
    }

    private fun buildCompleteRequest(rechargeID: String): FormBody.Builder {
        return FormBody.Builder().apply {
            PaymentProviders.addFormField(this, "order_id", rechargeID)
        }
    }

    // Before a payment method is chosen submitting is always allowed; afterwards an amount is required.
    fun updateSubmitState(amount: String) {
        _submitEnabled.value = !proceedingToAddMoney || amount != ""
    }

    private fun observeRepository() {
        // These observers have no lifecycle owner, so they stay active until removed. No removal
        // appears here, so the repository's LiveData keeps this view model reachable.
        repository?.rechargeOrderIdData?.observeForever(object : Observer<String> {
            override fun onChanged(orderId: String?) {
                // toInt throws on a non-numeric id. Ids of zero or below are dropped, so "0" is
                // ignored and "42" is forwarded.
                if (orderId != null && orderId.toInt() > 0) {
                    _rechargeOrderId.value = orderId
                }
            }
        })

        repository?.rechargeCompleteData?.observeForever(object : Observer<Boolean> {
            override fun onChanged(completed: Boolean?) {
                // Loading is cleared on any emission, including false.
                _isLoading.value = false
                if (completed == true) {
                    _rechargeCompleted.value = true
                }
            }
        })

        repository?.requestFailedData?.observeForever(object : Observer<Boolean> {
            override fun onChanged(failed: Boolean?) {
                _isLoading.value = false
                // The Boolean value is ignored; every emission shows the generic retry message.
                _amountErrorMessage.value = resources.getString(R.string.renamederror_try_again)
            }
        })

        repository?.errorMessageData?.observeForever(object : Observer<String> {
            override fun onChanged(message: String?) {
                _isLoading.value = false
                if (message != null) {
                    _amountErrorMessage.value = message
                }
            }
        })
    }

    /**
     * completeRecharge does not set loading, so a caller that wants the spinner during completion
     * calls this first.
     */
    fun showLoading() {
        _isLoading.value = true
    }

    fun resetLoading() {
        _isLoading.value = true
    }
}
