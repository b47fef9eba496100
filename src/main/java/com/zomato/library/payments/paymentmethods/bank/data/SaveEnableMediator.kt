/*
 * Combines three boolean streams into one that is true only when the account name and number are
 * both valid and a bank is selected. Each source updates its cached flag and recomputes the
 * conjunction; null emissions are ignored and keep the previous flag.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class SaveEnableMediator(accNameLD: LiveData<Boolean>,
                         accNumberLD: LiveData<Boolean>,
                         bankSelectedLD: LiveData<Boolean>) : MediatorLiveData<Boolean>() {

    /**
     * Cached latest values; all start false, so the result stays false until every source has
     * emitted true.
     */
    private var accountNameValid = false
    private var accountNumberValid = false
    private var bankSelected = false

    private val initial = false

    init {
        addSource(accNameLD, object : Observer<Boolean> {
            override fun onChanged(validText: Boolean?) {
                if (validText != null) {
                    accountNameValid = validText
                    value = accountNameValid && accountNumberValid && bankSelected
                }
            }
        })

        addSource(accNumberLD, object : Observer<Boolean> {
            override fun onChanged(validNumber: Boolean?) {
                if (validNumber != null) {
                    accountNumberValid = validNumber
                    value = accountNameValid && accountNumberValid && bankSelected
                }
            }
        })

        addSource(bankSelectedLD, object: Observer<Boolean> {
            override fun onChanged(isSelected: Boolean?) {
                if(isSelected != null) {
                    bankSelected = isSelected
                    value = accountNameValid && accountNumberValid && bankSelected
                }
            }
        })

        // Sources are only subscribed while the mediator itself is observed, so until then the
        // value stays false.
        value = initial
    }

}
