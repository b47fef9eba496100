/*
 * Contract for a verification screen's status stream, manual refresh and result building.
 */
package payments.zomato.paymentkit.verification.data

import androidx.lifecycle.LiveData

interface VerificationViewModel {
    fun getStatusLiveData(): LiveData<Int>
    fun refreshStatus()
    fun buildCommModel(): PaymentVerificationCommModel
}
