package com.library.zomato.ordering.nitro.cart.cartBase.actions

import androidx.fragment.app.Fragment

/**
 * Payment data plus phone verification, the actions that cart screens need.
 */
interface CartActions : PaymentDataProvider {
    /**
     * Opens phone verification screen
     *
     * @param fragment fragment from which ${@code startActivityForResult} will be called
     * @param requestCode code which is supplied to startActivityForResult
     * @param source source of call to phone verification screen
     * @param countryId countryId of the current user
     * @param countryIsdCode country isd code of current user
     * @param phoneNumber phone number which has to be verified
     * @param deliveryAlias optional address name which will be sent to phone verification screen
     */
    fun openPhoneVerificationScreen(
            fragment: Fragment,
            requestCode: Int,
            source: String,
            countryId: Int,
            countryIsdCode: Int,
            phoneNumber: String,
            deliveryAlias: String? = null
    )
}
