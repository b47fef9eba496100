/*
 * Computes the payable total for the pay cart page and builds the recycler-view operations that
 * bring the bill rows in line with it. There are three entry points: one for a tip change, one for
 * a z-credits toggle and one for a fresh bill amount. Each writes into the shared billItems rows,
 * changing amountValue, capsule text, tip total, the z-credits flag and even list membership. Each
 * returns CartTotals, whose rvOperations index into that same list. The payable figure is subTotal
 * minus the sum of non-total rows plus the tip, floored at zero, and the grand-total row repeats
 * it. Step order matters because later helpers read amounts that earlier ones wrote into the rows,
 * such as the tip that caps z-credits and the z-credit amount that feeds the sum.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import com.application.zomato.R
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM
import com.application.zomato.infinity.misc.viewrenderers.KeyValuePayloads
import com.application.zomato.zomatoPay.ZomatoPayUtils
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.CartVoucherConfig
import com.application.zomato.zomatoPay.cartPage.data.models.CartZCreditsConfig
import com.application.zomato.zomatoPay.cartPage.data.models.ExtraData
import com.application.zomato.zomatoPay.cartPage.data.models.KeyValueItem
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemData
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemView
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.formatDecimal
import com.zomato.ui.lib.utils.round
import java.math.BigDecimal

/**
 * Holds no state of its own. All state lives in the bill rows and page data passed in, which its
 * methods mutate in place, so callers must apply the returned operations to that same list.
 */
class CartBillCalculator : CartAmountCalculator {
    
    /**
     * Used when the tip changes. The stored amounts of the deduction rows are reused rather than
     * recomputed. Only the tip, z-credits, grand-total and key-value rows are refreshed.
     */
    override fun calculateTotal(
        cartPageData: CartPageData,
        tipTotal: BigDecimal,
        highlightIndex: Int,
        subTotal: BigDecimal,
        billItems: MutableList<UniversalRvData>,
        zomatoPayParams: ExtraData
    ): CartTotals {
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        
        // Intermediate tip update
        billItems?.forEachIndexed { index, item ->
            if (item is CartTipData) {
                // Written into the row before buildZCreditsOperations runs, so getTipTotal sees
                // the new tip when it caps z-credits.
                item.total = tipTotal
                operations += ZomatoPayCartRvOperation(
                    ZomatoPayCartRvOperation.RvOperationType.PAYLOAD,
                    index, CartTipData.CartTipPayload.UpdateTipTotalPayload(tipTotal)
                )
                // An unhighlight is always queued. Int.MIN_VALUE means no tip option is to be
                // highlighted, and then the row is left only unhighlighted.
                operations += ZomatoPayCartRvOperation(
                    ZomatoPayCartRvOperation.RvOperationType.PAYLOAD,
                    index, CartTipData.CartTipPayload.UnhighlightTipPayload
                )
                if (highlightIndex != Int.MIN_VALUE) {
                    operations += ZomatoPayCartRvOperation(
                        ZomatoPayCartRvOperation.RvOperationType.PAYLOAD,
                        index,
                        CartTipData.CartTipPayload.HighlightTipPayload(
                            highlightIndex,
                            ZColorData.create(null, defaultColorRes = R.color.sushi_red_400),
                            ZColorData.create(null, defaultColorRes = R.color.sushi_white)
                        )
                    )
                }
            }
        }
        
        // Runs before sumNonTotalAmounts because it stores the recomputed z-credit amount in the
        // row's amountValue, which the sum then reads.
        operations += buildZCreditsOperations(subTotal, billItems, zomatoPayParams)
        
        val nonTotalsSum = sumNonTotalAmounts(billItems)
        operations += buildGrandTotalOperations(subTotal, billItems, nonTotalsSum, zomatoPayParams, tipTotal)
        
        // Example: subTotal 500, deduction rows summing 70 and tip 30 give 460. If the deductions
        // exceed subTotal plus tip, the total is floored at 0. Unlike calculateBillTotal, this
        // figure is not rounded to two places.
        val updatedSubtotal = (subTotal - nonTotalsSum) + tipTotal
        val finalizedTotal = if (updatedSubtotal < BigDecimal.ZERO) 0.toBigDecimal() else updatedSubtotal
        val finalizedText = ZomatoPayUtils.formatAmountWithCurrency(finalizedTotal.formatDecimal(ZomatoPayUtils.getDecimalFormat(zomatoPayParams?.currencyCommaType)), zomatoPayParams)
        
        // The key-value grand-total row receives the same text as finalAmountText, so both show
        // one figure.
        operations += buildKeyValueOperations(cartPageData, tipTotal, billItems, subTotal, finalizedText)
        
        return CartTotals(
            finalAmount = finalizedTotal,
            finalAmountText = finalizedText,
            rvOperations = operations
        )
    }

    /**
     * Used when the z-credits row is tapped: applyZcredits = true flips the row's
     * shouldApplyZcredits flag before the amount is recomputed. Tips are neither written nor
     * highlighted here, and no key-value operation is produced, so cartPageData and highlightIndex
     * go unused.
     */
    override fun calculateTotalWithOffer(
        cartPageData: CartPageData,
        subTotal: BigDecimal,
        tipTotal: BigDecimal,
        highlightIndex: Int,
        billItems: MutableList<UniversalRvData>,
        zomatoPayParams: ExtraData
    ): CartTotals {
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        val currentTipTotal = tipTotal
        
        // Must precede sumNonTotalAmounts, because the toggle changes the z-credit amount stored
        // in the row, and the sum and grand total must reflect the new state.
        operations += buildZCreditsOperations(subTotal, billItems, zomatoPayParams, applyZcredits = true)
        
        val nonTotalsSum = sumNonTotalAmounts(billItems)
        // Same formula as calculateTotal: subTotal minus the stored deductions plus the tip,
        // floored at zero and not rounded.
        val updatedSubtotal = (subTotal - nonTotalsSum) + currentTipTotal
        val finalizedTotal = if (updatedSubtotal < BigDecimal.ZERO) 0.toBigDecimal() else updatedSubtotal
        val finalizedText = ZomatoPayUtils.formatAmountWithCurrency(finalizedTotal.formatDecimal(ZomatoPayUtils.getDecimalFormat(zomatoPayParams?.currencyCommaType)), zomatoPayParams)
        
        operations += buildGrandTotalOperations(subTotal, billItems, nonTotalsSum, zomatoPayParams, currentTipTotal)
        
        return CartTotals(
            finalAmount = finalizedTotal,
            finalAmountText = finalizedText,
            rvOperations = operations
        )
    }

    /**
     * Used when the bill amount itself changes. calculateBillTotal recomputes each deduction row
     * from its config against the new subTotal, and the key-value row then gets the resulting
     * text.
     */
    override fun calculateTotalWithAmount(
        cartPageData: CartPageData,
        subTotal: BigDecimal,
        tipTotal: BigDecimal,
        highlightIndex: Int,
        billItems: MutableList<UniversalRvData>,
        zomatoPayParams: ExtraData
    ): CartTotals {
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        
        // Recomputes every bill item amount from its config, unlike the other paths, which reuse
        // stored amounts.
        // The stored tip is updated first, since the z-credit cap reads it from the tip row.
        (billItems.firstOrNull { it is CartTipData } as? CartTipData)?.total = tipTotal
        val billTotals = calculateBillTotal(subTotal, billItems, tipTotal, zomatoPayParams)
        val totalCost = billTotals.finalAmount
        val costText = billTotals.finalAmountText
        operations += billTotals.rvOperations
        operations += buildKeyValueOperations(cartPageData, tipTotal, billItems, subTotal, costText)
        
        // When a tip option is selected, the tip row also gets an UpdateTipTotalPayload. Without a
        // selection the stored total is still set by the earlier assignment, but no payload goes
        // to the tip row.
        if (highlightIndex != Int.MIN_VALUE && billItems != null) {
            val tipItemIndex = billItems.indexOfFirst { it is CartTipData }
            if (tipItemIndex != -1) {
                val tipData = billItems.getOrNull(tipItemIndex) as? CartTipData
                tipData?.total = tipTotal
                operations += ZomatoPayCartRvOperation(
                    ZomatoPayCartRvOperation.RvOperationType.PAYLOAD,
                    tipItemIndex, CartTipData.CartTipPayload.UpdateTipTotalPayload(tipTotal)
                )
            }
        }
        
        return CartTotals(
            finalAmount = totalCost,
            finalAmountText = costText,
            rvOperations = operations
        )
    }

    /**
     * Returns how much z-credit balance can be applied. The feature is on when the config flag
     * equals 1 or the caller forces it; otherwise, or with a null config or balance, the result is
     * zero. A negative balance yields zero, and a positive one is capped at what the bill can
     * absorb. Example: balance 500, subTotal 400, discount and promo rows 50 and tip 20 give a cap
     * of 370, so 370 is returned. With subTotal 0 the cap is just the tip.
     */
    override fun getZCreditAmount(
        zCreditsConfig: CartZCreditsConfig?,
        subTotal: BigDecimal,
        billItems: List<UniversalRvData>?,
        applyZcredits: Boolean
    ): BigDecimal {
        val isOn = zCreditsConfig?.shouldApplyZcredits == 1 || applyZcredits
        // Building from the text form keeps a floating-point balance to its printed digits instead
        // of its exact binary value.
        var zCreditAmount = if (isOn) zCreditsConfig?.balance?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO else BigDecimal.ZERO
        
        if (isOn) {
            if (zCreditAmount >= BigDecimal.ZERO) {
                val maxZCredits = if (subTotal > BigDecimal.ZERO) {
                    // Discounts are read from the rows' stored amountValue, so rows not yet
                    // recomputed contribute their previous amounts.
                    val itemTotal = subTotal.minus(sumDiscounts(billItems))
                    itemTotal.plus(getTipTotal(billItems))
                } else {
                    getTipTotal(billItems)
                }
                
                if (zCreditAmount > maxZCredits) {
                    zCreditAmount = maxZCredits
                }
            } else {
                zCreditAmount = 0.toBigDecimal()
            }
        }
        return zCreditAmount
    }

    /**
     * Recomputes the deduction rows, then the grand-total row, then the payable amount. Unlike the
     * other two paths, the result is rounded to two places before it is floored at zero.
     */
    private fun calculateBillTotal(
        subTotal: BigDecimal,
        billItems: List<UniversalRvData>?,
        tipTotal: BigDecimal,
        zomatoPayParams: ExtraData?
    ): CartTotals {
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        // The middle element of the Triple is discarded here.
        val (nonTotalSum, _, billItemOps) = applyBillItemAmounts(subTotal, billItems, zomatoPayParams)
        operations += billItemOps
        
        operations += buildGrandTotalOperations(subTotal, billItems, nonTotalSum, zomatoPayParams, tipTotal)
        
        val updatedSubtotal = (subTotal - nonTotalSum) + tipTotal
        val amount = updatedSubtotal.round(2)
        val finalAmount = if (amount < BigDecimal.ZERO) 0.toBigDecimal() else amount
        val text = ZomatoPayUtils.formatAmountWithCurrency(finalAmount.formatDecimal(ZomatoPayUtils.getDecimalFormat(zomatoPayParams?.currencyCommaType)), zomatoPayParams)
        
        return CartTotals(finalAmount = finalAmount, finalAmountText = text, rvOperations = operations)
    }

    /**
     * Walks the bill rows other than amount, total and grand_total in list order and recomputes
     * each deduction. It stores the deduction in amountValue, queues payloads at the row's index
     * and returns the summed deductions. getZCreditAmount reads discount amounts from the rows, so
     * a z-credits row placed before the discount rows caps against their previous amounts.
     */
    private fun applyBillItemAmounts(
        subTotal: BigDecimal,
        billItems: List<UniversalRvData>?,
        zomatoPayParams: ExtraData?
    ): Triple<BigDecimal, Int?, MutableList<ZomatoPayCartRvOperation>> {
        var nonTotalsSum = BigDecimal.ZERO
        var currencyCommaType: Int? = null
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        
        billItems?.forEachIndexed { index, universalRvData ->
            val billItem = universalRvData as? ZomatoPayBillItemData
            if (billItem != null) {
                val config = billItem.config
                // Overwritten on each bill row, so the returned Int holds the quantity of the last
                // row visited, or null if there was none.
                currencyCommaType = config?.quantity
                if (billItem.billItemType != "amount" && billItem.billItemType != "total" && billItem.billItemType != "grand_total") {
                    // Z-credit rows are refreshed by buildZCreditsOperations, which locates the
                    // first row typed zcredits. The capped amount is added to the sum directly.
                    if (config is CartZCreditsConfig) {
                        operations += buildZCreditsOperations(subTotal, billItems, zomatoPayParams)
                        nonTotalsSum += getZCreditAmount(config, subTotal, billItems)
                    } else {
                        // A voucher with minusAmount takes that fixed amount, rounded to two
                        // places. Otherwise the amount is subTotal times minusFactor, and a
                        // missing factor gives zero. Example: subTotal 200 and minusFactor 0.1
                        // give 20.00. A null config contributes zero.
                        val itemAmount = config?.let {
                            val updateAmount = (it as? CartVoucherConfig)?.minusAmount?.let { m -> BigDecimal(m.toString()).round(2) }
                                ?: (it as? CartZCreditsConfig)?.let { creditsConfig -> getZCreditAmount(creditsConfig, subTotal, billItems) }
                                ?: subTotal.multiply(BigDecimal((it.minusFactor ?: 0f).toString())).round(2)
                            updateAmount
                        } ?: BigDecimal.ZERO
                        
                        billItem.amountValue = itemAmount
                        
                        // With a zero subTotal the row's amount text is blank instead of a
                        // formatted zero.
                        val amountText = if (subTotal != BigDecimal.ZERO) ZomatoPayUtils.formatAmountWithCurrency(itemAmount.formatDecimal(ZomatoPayUtils.getDecimalFormat(zomatoPayParams?.currencyCommaType)), zomatoPayParams) else ""
                        billItem.capsule?.tertiaryText = ZTextData.withText(amountText, billItem.capsule?.tertiaryText)
                        
                        // The capsule payload carries the text and the second payload carries the
                        // BigDecimal amount, both at this row's index.
                        operations += ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.PAYLOAD, index, billItem.capsule)
                        operations += ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.PAYLOAD, index, itemAmount)
                        
                        nonTotalsSum += itemAmount
                    }
                }
            }
        }
        return Triple(nonTotalsSum, currencyCommaType, operations)
    }

    /**
     * Finds the first row typed total or grand_total and sets it to subTotal minus the deductions,
     * adding the tip only for grand_total. Example: subTotal 500, deductions 70 and tip 30 give
     * 430 for a total row and 460 for a grand_total row. A negative result becomes 0 after
     * rounding to two places. A list without such a row produces no operations.
     */
    private fun buildGrandTotalOperations(
        subTotal: BigDecimal,
        billItems: List<UniversalRvData>?,
        nonTotalsSum: BigDecimal,
        zomatoPayParams: ExtraData?,
        tipTotal: BigDecimal
    ): MutableList<ZomatoPayCartRvOperation> {
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        val grandTotalIndex = billItems?.indexOfFirst { it is ZomatoPayBillItemData && (it.billItemType == "total" || it.billItemType == "grand_total") } ?: -1
        if (grandTotalIndex != -1) {
            val grandTotal = billItems?.getOrNull(grandTotalIndex) as? ZomatoPayBillItemData
            val updateAmount = subTotal.minus(nonTotalsSum) + (if (grandTotal?.billItemType == "grand_total") tipTotal else BigDecimal.ZERO)
            val amount = updateAmount.round(2).max(BigDecimal.ZERO)
            
            // A zero amount is shown as empty text rather than a formatted zero.
            val amountText = if (amount != BigDecimal.ZERO) ZomatoPayUtils.formatAmountWithCurrency(amount.formatDecimal(ZomatoPayUtils.getDecimalFormat(zomatoPayParams?.currencyCommaType)), zomatoPayParams) else ""
            grandTotal?.amountValue = amount
            grandTotal?.capsule?.tertiaryText = ZTextData.withText(amountText, grandTotal?.capsule?.tertiaryText)
            
            operations += ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.PAYLOAD, grandTotalIndex, grandTotal?.capsule)
            operations += ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.PAYLOAD, grandTotalIndex, amount)
        }
        return operations
    }

    /**
     * Refreshes the first row typed zcredits. It optionally flips the row's flag, recomputes the
     * capped amount, stores it, and queues capsule and amount payloads. Nothing happens when there
     * is no such row.
     */
    private fun buildZCreditsOperations(
        subTotal: BigDecimal,
        billItems: List<UniversalRvData>?,
        zomatoPayParams: ExtraData?,
        applyZcredits: Boolean = false
    ): MutableList<ZomatoPayCartRvOperation> {
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        val zCreditIndex = billItems?.indexOfFirst { it is ZomatoPayBillItemData && it.billItemType == "zcredits" } ?: -1
        if (zCreditIndex != -1) {
            val zCredit = billItems?.getOrNull(zCreditIndex) as? ZomatoPayBillItemData
            val zCreditAmount = zCredit?.config as? CartZCreditsConfig
            if (applyZcredits) {
                toggleZCredits(zCreditAmount, operations, zCreditIndex)
            }
            // Computed after the optional toggle, so the amount follows the flipped flag.
            val zCreditValue = getZCreditAmount(zCreditAmount, subTotal, billItems)
            val amountText = if (zCreditValue > BigDecimal.ZERO) ZomatoPayUtils.formatAmountWithCurrency(zCreditValue.formatDecimal(ZomatoPayUtils.getDecimalFormat(zomatoPayParams?.currencyCommaType)), zomatoPayParams) else ""
            
            zCredit?.amountValue = zCreditValue
            // The capsule is shown only when the flag is 1 and the capped amount is positive. A
            // zero balance or a zero cap hides it even with z-credits switched on.
            zCredit?.capsule?.visible = zCreditAmount?.shouldApplyZcredits == 1 && zCreditValue > BigDecimal.ZERO
            zCredit?.capsule?.tertiaryText = ZTextData.withText(amountText, zCredit?.capsule?.tertiaryText)
            
            operations += ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.PAYLOAD, zCreditIndex, zCredit?.capsule)
            operations += ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.PAYLOAD, zCreditIndex, zCreditValue)
        }
        return operations
    }

    /**
     * Flips shouldApplyZcredits: 1 becomes 0 and any other value becomes 1. A null config changes
     * nothing but still queues the Defaults payload for the row.
     */
    private fun toggleZCredits(
        zCreditZComboBillItemData: CartZCreditsConfig?,
        operations: MutableList<ZomatoPayCartRvOperation>,
        zCreditIndex: Int
    ) {
        if (zCreditZComboBillItemData?.shouldApplyZcredits == 1) {
            zCreditZComboBillItemData.shouldApplyZcredits = 0
        } else {
            zCreditZComboBillItemData?.shouldApplyZcredits = 1
        }
        operations += ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.PAYLOAD, zCreditIndex, ZomatoPayBillItemView.Defaults)
    }

    /**
     * Returns the total of the first tip row only, or zero when the list is null or has no tip
     * row.
     */
    private fun getTipTotal(
        billItems: List<UniversalRvData>?
    ): BigDecimal {
        billItems?.forEach {
            if (it is CartTipData) {
                return it.total
            }
        }
        return BigDecimal.ZERO
    }

    /**
     * Sums the stored amountValue of rows typed discount or promo without recomputing them.
     */
    private fun sumDiscounts(billItem: List<UniversalRvData>?): BigDecimal {
        var discountTotal = BigDecimal.ZERO
        billItem?.forEach {
            if (it is ZomatoPayBillItemData) {
                if (it.billItemType == "discount" || it.billItemType == "promo") {
                    discountTotal += it.amountValue
                }
            }
        }
        return discountTotal
    }

    /**
     * Keeps a key-value grand-total row in billItems in step with the totals, but only when the
     * page data defines a ZOMATO_PAY_ITEM_GRAND_TOTAL item. The list is edited in place so that
     * operation indices match it. The row is removed when tip or subTotal is zero. If present, it
     * is updated with a text payload. Otherwise it is appended and announced with an ADD at the
     * last index.
     */
    private fun buildKeyValueOperations(
        cartPageData: CartPageData?,
        tipTotal: BigDecimal,
        billItems: MutableList<UniversalRvData>?,
        subTotal: BigDecimal,
        costText: String
    ): MutableList<ZomatoPayCartRvOperation> {
        val operations = mutableListOf<ZomatoPayCartRvOperation>()
        
        if (findGrandTotalItem(cartPageData) == null) return operations
        
        val index = billItems?.indexOfFirst { it is KeyValueVM.Companion.ItemData } ?: -1

        // BigDecimal equality depends on scale, so both 0.0.toBigDecimal(), with scale 1, and
        // BigDecimal.ZERO, with scale 0, are checked.
        if (tipTotal == 0.0.toBigDecimal() || tipTotal == BigDecimal.ZERO || subTotal == 0.0.toBigDecimal() || subTotal == BigDecimal.ZERO) {
            if (index != -1) {
                // The row is removed before the REMOVE operation is built, and the operation keeps
                // the index the row had before removal.
                billItems?.removeAt(index)
                operations.add(
                    ZomatoPayCartRvOperation(ZomatoPayCartRvOperation.RvOperationType.REMOVE, index)
                )
            }
        } else {
            if (index != -1) {
                val keyValueItem = createGrandTotalItem(cartPageData, costText)
                operations.add(
                    ZomatoPayCartRvOperation(
                        ZomatoPayCartRvOperation.RvOperationType.PAYLOAD,
                        index,
                        KeyValuePayloads.TextPayload(keyValueItem.valueTextData),
                        keyValueItem
                    )
                )
            } else {
                val keyValueItem = createGrandTotalItem(cartPageData, costText)
                billItems?.add(keyValueItem)
                operations.add(
                    ZomatoPayCartRvOperation(
                        ZomatoPayCartRvOperation.RvOperationType.ADD,
                        (billItems?.size ?: 0) - 1,
                        null,
                        keyValueItem
                    )
                )
            }
        }
        
        return operations
    }

    /**
     * Builds the key-value row from the page data's grand-total item. The key falls back to the
     * order_grand_total string and the value uses costText. It first sets the stored value text to
     * null, which changes the item held in cartPageData for every later call.
     */
    private fun createGrandTotalItem(
        cartPageData: CartPageData?,
        costText: String
    ): KeyValueVM.Companion.ItemData {
        val grandTotalKeyValue = findGrandTotalItem(cartPageData)
        grandTotalKeyValue?.value?.text = null
        return KeyValueVM.Companion.ItemData(
            ZTextData.create(
                25,
                grandTotalKeyValue?.key,
                ResourceUtils.getString(R.string.order_grand_total),
                null,
                null,
                null,
                null,
                android.R.attr.textColorPrimary
            ),
            ZTextData.create(
                26,
                grandTotalKeyValue?.value,
                costText,
                null,
                null,
                null,
                null,
                android.R.attr.textColorPrimary
            ),
            LayoutConfigData(
                R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side
            )
        )
    }

    /**
     * Sums the stored amountValue of every bill row other than amount, total and grand_total, such
     * as discounts and z-credits. Nothing is recomputed, so callers update the rows they need
     * before calling it. Example: discount 50 and z-credits 20 give 70.
     */
    private fun sumNonTotalAmounts(billItems: List<UniversalRvData>?): BigDecimal {
        var nonTotalsSum = BigDecimal.ZERO
        billItems?.forEach {
            val billItem = it as? ZomatoPayBillItemData
            if (billItem != null && billItem.billItemType != "amount" && billItem.billItemType != "total" && billItem.billItemType != "grand_total") {
                nonTotalsSum += billItem.amountValue
            }
        }
        return nonTotalsSum
    }

    /**
     * Returns the first page-data bill item typed ZOMATO_PAY_ITEM_GRAND_TOTAL, or null when none
     * matches or the match is not a KeyValueItem. firstOrNull stops at the first match even if
     * that match then fails the cast.
     */
    private fun findGrandTotalItem(
        cartPageData: CartPageData?
    ): KeyValueItem? {
        return cartPageData?.billItems?.firstOrNull { it?.type == "ZOMATO_PAY_ITEM_GRAND_TOTAL" } as? KeyValueItem
    }
}
