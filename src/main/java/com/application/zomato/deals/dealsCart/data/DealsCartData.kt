/*
 * Top-level cart response holding an optional dismissable info block, a list of sections, payment
 * method details, user details and the footer button. Sections are declared as the
 * DealsCartSection interface, and DealsCartSectionDeserializer can map each one to a concrete
 * class.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails

class DealsCartData(

    @SerializedName("optional_info")
    @Expose
    val optionalInfo: DismissableSection? = null,

    @SerializedName("sections")
    @Expose
    val sections: List<DealsCartSection>? = null,

    @SerializedName("payment_methods_details")
    @Expose
    val paymentMethodsDetails: PaymentMethodsDetails? = null,

    @SerializedName("user_details")
    @Expose
    val userDetails: DealsUserInfo? = null,

    @SerializedName("cart_button")
    @Expose
    val cartButton: DealsCartButton? = null,

    @SerializedName("should_recalculate")
    @Expose
    val shouldRecalculate: Int? = 1
)
