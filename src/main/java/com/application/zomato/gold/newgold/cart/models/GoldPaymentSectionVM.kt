/*
 * View model for the payment-method row of a cart list. The adapter gives it a GoldPaymentData,
 * and notifyChange makes the binding read the getters again. currentState picks exactly one of
 * three sections: the selected method, add payment, or payment status. The two click listeners
 * only forward events to the PaymentSectionListener.
 */
package com.application.zomato.gold.newgold.cart.models

import android.view.View

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import payments.zomato.commons.paymentkitutils.PaymentInstrument

class GoldPaymentSectionVM(val listener: PaymentSectionListener) : ItemViewModel<GoldPaymentSectionVM.Companion.GoldPaymentData>() {

    /**
     * Stays null until the first non-null item is set, and every getter treats that as empty or
     * hidden.
     */
    private var paymentData: Companion.GoldPaymentData? = null

    override fun setItem(item: Companion.GoldPaymentData?) {
        setPaymentData(item as Companion.GoldPaymentData?)
    }

    fun setPaymentData(data: Companion.GoldPaymentData?) {
        // A null item leaves the old data bound and triggers no refresh.
        data ?: return
        paymentData = data
        notifyChange()
    }

    /**
     * Each known state shows exactly one of these three sections; an unknown state, or no data,
     * hides all three.
     */
    val selectedPaymentVisibility: Int
        get() = if (paymentData?.currentState == ITEM_STATE_DEFAULT) View.VISIBLE else View.GONE

    val addPaymentVisibility: Int
        get() = if (paymentData?.currentState == ITEM_STATE_ADD_PAYMENT) View.VISIBLE else View.GONE

    val paymentStatusVisibility: Int
        get() = if (paymentData?.currentState == ITEM_STATE_PAY_STATUS) View.VISIBLE else View.GONE

    val paymentOptionTitle: String
        get() = ResourceUtils.getString(R.string.payments_payment_methods)

    val addPaymentTitle: String
        get() = ResourceUtils.getString(R.string.payment_add_payment)

    val paymentTitle: String
        get() = paymentData?.paymentMethodModel?.displayText.orEmpty()

    val paymentSubtitle: String
        get() = paymentData?.paymentMethodModel?.subtitle.orEmpty()

    /**
     * A blank subtitle, including a missing instrument, hides the subtitle view rather than
     * leaving an empty gap.
     */
    val paymentSubtitleVisibility: Int
        get() = if (paymentSubtitle.isBlank()) View.GONE else View.VISIBLE

    val paymentIconUrl: String
        get() = paymentData?.paymentMethodModel?.imageURL.orEmpty()

    /**
     * A new listener object is made on each read, and each one only calls the listener, with no
     * state check.
     */
    val addPaymentClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onAddPaymentClick()
            }
        }

    val changeClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onChangeClick()
            }
        }

    interface PaymentSectionListener {
        fun onAddPaymentClick()

        fun onChangeClick()
    }

    companion object {
        const val ITEM_STATE_DEFAULT = 100
        const val ITEM_STATE_ADD_PAYMENT = 200
        const val ITEM_STATE_PAY_STATUS = 300

        /**
         * The instrument and currentState are both mutable, so changes reach the view only after
         * setPaymentData is called again.
         */
        class GoldPaymentData(
            var paymentMethodModel: PaymentInstrument?
        ) : UniversalRvData {
            var currentState: Int = ITEM_STATE_DEFAULT
        }
    }
}
