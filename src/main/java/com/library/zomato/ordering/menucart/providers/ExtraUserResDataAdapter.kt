package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

/**
 * The wrapped data may itself be null; every getter then returns null instead of throwing.
 */
class ExtraUserResDataAdapter(private val extraUserResData: ExtraUserResData?) :
    CartDataProvider.ExtraUserResDataProvider {
    override fun getSelectedContactId(): String? {
        return extraUserResData?.selectedContactId
    }

    override fun getUserName(): String? {
        return extraUserResData?.userName
    }

    override fun getUserPhone(): String? {
        return extraUserResData?.userPhone
    }

    override fun getVendorID(): String? {
        return extraUserResData?.vendorID
    }

    override fun getVenderAuthkey(): String? {
        return extraUserResData?.vendorAuthKey
    }

    override fun getAddressID(): String? {
        return extraUserResData?.addressID
    }

    /**
     * Reads the field named resID from ExtraUserResData.
     */
    override fun getRestaurantID(): String? {
        return extraUserResData?.resID
    }
}
