/*
 * Exposes the cart repository's state through the CartDataProvider interface that is passed into
 * cart requests. Every getter reads cartRepo at the moment it is accessed, so values follow the
 * repository's current state. The gold getter also writes cartModel's gold flag onto the provider
 * before returning it. The extra-data and instruction getters build new objects on each access.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.providers.ExtraUserResData
import com.library.zomato.ordering.menucart.providers.ExtraUserResDataAdapter

class CartDataProviderImpl(
    private val cartRepo: CartRepoImpl,
    private val cartModel: CartRepository2
) : CartDataProvider {

    override val paymentDataProvider: CartDataProvider.PaymentDataProvider
        get() = cartRepo.paymentDataProvider as CartDataProvider.PaymentDataProvider

    override val cartVoucherDataProvider: CartDataProvider.CartVoucherDataProvider
        get() = cartRepo.promoProvider as CartDataProvider.CartVoucherDataProvider

    override val zomatoCreditDataProvider: CartDataProvider.ZomatoCreditDataProvider
        get() = cartRepo.zomatoCreditsProvider as CartDataProvider.ZomatoCreditDataProvider

    override val goldDataProvider: CartDataProvider.GoldDataProvider
        get() {
            val goldData = cartRepo.goldDataProvider
            // Each read of this property copies the flag from cartModel, so the returned provider
            // matches the model at read time.
            goldData.isGoldApplied = cartModel.isGoldApplied
            return goldData as CartDataProvider.GoldDataProvider
        }

    override val extraUserResDataProvider: CartDataProvider.ExtraUserResDataProvider
        get() {
            // Vendor id and auth key are filled only when the init model has a vendor id.
            // Otherwise both are null.
            val extraUserResData = ExtraUserResData(
                cartRepo.user?.phone,
                cartRepo.resId.toString(),
                cartRepo.addressId.toString(),
                if (cartRepo.initModel.vendorId != null) cartRepo.initModel.vendorId.toString() else null,
                if (cartRepo.initModel.vendorId != null) {
                    val authKey = cartRepo.authKey
                    // An empty auth key is sent as null rather than as an empty string.
                    if (!authKey.isNullOrEmpty()) cartRepo.authKey else null
                } else null,
                cartRepo.contactId,
                cartRepo.user?.get_name()
            )
            return ExtraUserResDataAdapter(extraUserResData) as CartDataProvider.ExtraUserResDataProvider
        }

    override val instructionDataProvider: CartDataProvider.InstructionDataProvider
        get() = InstructionDataProviderImpl() as CartDataProvider.InstructionDataProvider

    /**
     * It is an inner class, so its getters read the enclosing provider's cartRepo on each access.
     */
    inner class InstructionDataProviderImpl : CartDataProvider.InstructionDataProvider {
        override val instruction: String?
            get() = cartRepo.instructionData

        override val instructionPostbackParams: String?
            get() = cartRepo.instructionPostbackParams
    }
}
