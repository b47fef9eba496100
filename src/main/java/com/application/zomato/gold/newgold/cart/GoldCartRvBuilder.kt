/*
 * Turns a NitroRedCartData response into the ordered rows of the Gold cart screen and, while it
 * does so, writes the user's choices back into the shared cart state. The rows come in a fixed
 * order: a payment header, an optional VAT row, the payment section, an optional credits toggle,
 * an optional promo field, a membership header, one row per recognised cart line, and an optional
 * terms row. The credits, promo and total-cost logic read and write the CartInteraction's
 * cartState. The promo branch also reports the outcome through the interaction's callbacks,
 * synchronously and during building. Because of this, a rebuild can change state that later
 * rebuilds read.
 */
package com.application.zomato.gold.newgold.cart

import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM
import com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM
import com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM
import com.application.zomato.gold.newgold.cart.models.OrderPaymentData
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.application.zomato.red.data.NitroRedCartData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData
import com.library.zomato.ordering.searchv14.source.curators.UniversalDataCurator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Curates cart rows through UniversalDataCurator; every side effect goes through the injected
 * interaction, so the builder itself keeps no state between calls.
 */
class GoldCartRvBuilder(private val interaction: CartInteraction) : UniversalDataCurator<NitroRedCartData> {

    /**
     * The host supplies a mutable cartState that curateUniversalData both reads and overwrites,
     * plus promo callbacks that fire while the list is still being built.
     */
    interface CartInteraction {
        val cartState: OrderPaymentData

        fun onPromoApplied(paymentVoucherCode: String?)
        fun onPromoFailed(
            paymentVoucherCode: String,
            invalidReason: String
        )
    }

    override fun curateUniversalData(
        data: NitroRedCartData,
        extras: Any?
    ): List<UniversalRvData> {
        // Any extras value that is null or not a Boolean counts as not an initial load, so the
        // credits toggle keeps whatever cartState already holds.
        val isInitialLoad = extras as? Boolean ?: false
        val finalList: MutableList<UniversalRvData> = ArrayList<UniversalRvData>()

        // The variable is declared as var so the membership header further down can reuse it.
        var textData: TextData? = TextData(ResourceUtils.getString(R.string.complete_payment))
        val header = ZTextViewItemData(
            ZTextData.create(16, textData),
            layoutConfigData = LayoutConfigData(
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base
            )
        )
        finalList.add(ZTextViewItemRendererData(header))


        // This one separator instance is added for every divider in the list, so setting its
        // padding here applies to all of them.
        var sep = SeparatorItemData(R.color.sushi_grey_700)
        sep.sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        finalList.add(sep)

        // The VAT row needs both a model and shouldShowVat being exactly true; a null flag hides
        // it.
        data.vatNumberModel?.let {
            if (it.shouldShowVat == true) {
                finalList.add(GoldVATNumberVM.Companion.VATNumberData(data.vatNumberModel))
            }
        }

        // The payment section row is added with no data of its own.
        finalList.add(GoldPaymentSectionVM.Companion.GoldPaymentData(null))


        if (data.shouldShowZCreditsSection()) {
            val defaultValue = data.shouldAutoApplyZCredits()
            // When the flag is set, the cart state takes the cart's default before it is read back
            if (isInitialLoad) interaction.cartState.useCredits = defaultValue
            // The toggle always follows the state, which is seeded from the cart's default only on
            // the initial load.
            val shouldApply = interaction.cartState.useCredits
            // The credits row gets an empty PopupObject and takes its checked value from
            // cartState, not straight from the response.
            finalList.add(
                CartCreditsData(
                    TextData(ResourceUtils.getString(R.string.order_zomato_credits)),
                    PopupObject(),
                    shouldApply
                )
            )
        }

        finalList.add(sep)

        if (data.shouldShowPromoField()) {
            val promoVM = GoldCartPromoVM.Companion.GoldPromoData(data.voucher)

            // With a null voucher none of these branches runs, so the promo row keeps its default
            // state and text.
            data.voucher?.let { voucher ->
                when {
                    // A valid voucher turns on useWallet. When the voucher has a code, that code
                    // is reported, stored as the coupon and shown in the field.
                    voucher.isValid -> {
                        interaction.cartState.useWallet = true
                        voucher.code?.let { code ->
                            interaction.onPromoApplied(code)
                            interaction.cartState.couponCode = voucher.code
                            promoVM.promoEnteredText = voucher.code
                        }
                        promoVM.currentState = 300
                    }
                    // An invalid voucher counts as a failure only if cartState already holds a
                    // non-blank coupon code, that is, one the user entered earlier; otherwise the
                    // field falls back to its plain state.
                    !interaction.cartState.couponCode.isNullOrBlank() -> {
                        promoVM.currentState = 400
                        promoVM.promoEnteredText = interaction.cartState.couponCode ?: ""
                        // The reason shown on the row comes from the cart-level message, while the
                        // failure callback gets the voucher's own message.
                        promoVM.invalidReason = data.message ?: ""
                        interaction.onPromoFailed(
                            promoVM.promoEnteredText,
                            voucher.message ?: ""
                        )
                    }
                    else -> {
                        promoVM.currentState = 100
                    }
                }
            }

            finalList.add(promoVM)
        }


        val space = SpaceVM.Companion.ItemData(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base))
        finalList.add(space)


        textData = TextData(ResourceUtils.getString(R.string.membership_details))
        val membershipHeader = ZTextViewItemData(
            ZTextData.create(16, textData),
            layoutConfigData = LayoutConfigData(
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base
            )
        )
        finalList.add(ZTextViewItemRendererData(membershipHeader))

        finalList.add(sep)

        // Cart lines are rendered in response order, matched on the exact type string; unknown
        // types add no row.
        data.cartItemList?.let { cartItems ->
            for (cartItem in cartItems) {
                when (cartItem.type) {
                    "subtotal",
                    "total_cost" -> {
                        val leftText = ZTextData.create(33,
                            TextData(cartItem.itemName))
                        val rightText = ZTextData.create(33,
                            TextData(cartItem.displayCost))

                        val ktVm =
                            KeyValueVM.Companion.ItemData(
                                leftText,
                                rightText,
                                LayoutConfigData(
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base
                                )
                            )
                        finalList.add(ktVm)
                        finalList.add(sep)

                        // Only total_cost writes back to cartState, storing the formatted display
                        // cost and the raw cost. If several total_cost lines arrive, the last one
                        // wins.
                        if (cartItem.type == "total_cost") {
                            interaction.cartState.errorMessage = cartItem.displayCost
                            interaction.cartState.walletAmount = cartItem.cost
                        }
                    }

                    "zcredits",
                    "voucher_discount" -> {
                        // Credit and discount lines use the same key/value layout as totals but
                        // with size 13 text in blue on both sides.
                        val ktVm =
                            KeyValueVM.Companion.ItemData(
                                ZTextData.create(13,
                                    TextData(cartItem.itemName,
                                        ColorData("blue", "500"))),
                                ZTextData.create(13,
                                    TextData(cartItem.displayCost,
                                        ColorData("blue", "500"))),
                                LayoutConfigData(
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base,
                                    R.dimen.sushi_spacing_base
                                )
                            )
                        finalList.add(ktVm)
                        finalList.add(sep)
                    }

                    "disclaimer" -> {
                        val item = ZTextViewItemData(
                            ZTextData.create(13, TextData(cartItem.itemName)),
                            layoutConfigData = LayoutConfigData(
                                R.dimen.sushi_spacing_base,
                                R.dimen.sushi_spacing_base,
                                R.dimen.sushi_spacing_base,
                                R.dimen.sushi_spacing_base
                            )
                        )
                        finalList.add(ZTextViewItemRendererData(item))
                        finalList.add(sep)
                    }

                    else -> {}
                }
            }
        }

        // The terms row is last and is checked only when saveEnabled is exactly true.
        data.tncData?.let {
            finalList.add(
                GoldPurchaseTncRvData(
                    it,
                    interaction.cartState.saveEnabled == true
                )
            )
        }

        // For example, a response with no VAT, credits, promo or terms, holding only subtotal and
        // total_cost lines, yields 11 rows: header, separator, payment, separator, space,
        // membership header, separator, subtotal, separator, total, separator.
        return finalList
    }
}
