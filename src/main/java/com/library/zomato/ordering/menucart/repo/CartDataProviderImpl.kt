package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.providers.ExtraUserResData
import com.library.zomato.ordering.menucart.providers.ExtraUserResDataAdapter

class CartDataProviderImpl(
    private val cartRepo: CartRepoImpl,
    private val cartModel: CartRepository2
) : CartDataProvider {

    override val paymentDataProvider: CartDataProvider.PaymentDataProvider
        get() = cartRepo.paymentData as CartDataProvider.PaymentDataProvider

    override val cartVoucherDataProvider: CartDataProvider.CartVoucherDataProvider
        get() = cartRepo.cartVoucherData as CartDataProvider.CartVoucherDataProvider

    override val zomatoCreditDataProvider: CartDataProvider.ZomatoCreditDataProvider
        get() = cartRepo.zomatoCreditData as CartDataProvider.ZomatoCreditDataProvider

    override val goldDataProvider: CartDataProvider.GoldDataProvider
        get() {
            val goldData = cartRepo.goldData
            // Writes the current gold flag into goldData on every read, so the getter has a side
            // effect.
            goldData.isGoldApplied = cartModel.isGoldApplied
            return goldData as CartDataProvider.GoldDataProvider
        }

    override val extraUserResDataProvider: CartDataProvider.ExtraUserResDataProvider
        get() {
            val extraUserResData = ExtraUserResData(
                cartRepo.user?.phone,
                cartRepo.personCount.toString(),
                cartRepo.defaultCount.toString(),
                if (cartRepo.isPromoApplied) cartRepo.promoDiscount.toString() else null,
                if (cartRepo.isPromoApplied) {
                    val promoCode = cartRepo.promoCode
                    // An empty promo code is sent as null rather than as an empty string.
                    if (!promoCode.isNullOrEmpty()) cartRepo.promoCode else null
                } else null,
                cartRepo.contactId,
                cartRepo.deliveryNote
            )
            // A new adapter is built on every read, so it reflects the repo state at that moment.
            return ExtraUserResDataAdapter(extraUserResData) as CartDataProvider.ExtraUserResDataProvider
        }

    override val instructionDataProvider: CartDataProvider.InstructionDataProvider
        get() = InstructionDataProviderImpl() as CartDataProvider.InstructionDataProvider

    inner class InstructionDataProviderImpl : CartDataProvider.InstructionDataProvider {
        override fun getInstruction(): String {
            return cartRepo.instructionData
        }

        override fun getInstructionPostbackParams(): String {
            return cartRepo.instructionPostbackParams
        }
    }
}
