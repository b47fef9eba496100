/*
 * Keeps the bank list, the chosen bank and a numeric progress state in memory, and drives them
 * from callbacks of the injected data source. fetchBanks and addBank each set a busy state, issue
 * the request, and on reply move to a done or failed state. A malformed or unsuccessful reply is
 * routed into the failure handler, so both paths end the same way. selectBank only searches the
 * stored list, so it must run after banks have loaded. State is written with LiveData.setValue, so
 * calls and callbacks are expected on the main thread.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.payments.models.PaymentStatusResponse
import com.zomato.library.payments.paymentmethods.model.data.DisbursementBank
import com.zomato.library.payments.paymentmethods.model.data.DisbursementBanksData
import retrofit2.Call
import retrofit2.Response

class BankRepositoryImpl(private val dataFetcher: BankDataSource) : BankRepository {

    // State codes: 0 idle, 1 saving account, 2 account saved, 3 saving failed,
    // 4 loading banks, 5 banks loaded, 6 loading banks failed
    private val bankState: MutableLiveData<Int> = MutableLiveData()

    /**
     * True only while selectedBank points at a bank from the current list; updated by selectBank.
     */
    private val bankSelected = MutableLiveData<Boolean>()

    private var banks: List<DisbursementBank> = ArrayList()
    private var selectedBank: DisbursementBank? = null

    /**
     * Seeds both streams so observers get a defined value (state 0, nothing selected) before any
     * request is made.
     */
    init {
        bankState.value = 0
        bankSelected.value = false
    }

    override fun fetchBanks() {
        bankState.value = 4

        dataFetcher.fetchBanks(object : ApiCallback<DisbursementBanksData.DisbursementBanksEnvelope>() {
            override fun onResponseImpl(call: Call<DisbursementBanksData.DisbursementBanksEnvelope>?,
                                        response: Response<DisbursementBanksData.DisbursementBanksEnvelope>?) {
                if (response != null && response.isSuccessful && response.body() != null
                        && response.body()?.response != null) {

                    // A missing success flag counts as success; only an explicit false falls
                    // through to the failure path.
                    val success = response.body()?.response?.isSuccess ?: true
                    if (success) {
                        // Null entries are dropped and a null list becomes empty, so banks is
                        // never null and holds no null items.
                        banks = response.body()?.response?.disbursementBanks?.filterNotNull() ?: ArrayList()
                        bankState.value = 5
                        return
                    }
                }
                // Reached for a null response, HTTP error, empty body, missing inner response or
                // explicit failure; reusing the failure handler clears the list and sets state 6.
                onFailureImpl(call, Throwable("Invalid API response"))
            }

            override fun onFailureImpl(call: Call<DisbursementBanksData.DisbursementBanksEnvelope>?,
                                       t: Throwable?) {
                banks = ArrayList()
                bankState.value = 6
            }
        })
    }

    override fun getState(): LiveData<Int> {
        return bankState
    }

    override fun addBank(accountName: String, accountNumber: String, bankCode: String) {
        bankState.value = 1

        dataFetcher.addBank(accountName, accountNumber, bankCode,
                object : ApiCallback<PaymentStatusResponse.StatusResponseContainer>() {
                    override fun onResponseImpl(call: Call<PaymentStatusResponse.StatusResponseContainer>?,
                                                response: Response<PaymentStatusResponse.StatusResponseContainer>?) {
                        if (response != null && response.isSuccessful && response.body() != null) {
                            // As with fetching, an absent flag means success; unlike fetching, a
                            // missing inner response is not checked and so also counts as success.
                            val success = response.body()?.response?.isSuccess ?: true
                            if (success) {
                                bankState.value = 2
                                return
                            }
                        }
                        onFailureImpl(call, Throwable("Invalid API data"))
                    }

                    override fun onFailureImpl(call: Call<PaymentStatusResponse.StatusResponseContainer>?,
                                               t: Throwable?) {
                        // Sets 3 and then 0 at once: setValue dispatches to active observers
                        // synchronously, so they see the failure once before the state returns to
                        // idle.
                        bankState.value = 3
                        bankState.value = 0
                    }

                })
    }

    override fun getSelectedBankCode(): String? {
        return selectedBank?.code
    }

    override fun getBankSelected(): LiveData<Boolean> {
        return bankSelected
    }

    /**
     * Looks the code up in the last loaded list; an unknown code, or a call before banks load,
     * clears the selection and emits false.
     */
    override fun selectBank(bankCode: String) {
        selectedBank = banks.find { it.code == bankCode }
        bankSelected.value = selectedBank != null
    }

    override fun getSelectedBankName(): String? {
        return selectedBank?.name
    }

    /**
     * Pairs the current list with the selected code, or an empty string when nothing is selected.
     */
    override fun getBankInitModel(): SelectBankInitModel {
        return SelectBankInitModel(banks, selectedBank?.code ?: "")
    }
}
