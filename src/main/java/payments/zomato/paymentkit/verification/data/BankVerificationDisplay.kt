package payments.zomato.paymentkit.verification.data

import androidx.lifecycle.LiveData

/**
 * What the bank transfer verification screen shows while the payment is polled: the account to
 * pay into, the transfer instruction and the countdown to the account's expiry.
 */
interface BankVerificationDisplay {
    fun getBankImageUrl2(): String
    fun getCountdownLiveData(): LiveData<Int>
    fun getAccNameTitle(): String
    fun getAccName2(): String
    fun getAccNumberTitle(): String
    fun getAccNumber2(): String
    fun getTransferAmountText2(): String
    fun getAccountExpiryText2(): String
    fun getTransferInstructionText(): String
    /**
     * Both counts are in seconds: the whole window, and what is left of it.
     */
    fun getExpirySeconds(): Int
    fun getRemainingSeconds(): Int
    fun getCurrencyCode(): String
}
