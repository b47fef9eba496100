/*
 * Exposes an ExtraUserResData through the CartDataProvider.ExtraUserResDataProvider interface by
 * forwarding each property read to the wrapped object at call time.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

/**
 * The wrapped data may itself be null, and every getter then returns null instead of failing.
 */
class ExtraUserResDataAdapter(private val extraUserResData: ExtraUserResData?) :
    CartDataProvider.ExtraUserResDataProvider {
    override val selectedContactId: String?
        get() = extraUserResData?.selectedContactId

    override val userName: String?
        get() = extraUserResData?.userName

    override val userPhone: String?
        get() = extraUserResData?.userPhone

    override val vendorID: String?
        get() = extraUserResData?.vendorID

    /**
     * Reads vendorAuthKey from the data under the interface's venderAuthkey name.
     */
    override val venderAuthkey: String?
        get() = extraUserResData?.vendorAuthKey

    override val addressID: String?
        get() = extraUserResData?.addressID

    /**
     * Maps the data's resID field to restaurantID.
     */
    override val restaurantID: String?
        get() = extraUserResData?.resID
}
