/*
 * Holds the state of the CVV screen. It exposes the title, CVV length, loading flag and button
 * flag as LiveData for the data-bound layout, and turns each repository Resource into a
 * CardCVVState. submitCvv builds a request from the card token and the typed CVV and hands it to
 * the repository, whose result feeds state through Transformations.map. The map function also sets
 * the loading and button flags as a side effect, so those flags change only while state has an
 * active observer.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import payments.zomato.network.Resource
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel
import payments.zomato.paymentkit.cards.request.CardRecacheRequest
import payments.zomato.paymentkit.cards.response.CardRecacheResponse

internal class CardRecacheViewModel(
    private val cardReCacheModel: CardRecacheModel,
    private val res: Resources,
    private val repo: CardRecacheRepository
) : ViewModel() {

    /**
     * A SUCCESS resource must carry data because it is read with !!. LOADING maps to null, which
     * the fragment ignores.
     */
    val state = Transformations.map(repo.result) { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                showLoading()
                mapToState(resource.data!!)
            }
            Resource.Status.ERROR -> {
                showLoading()
                createGenericError()
            }
            Resource.Status.LOADING -> {
                hideLoading()
                null
            }
        }
    }

    /**
     * Built once from the card model, so the title stays fixed for the life of this view model.
     */
    val title: LiveData<String> = MutableLiveData(
        res.getString(
            R.string.payments_enter_cvv_of_card,
            cardReCacheModel.cardName,
            cardReCacheModel.cardLastFourDigits
        )
    )

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableButtonEnabled = MutableLiveData(false)
    val buttonEnabled: LiveData<Boolean> = mutableButtonEnabled

    val cvvLength: LiveData<Int?> = MutableLiveData(cardReCacheModel.cvvLength)

    var textWatcher: LiveData<TextWatcher> = MutableLiveData(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // True exactly when the typed length equals the card's CVV length: for a length of 3,
            // typing "12" gives false and "123" gives true. A null cvvLength never matches, so the
            // value stays false.
            mutableLoading.value = s.toString().length == cardReCacheModel.cvvLength
        }
    })

    fun submitCvv(cvv: Editable) {
        val recacheRequest = CardRecacheRequest(
            cardToken = cardReCacheModel.cardToken,
            cardCVV = cvv.toString()
        )
        repo.recache(request = recacheRequest)
    }

    private fun createGenericError() = CardCVVState.Error(
        res.getString(R.string.payments_generic_error_message)
    )

    /**
     * Any status other than the exact string "success" becomes an error, and the server's message
     * is shown in both cases.
     */
    private fun mapToState(response: CardRecacheResponse) = when (response.status) {
        "success" -> CardCVVState.Success(message = response.message)
        else -> CardCVVState.Error(message = response.message)
    }

    private fun hideLoading() {
        mutableButtonEnabled.value = true
        mutableLoading.value = false
    }

    private fun showLoading() {
        mutableButtonEnabled.value = false
        mutableLoading.value = true
    }
}
