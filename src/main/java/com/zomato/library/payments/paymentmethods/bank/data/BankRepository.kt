/*
 * Contract a view model uses to load banks, track the chosen bank and save an account, exposing
 * progress as an integer state stream.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import androidx.lifecycle.LiveData

interface BankRepository {

    fun fetchBanks()

    fun getState(): LiveData<Int>

    fun addBank(accountName: String, accountNumber: String, bankCode: String)

    fun getBankSelected(): LiveData<Boolean>

    fun getSelectedBankCode() : String?

    fun getSelectedBankName() : String?

    fun getBankInitModel(): SelectBankInitModel

    fun selectBank(bankCode: String)

    companion object

}
