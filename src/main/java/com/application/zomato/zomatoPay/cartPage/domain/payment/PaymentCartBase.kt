/*
 * An empty subclass that adds nothing to PaymentMethodOption.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

import com.library.zomato.ordering.nitro.payment.PaymentMethodOption

class PaymentCartBase: PaymentMethodOption() {

}
