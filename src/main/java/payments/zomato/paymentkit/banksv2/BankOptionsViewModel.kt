/*
 * Holds the state of the bank picker: it requests banks for one bank type, turns the response into
 * list items, filters them by search text and publishes the bank the user picks. Results flow from
 * the repository's LiveData through a mediator into banks, while the loading and progress flags
 * follow the request's status. Construction starts the first fetch, so the screen needs no
 * explicit load call.
 */
package payments.zomato.paymentkit.banksv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankTypes.BANK_TRANSFER
import payments.zomato.paymentkit.banksv2.BankTypes.NETBANKING
import payments.zomato.paymentkit.banksv2.bankdetails.BanksData
import payments.zomato.paymentkit.banksv2.switchmap.BankListBuilder
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders

class BankOptionsViewModel(private val bankType: BankTypes, app: Application) : AndroidViewModel(app) {

    private val bankItemMapper = BankListBuilder(bankType, app.resources)

    private val repository: BankOptionsRepository
    private val resultLiveData: LiveData<Resource<ApiResponse2<BanksData>?>?>

    private val mutableBanks = MediatorLiveData<List<BankViewItem>?>()
    val banks: LiveData<List<BankViewItem>?>
        get() = mutableBanks

    private val mutableSelection = MutableLiveData<BankSelection>()
    val selection: LiveData<BankSelection>
        get() = mutableSelection

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    private val mutableProgress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean>
        get() = mutableProgress

    /**
     * resultLiveData must be assigned before observeBankResults reads it; the fetch then starts as
     * soon as the view model exists.
     */
    init {
        repository = BankOptionsRepository()
        resultLiveData = repository.result
        observeBankResults()
        fetchBanks()
    }

    private fun createRequestBody(): FormBody {
        val formBuilder = FormBody.Builder().apply {
            // The request carries a single payment_method_type field naming the type, either
            // "netbanking" or "bank_transfer".
            when (bankType) {
                NETBANKING -> {
                    PaymentProviders.addFormField(this, "payment_method_type", "netbanking")
                }
                BANK_TRANSFER -> {
                    PaymentProviders.addFormField(this, "payment_method_type", "bank_transfer")
                }
            }
        }
        return formBuilder.build()
    }

    fun fetchBanks() {
        repository.fetchBanks(createRequestBody())
    }

    private fun observeBankResults() {
        // The mediator only listens to the repository while banks has an active observer, and when
        // one attaches it receives the latest stored result.
        mutableBanks.addSource(resultLiveData) {
            when (it?.status) {
                Resource.Status.LOADING -> {
                    showProgress()
                }
                Resource.Status.SUCCESS -> {
                    hideProgress()
                    // A success whose response holds no data leaves the current list unchanged.
                    it.data?.let { response ->
                        response.data?.let { data ->
                            mutableBanks.value =
                                bankItemMapper.buildItems(data)
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    showError()
                }
                null -> Unit
            }
        }
    }

    fun selectBank(bank: ZBank) {
        // The selection's string becomes the result extra key that the activity writes, so it must
        // match what the caller reads.
        val bankSelection = when (bankType) {
            NETBANKING -> {
                BankSelection(bank, "saved_bank")
            }
            BANK_TRANSFER -> {
                BankSelection(bank, "bank_transfer")
            }
        }
        mutableSelection.value = bankSelection
    }

    fun filterBanks(query: String?) {
        // Filtering works on the last loaded response, so it does nothing before any result
        // exists. While the stored result has no data, banks becomes null. A blank query rebuilds
        // the full list, so typing "ax" and then clearing it shows every bank again.
        resultLiveData.value?.run {
            mutableBanks.value = if (query.isNullOrBlank()) {
                data?.data?.let { data -> bankItemMapper.buildItems(data) }
            } else {
                data?.data?.let { data -> bankItemMapper.buildFilteredItems(data, query) }
            }
        }
    }

    private fun showProgress() {
        mutableLoading.value = true
        mutableProgress.value = true
    }

    private fun hideProgress() {
        mutableProgress.value = false
    }

    private fun showError() {
        mutableLoading.value = false
        mutableProgress.value = true
    }
}
