/*
 * Exercises two payment rules without any screen. One is PaymentUtils.readCardArgs over a Bundle
 * of card arguments. The other is SaveEnableMediator, fed by two boolean LiveData flags and the
 * repository's selected bank. The repository's BankDataSource answers fetchBanks at once with a
 * parsed envelope, so selectBank resolves codes against that list.
 */
package com.zomato.library.payments

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.payments.common.PaymentUtils
import com.zomato.library.payments.models.PaymentStatusResponse
import com.zomato.library.payments.paymentmethods.bank.data.BankDataSource
import com.zomato.library.payments.paymentmethods.bank.data.BankRepositoryImpl
import com.zomato.library.payments.paymentmethods.bank.data.SaveEnableMediator
import com.zomato.library.payments.paymentmethods.model.data.DisbursementBanksData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Rules the payment screens rest on: what a card's CVV re-entry needs, and when a bank account can be saved. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {

    @Test
    fun cvvReentryNeedsEveryCardDetail() {
        val args = Bundle().apply {
            putString("card_token", "tok"); putInt("card_id", 12); putString("card_name", "Travel")
            putString("last_four_digits", "1111"); putString("amount", "250"); putString("source", "cart")
        }
        assertEquals("tok", PaymentUtils.readCardArgs(args)!!.cardToken)
        // Every other key stays unchanged, so a card id of 0 alone is what makes readCardArgs
        // return null.
        args.putInt("card_id", 0)
        assertNull(PaymentUtils.readCardArgs(args))
    }

    @Test
    fun bankAccountIsSavedOnlyWithNameNumberAndAKnownBank() {
        // The list holds one bank and a null entry, and the repository works from this parsed
        // list.
        val banks = Gson().fromJson("""{"response": {"status": "success", "disbursement_banks": [
            {"name": "HDFC Bank", "code": "HDFC"}, null]}}""", DisbursementBanksData.DisbursementBanksEnvelope::class.java)
        val repository = BankRepositoryImpl(object : BankDataSource {
            override fun fetchBanks(apiCallback: ApiCallback<DisbursementBanksData.DisbursementBanksEnvelope>) =
                apiCallback.onResponse(null, Response.success(banks))
            override fun addBank(accName: String, accNumber: String, bankCode: String,
                                 apiCallback: ApiCallback<PaymentStatusResponse.StatusResponseContainer>) {}
        })
        repository.fetchBanks()
        val name = MutableLiveData<Boolean>()
        val number = MutableLiveData<Boolean>()
        val save = SaveEnableMediator(name, number, repository.getBankSelected())
        val seen = ArrayList<Boolean?>()
        // observeForever needs no lifecycle owner, and every value the mediator emits is appended
        // in order.
        save.observeForever { seen.add(it) }

        name.value = true
        number.value = true
        repository.selectBank("HDFC")
        assertEquals("HDFC Bank", repository.getSelectedBankName())
        repository.selectBank("SBIN")
        // Five emissions hold a single true; the last is false after selecting SBIN, a code that
        // is not in the fetched list.
        assertEquals(listOf(false, false, false, true, false), seen)
    }
}
