/*
 * Mutable holder for a cancel dialog: a display time and text, plus optional address, payment
 * type, payment method, payment instrument, promo code and source, all null unless set.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Open, so subclasses can extend it.
 */
open class CancelDialogData(
        var dialogDisplayTime: Int,
        var displayText: String,
        var address: AddressResultModel? = null,
        var selectedPaymentType: String? = null,
        var selectedPaymentMethod: PaymentMethod? = null,
        var paymentMethodModel: PaymentInstrument?= null,
        var promoCode: PromoCodeData? = null,
        var source: String? = null,
        var isGoldApplied: Boolean? = false)
