/*
 * Extends the payment option base class so that every change of selection reaches observers
 * through LiveData. Both overrides let the superclass record the choice first. They then publish
 * the object returned by getPaymentObject, so observers receive the updated selection rather than
 * the previous one.
 */
package com.application.zomato.zomaland.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.nitro.payment.PaymentMethodOption
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.cards.ZCard
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.library.payments.paymentmethods.model.data.Subtype
import com.zomato.library.payments.paymentmethods.model.data.ZUpi
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.wallets.ZWallet

class PaymentMethodViewModel : PaymentMethodOption() {

    private val _paymentMethods: MutableLiveData<PaymentMethod> = MutableLiveData()
    val paymentMethods: LiveData<PaymentMethod>
        get() = _paymentMethods

    override fun applyPaymentMethod(bank: ZBank?, cards: ZCard?, z_wallet: ZWallet?, upis: ZUpi?, upi_apps: ZBank?, upi_collect: ZUPICollect?) {
        super.applyPaymentMethod(bank, cards, z_wallet, upis, upi_apps, upi_collect)
        // setValue notifies observers synchronously and, under LiveData's rules, must run on the
        // main thread.
        _paymentMethods.setValue(getPaymentObject())
    }

    override fun setSubtype(subtype: Subtype?) {
        super.setSubtype(subtype)
        _paymentMethods.setValue(getPaymentObject())
    }

}
