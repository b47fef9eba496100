/*
 * Turns a CartData snapshot and the CartRepository's current values into the flat list of row
 * models that the cart RecyclerView renders. buildCartItems walks the server-supplied section keys
 * in order and hands each known key to a helper. Every helper appends to one shared ArrayList, so
 * the order of the rows follows the order of the section keys. Most sections end with a separator
 * row. Cart items are reordered by sortCartItems before they become rows, and bill lines become
 * plain, clickable, removable or two-price rows according to their type. The finished list is
 * returned together with an optional onboarding tour chosen by getCartTour.
 */
package com.library.zomato.ordering.menucart.builders

import com.library.zomato.ordering.R
import android.text.TextUtils
import android.util.SparseBooleanArray
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartSections
import com.library.zomato.ordering.data.InfoData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.repo.CartData
import com.library.zomato.ordering.menucart.repo.CartRepository
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtrasData
import com.library.zomato.ordering.menucart.rv.data.cart.CartInfoTextData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillViewHolder
import com.library.zomato.ordering.order.OrderItemFilter
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.tour.models.TourData
import com.zomato.ui.android.tour.models.TourType
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.math.BigDecimal

/**
 * Stateless apart from its two constructor dependencies, so each build call reflects whatever
 * repo's live data and the interactor report at that moment.
 */
class CartRvBuilder(
    private val repo: CartRepository,
    private val interactor: CartInteractor
) {

    /**
     * Callback the builder uses to ask the host screen about its current flow.
     */
    interface CartInteractor {
        /**
         * When this is OPEN_NEW_USER_FLOW, buildCartItems leaves out the user details section.
         */
        val nextActionType: NextActionType?
    }

    private fun isItemWithoutImage(item: OrderItem) = !item.imageUrl.isNullOrBlank() && repo.isItemImageEnabled

    /**
     * Returns the gold discount text only for items that GoldCartCalculator reports as having gold
     * savings applied. Otherwise it returns an empty string, or null when data or its text is
     * null.
     */
    private fun getGoldDiscountText(data: OrderGoldData?, item: OrderItem) =
        if (GoldCartCalculator.isGoldSavingApplied(item))
            data?.goldDiscountText
        else ""

    /**
     * Reads all of its pricing and display flags from the repo argument, not from the field, so a
     * caller can pass a different repository.
     */
    fun createCartOrderItem(
        orderItem: OrderItem,
        repo: CartRepository
    ): CartOrderItemData {
        // True once the cart items total has met or passed the minimum order amount. For example,
        // a minimum of 150 and a total of 150 gives true.
        val hasReachedLimit = repo.minOrderAmount() <= repo.cartItemsTotal
        // True when a gold state is currently present in live data but this particular item is not
        // gold-applicable.
        val hasGoldAppliable =
            repo.goldStateLiveData.value?.first != null && !orderItem.isGoldApplicable
        // Uses the cart data already held in live data; a null value just gives no gold discount
        // text.
        val cartData = repo.cartData.value
        return CartOrderItemData(
                orderItem,
                repo.discountRate,
                hasReachedLimit,
                repo.currencySymbol,
                repo.isCurrencySuffixed,
                repo.isGoldApplied,
                getGoldDiscountText(cartData?.goldData, orderItem),
                isItemWithoutImage(orderItem),
                !repo.isItemImageEnabled,
                orderItem.cartItemBackground,
                hasGoldAppliable
        )
    }

    /**
     * Flattens the cart map and regroups the items into one display order: BOGO items, then
     * regular items, then free-dish items, then zero-quantity always-show items, then plan items.
     */
    fun sortCartItems(cart: HashMap<String, ArrayList<OrderItem>>): ArrayList<OrderItem> {
        val cartItems = ArrayList<OrderItem>()
        val listToCompute = MenuCartHelper.flattenCart(cart)
        val sortedBogoItems = ArrayList<OrderItem>()
        val sortedNonBogoItems = ArrayList<OrderItem>()
        val sortedFreedishItems = ArrayList<OrderItem>()
        val sortedZeroQuantityItems = ArrayList<OrderItem>()
        val sortedAlwaysShowOnCheckoutItems = ArrayList<OrderItem>()
        val sortedPlanItems = ArrayList<OrderItem>()

        // The checks run in priority order, so each item lands in exactly one bucket. An item that
        // is a plan item and also BOGO goes to plans. An always-show item is never treated as BOGO
        // or free-dish.
        listToCompute.forEach {
            when {
                it.isPlanItem -> {
                    sortedPlanItems.add(it)
                }
                // Always-show items are split by quantity: those with quantity 0 sink near the
                // end, while the rest join the regular items.
                it.isAlways_show_on_checkout -> when {
                    it.quantity == 0 -> sortedZeroQuantityItems.add(it)
                    else -> sortedAlwaysShowOnCheckoutItems.add(it)
                }
                it.isBogoActive -> sortedBogoItems.add(it)
                // Only items with no BOGO offer and a positive free-dish quantity reach this
                // bucket.
                it.freedishQuantity > 0 -> sortedFreedishItems.add(it)
                else -> sortedNonBogoItems.add(it)
            }
        }
        // Always-show items with a quantity are placed after the ordinary regular items, not mixed
        // in with them.
        sortedNonBogoItems.addAll(sortedAlwaysShowOnCheckoutItems)
        // Only the BOGO group is re-sorted, by unit cost in descending order. For BOGO items
        // costing 120, 300 and 80, the result is 300, 120, 80. The other groups keep the order
        // that flattenCart produced.
        MenuCartHelper.sortByUnitCostDesc(sortedBogoItems)
        cartItems.addAll(sortedBogoItems)
        cartItems.addAll(sortedNonBogoItems)
        cartItems.addAll(sortedFreedishItems)
        cartItems.addAll(sortedZeroQuantityItems)
        cartItems.addAll(sortedPlanItems)
        return cartItems
    }

    /**
     * Appends one CartOrderItemData per cart item, in sortCartItems order, to the caller's list.
     */
    fun addCartItems(cart: HashMap<String, ArrayList<OrderItem>>, arrayList: ArrayList<UniversalRvData>) {
        sortCartItems(cart).forEach {
            arrayList.add(createCartOrderItem(it, repo))
        }
    }

    /**
     * Appends nothing when createSpecialInstructions returns null.
     */
    private fun addSpecialInstructions(specialInstructions: SpecialInstructions, specialInstruction: String?, items: ArrayList<UniversalRvData>) {
        createSpecialInstructions(specialInstructions, specialInstruction)?.let {
            items.add(it)
        }
    }

    /**
     * If the user typed an instruction, a row is shown only when a cart title exists, and it shows
     * the title with that text. With no typed instruction but a cart title, the row shows the
     * placeholder text and an empty value. With no cart title, there is no row at all.
     */
    fun createSpecialInstructions(specialInstructions: SpecialInstructions, specialInstruction: String?): CartSpecialInstructionsData? =
            if (TextUtils.isEmpty(specialInstruction).not()) {
                if (!TextUtils.isEmpty(specialInstructions.cartTitle))
                    CartSpecialInstructionsData(specialInstructions.cartTitle, specialInstruction)
                else
                    null
            } else if (!TextUtils.isEmpty(specialInstructions.cartTitle)) {
                CartSpecialInstructionsData(specialInstructions.placeholderText, "")
            } else {
                null
            }

    /**
     * The second text is always empty, so the row shows a single cost. The accent color is fixed
     * to red. Missing or unparsable name and cost colors become 0, and the background falls back
     * to the cart bill background color.
     */
    fun createBillItem(bill: OrderItem, isRadiusTop: Boolean = false): CartBillItemData = CartBillItemData(
            bill.item_name,
            "",
            bill.display_cost,
            TextSpanUtils.parseColorOrZero(bill.itemNameColor),
            ResourceUtils.getColor(R.color.sushi_red_500),
            TextSpanUtils.parseColorOrZero(bill.displayCostColor),
            bill.type,
            TextSpanUtils.parseColorOrDefault(bill.bgColor, ResourceUtils.getColor(R.color.cart_bill_background)),
        isRadiusTop
        )

    /**
     * Separator with zero side padding, so it spans the full width between sections.
     */
    fun createSeparator(): UniversalRvData {
        return SeparatorItemData().apply {
            sidePadding = 0
        }
    }

    fun createGoldCard(it: OrderGoldStateData) =
        GoldCardRVData(it)

    /**
     * Adds no row when the state is null or empty. "applied" and "error" get their own row types.
     * "apply", "login" and any other state all produce the same apply row, with the state passed
     * through so the row can tell them apart.
     */
    private fun addPromoCode(promoCodeDetails: PromoCodeData, items: ArrayList<UniversalRvData>) {
        if (TextUtils.isEmpty(promoCodeDetails.state).not()) {
            if (promoCodeDetails.state == "apply") {
                items.add(
                        CartApplyPromoData(
                                promoCodeDetails.title,
                                promoCodeDetails.applyPopupObj,
                                promoCodeDetails.state,
                                promoCodeDetails.clickAction
                        )
                )
            } else if (promoCodeDetails.state == "applied") {
                items.add(
                        CartPromoAppliedData(
                                promoCodeDetails.title,
                                promoCodeDetails.subtitle,
                                promoCodeDetails.rightButton,
                                promoCodeDetails.rightTitle,
                                promoCodeDetails.removePopupObj,
                                promoCodeDetails.state
                        )
                )
            } else if (promoCodeDetails.state == "error") {
                items.add(
                        CartPromoErrorData(
                                promoCodeDetails.title,
                                promoCodeDetails.subtitle,
                                promoCodeDetails.bottomButton,
                                promoCodeDetails.state
                        )
                )
            } else if (promoCodeDetails.state == "login") {
                items.add(
                        CartApplyPromoData(
                                promoCodeDetails.title,
                                promoCodeDetails.applyPopupObj,
                                promoCodeDetails.state,
                                promoCodeDetails.clickAction
                        )
                )
            } else {
                items.add(
                        CartApplyPromoData(
                                promoCodeDetails.title,
                                promoCodeDetails.applyPopupObj,
                                promoCodeDetails.state,
                                promoCodeDetails.clickAction
                        )
                )
            }
        }
    }

    /**
     * Converts the visible bill lines into rows. Some bill types become clickable rows carrying
     * popup items. Discount-type lines can show two prices, donation and credit lines get a remove
     * action, and the block is framed by padding rows on the bill background.
     */
    private fun addBillSummary(subtotal: Double, minCheckoutLimit: Double, billItems: ArrayList<OrderItem>, popUpItems: ArrayList<OrderItem>?, cancellationPopUpItems: ArrayList<OrderItem>?, subtotalSummaryPopupItems: ArrayList<OrderItem>?, items: ArrayList<UniversalRvData>) {

        // Only lines that OrderItemFilter reports as visible are rendered; the input list is not
        // modified.
        val visibleBills = OrderItemFilter.filterVisible(billItems)

        // If the previous section ended with a separator, a padding row is inserted so the bill
        // block does not start right against it.
        if (items.isNotEmpty() && items[items.size-1] is SeparatorItemData) {
            val bgColor = ResourceUtils.getColor(R.color.cart_bill_background)
            items.add(CartPaddingData(bgColor))
        }

        visibleBills.forEach {

                // The remaining-for-delivery line becomes clickable only when there are popup
                // items to show. With an empty or null popup list it falls through to the later
                // branches and renders as an ordinary bill row.
                if (it.type.equals(CartBillViewHolder.REMAINING_FOR_DELIVERY) && ListUtils.isEmpty(popUpItems).not()) {
                    // The null check inside let also narrows the list, because ListUtils.isEmpty
                    // above does not do that for the compiler.
                    popUpItems?.let { popUpItemsList ->
                        items.add(
                        CartClickableBillItemData(
                                it.item_name,
                                "",
                                it.display_cost,
                                TextSpanUtils.parseColorOrZero(it.itemNameColor),
                                ResourceUtils.getColor(R.color.sushi_red_500),
                                TextSpanUtils.parseColorOrZero(it.displayCostColor),
                                it.type,
                                popUpItemsList,
                                TextSpanUtils.parseColorOrDefault(it.bgColor, ResourceUtils.getColor(R.color.cart_bill_background))
                        )
                )
                    }
                } else if (it.type.equals(CartBillViewHolder.GST) && it.customPopupObj != null) {
                        // For GST, the popup content is the bill line itself, wrapped in a
                        // one-element list, so the row can open its customPopupObj.
                        val itemsList = ArrayList<OrderItem>()
                        itemsList.add(it)
                        items.add(CartClickableBillItemData(
                                it.item_name,
                                "",
                                it.display_cost,
                                TextSpanUtils.parseColorOrZero(it.itemNameColor),
                                ResourceUtils.getColor(R.color.sushi_red_500),
                                TextSpanUtils.parseColorOrZero(it.displayCostColor),
                                it.type,
                                itemsList,
                                TextSpanUtils.parseColorOrDefault(it.bgColor, ResourceUtils.getColor(R.color.cart_bill_background))
                        ))
                } else if (it.type == CartBillViewHolder.TOTAL_COST && ListUtils.isEmpty(subtotalSummaryPopupItems).not()) {
                    // The lambda parameter is named, so it inside still refers to the bill line,
                    // while subtotalSummary is the popup list.
                    subtotalSummaryPopupItems?.let {subtotalSummary ->

                    items.add(
                        CartClickableBillItemData(
                            it.item_name,
                            "",
                            it.display_cost,
                            TextSpanUtils.parseColorOrZero(it.itemNameColor),
                            ResourceUtils.getColor(R.color.sushi_red_500),
                            TextSpanUtils.parseColorOrZero(it.displayCostColor),
                            it.type,
                            subtotalSummary,
                            TextSpanUtils.parseColorOrDefault(it.bgColor, ResourceUtils.getColor(R.color.cart_bill_background))
                        )
                    )
                    }
                } else if (it.type.equals(CartBillViewHolder.cancellationPenalty) && ListUtils.isEmpty(cancellationPopUpItems).not()) {
                    // The cancellation penalty line is clickable only when cancellation popup
                    // items exist; otherwise it is rendered as a normal bill row further down.
                    cancellationPopUpItems?.let { cancellationCharge ->
                    items.add(
                            CartClickableBillItemData(
                                    it.item_name,
                                    "",
                                    it.display_cost,
                                    TextSpanUtils.parseColorOrZero(it.itemNameColor),
                                    ResourceUtils.getColor(R.color.sushi_red_500),
                                    TextSpanUtils.parseColorOrZero(it.displayCostColor),
                                    it.type,
                                    cancellationCharge,
                                    TextSpanUtils.parseColorOrDefault(it.bgColor, ResourceUtils.getColor(R.color.cart_bill_background))
                            )
                    )
                    }
                } else if (it.type == CartBillViewHolder.DISCOUNT || it.type == CartBillViewHolder.SAVINGS || it.type == CartBillViewHolder.GOLD_SAVINGS) {
                        // The two-price row is used only when actualDisplayCost compares greater
                        // than display_cost and total_cost is positive. For example, actual "200",
                        // display "150" and total 50 give a row showing both values. If total_cost
                        // is 0, the single-cost row from createBillItem is used instead.
                        if (!(it.actualDisplayCost > it.display_cost && it.total_cost > 0)) {
                            items.add(
                                    createBillItem(it)
                            )
                        } else {
                            items.add(
                                    CartBillItemData(
                                            it.item_name,
                                            it.actualDisplayCost,
                                            it.display_cost,
                                            TextSpanUtils.parseColorOrZero(it.itemNameColor),
                                            ResourceUtils.getColor(R.color.sushi_red_500),
                                            TextSpanUtils.parseColorOrZero(it.displayCostColor),
                                            it.type,
                                            TextSpanUtils.parseColorOrDefault(it.bgColor, ResourceUtils.getColor(R.color.cart_bill_background)))
                            )
                        }
                    } else if (it.type.equals("cart_info_text")) {
                    // info text entries get no bill row
                } else if (it.type.equals("donations") || it.type.equals("zomato_credits")) {
                    // Donation and credits lines are the only types routed to the removable row
                    // builders.
                    addRemovableBillItem(items, it)
                } else {
                    // Grand total, amount payable and final total lines get a padding row above
                    // them, which sets them apart from the lines before.
                    if (it.type.equals(CartBillViewHolder.grandTotal) ||
                        it.type.equals(CartBillViewHolder.AMOUNT_PAYABLE) ||
                        it.type.equals(CartBillViewHolder.FINAL_TOTAL)) {
                        val bgColor = ResourceUtils.getColor(R.color.cart_bill_background)
                        items.add(CartPaddingData(bgColor))
                    }
                    items.add(
                        createBillItem(
                            it
                        )
                    )
                }
        }

        // The closing padding row is added only when at least one visible bill line was rendered.
        if (visibleBills.isNotEmpty()) {
            val bgColor = ResourceUtils.getColor(R.color.cart_bill_background)
            items.add(CartPaddingData(bgColor))
        }
    }

    /**
     * Picks the plain removable row when there is no popup object and the popup variant otherwise.
     * Both receive quantity == 1 as a flag, so a quantity of 2 or 0 passes false.
     */
    private fun addRemovableBillItem(items: ArrayList<UniversalRvData>, orderItem: OrderItem) {
        if (orderItem.popupObj == null) {
            items.add(
                CartRemovableBillItemData(
                    orderItem.item_name,
                    orderItem.display_cost,
                    TextSpanUtils.parseColorOrZero(orderItem.itemNameColor),
                    TextSpanUtils.parseColorOrZero(orderItem.displayCostColor),
                    orderItem.rightButtonText,
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    orderItem.type,
                    orderItem.quantity == 1,
                    TextSpanUtils.parseColorOrDefault(orderItem.bgColor, ResourceUtils.getColor(R.color.cart_bill_background))
                )
            )
        } else {
            items.add(
                CartRemovableBillItemWithPopupData(
                    orderItem.item_name,
                    orderItem.display_cost,
                    TextSpanUtils.parseColorOrZero(orderItem.itemNameColor),
                    TextSpanUtils.parseColorOrZero(orderItem.displayCostColor),
                    orderItem.rightButtonText,
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    orderItem.type,
                    orderItem.quantity == 1,
                    orderItem.popupObj,
                    TextSpanUtils.parseColorOrDefault(orderItem.bgColor, ResourceUtils.getColor(R.color.cart_bill_background))
                )
            )
        }
    }

    /**
     * Adds one tip row that combines the tip configuration from the response with the tip amount
     * held by the repository.
     */
    private fun addTip(
            tip: RunnrTip,
            serverTipAmount: Double,
            items: ArrayList<UniversalRvData>
    ) {

        // The server tip goes through toString before BigDecimal, so 10.1 becomes exactly 10.1 and
        // not the long binary expansion that BigDecimal(Double) would give.
        items.add(
            CartTipData(
                tip.titleObject, 
                tip.subtitle1, 
                tip.subtitle2, 
                tip.tipAmount, 
                BigDecimal(serverTipAmount.toString()), 
                tip.image, 
                tip.currency.symbol, 
                MenuCartHelper.isSuffix(tip.currency.affix), 
                tip.tipPopup, 
                tip.saveTipCheckBox
            )
        )
    }

    /**
     * Shows at most two extras in a single row under the "more instructions" heading. Entries
     * after the second are ignored, and an empty or null list adds nothing.
     */
    private fun addExtras(extras: List<CalculateCartExtra>, extraHashMap: SparseBooleanArray, items: ArrayList<UniversalRvData>) {
        if (ListUtils.isEmpty(extras).not()) {
            // The selected state comes from extraHashMap keyed by extraId. SparseBooleanArray.get
            // returns false for an id that was never stored, so new extras start unchecked.
            val firstExtraData = extras[0].let {
                CartExtrasData.CartExtraData(
                    it.extraId,
                    it.title,
                    it.subtitle,
                    extraHashMap.get(it.extraId)
                )
            }
            // Stays null when there is only one extra, and the row then shows a single option.
            var secondExtraData: CartExtrasData.CartExtraData? = null
            if (extras.size > 1) {
                secondExtraData = extras[1].let {
                    CartExtrasData.CartExtraData(
                        it.extraId,
                        it.title,
                        it.subtitle,
                        extraHashMap.get(it.extraId)
                    )
                }
            }
            items.add(CartExtrasData(
                ResourceUtils.getString(R.string.more_instructions),
                firstExtraData,
                secondExtraData
            ))
        }
    }

    /**
     * One text row per info entry, showing only its title.
     */
    private fun addInfoText(data: InfoData, items: ArrayList<UniversalRvData>) =
            items.add(
                CartInfoTextData(
                    data.title
            )
        )

    /**
     * Returns the tour to show and the row list. Null data gives no tour and an empty list.
     * Section keys that match none of the branches are skipped, and a key that appears twice is
     * built twice.
     */
    fun buildCartItems(data: CartData?): Pair<TourData?, List<UniversalRvData>> {
        if (data != null) {
            val items = ArrayList<UniversalRvData>()
            for (section in data.sections) {
                when {
                    // Builds the item rows, then the optional gold plan row, special instructions,
                    // restaurant info and a bill summary line, and always ends with a separator,
                    // even when the cart is empty.
                    section == CartSections.CART_ITEM.value -> {
                        addCartItems(data.cart, items)
                        // goldPlanData is itself a row model and is added as it is.
                        if (data.goldPlanData != null) {
                            items.add(data.goldPlanData)
                        }
                        if (data.specialInstructions != null) {
                            addSpecialInstructions(
                                data.specialInstructions,
                                data.specialInstruction,
                                items
                            )
                        }

                        data.cartResInfoData?.let {
                            // The side-padded separator keeps the restaurant row apart from the
                            // items above it.
                            items.add(CartSeparatorSidePaddingData())
                            items.add(CartRestaurantData(it))
                        }

                        data.billSummaryItem?.let {
                            // The summary line is drawn with rounded top corners, and a default
                            // padding row follows it.
                            items.add(createBillItem(it, true))
                            items.add(CartPaddingData())
                        }

                        items.add(createSeparator())
                    }
                    section == CartSections.ON_TIME_OR_FREE.value -> {
                        // Adds the on-time-or-free row and its separator only when the response
                        // has that data. The extra true argument is a fixed value passed to the
                        // row.
                        data.onTimeOrFree?.let {
                            items.add(
                                    CartOnTimeOrFreeData(
                                            it.title,
                                            it.subtitle,
                                            it.rightLabel,
                                            it.image,
                                            it.button,
                                            it.checkBoxSelected,
                                            it.cost,
                                            it.itemName,
                                            it.type,
                                            it.bgColor,
                                        true,
                                            it.applyPopupObj
                                            )
                                )
                            items.add(createSeparator())
                        }
                    }
                    section == CartSections.GOLD.value -> {
                        // The gold card is shown only when a matching gold state exists and that
                        // state carries card data; otherwise the section adds nothing.
                        getOrderGoldState()?.takeIf { it.stateData?.cardData != null }?.let {
                            items.add(createGoldCard(it))
                            items.add(createSeparator())
                        }

                    }
                    section == CartSections.PROMO.value -> {
                        val promoCodeDetails = data.promoCodeData
                        // Both the visibility flag and non-null promo data are required, and no
                        // separator follows the promo rows.
                        if (data.promoVisibility && promoCodeDetails != null) {
                            addPromoCode(promoCodeDetails, items)
                        }
                    }
                    section == CartSections.BILL_SUMMARY.value -> {
                        data.billItems?.let {
                            // subtotal and the repository's minimum order amount are passed along
                            // together with the three popup lists that make certain bill lines
                            // clickable.
                            addBillSummary(data.subtotal, repo.minOrderAmount(), it, data.popUpItems, data.cancellationPopUpItems, data.subtotalSummaryPopupItems, items)
                            items.add(createSeparator())
                        }
                    }
                    section == CartSections.TIP.value -> {
                        data.runnrTip?.let {
                            // The tip row needs both the tip configuration from the response and a
                            // non-null tip amount in the repository; if either is missing, nothing
                            // is added.
                            val calculateCartData = repo.tip
                            if (calculateCartData != null) {
                                addTip(
                                    it,
                                    calculateCartData,
                                    items
                                )
                                items.add(createSeparator())
                            }
                        }
                    }
                    section == CartSections.USER_DETAILS.value -> {
                        // The user details are skipped during the new-user flow, even when
                        // cartUserInfoData is present.
                        if(interactor.nextActionType != NextActionType.OPEN_NEW_USER_FLOW) {
                            data.cartUserInfoData?.let {
                                items.add(it)
                                items.add(createSeparator())
                            }
                        }
                    }
                    section == CartSections.DELIVERY_INSTRUCTION.value -> {
                        data.deliveryInstruction?.let {
                            // deliveryInstruction is already a row model and is added directly.
                            items.add(it)
                            items.add(createSeparator())
                        }
                    }
                    section == CartSections.INFO.value -> {
                        // Info rows are added one after another with no separator.
                        data.cartInfoText?.let {
                            for (infoData in it) {
                                addInfoText(infoData, items)
                            }
                        }
                    }
                    section == CartSections.EXTRAS.value -> {
                        data.extras?.let {
                            // The separator is added whenever the extras list is non-null, even
                            // when addExtras added no row because the list was empty.
                            addExtras(it, data.extraHashMap, items)
                            items.add(createSeparator())
                        }
                    }
                }
            }
            // The tour is chosen only after all the rows are built, and from the same data.
            return Pair(getCartTour(data), items)
        }
        return Pair(null, emptyList())
    }

    /**
     * Finds the gold state that matches the current state key in live data, then writes the
     * current savings text into that state's data, so the caller gets it with the savings already
     * filled in.
     */
    fun getOrderGoldState(): OrderGoldStateData? {
        val cartData = repo.cartData.value
        val goldData = cartData?.goldData
        val statePair = repo.goldStateLiveData.value
        val stateData =
                GoldCartCalculator.findMatchingStateData(goldData, statePair?.first)

        val savePrice = getSavingsText()

        // This changes the matched state object in place, so any other holder of that object sees
        // the new savePrice as well.
        stateData?.stateData?.savePrice = savePrice
        return stateData
    }

    /**
     * Formats the cart savings with the currency symbol and affix. Savings of 0 or less give an
     * empty string, so a cart with no savings has no savings text.
     */
    fun getSavingsText(): String =
            repo.cartSavings().takeIf { it > 0 }?.let {
                MenuCartHelper2.formatPrice(it, repo.currencySymbol, repo.isCurrencySuffixed)
            } ?: ""

    /**
     * The on-time-or-free tour takes priority. The user-details tour is used only when that one
     * does not apply. This method only reads the "shown" preferences and never sets them.
     */
    private fun getCartTour(data: CartData): TourData? {
        var tourData: TourData? = null

        val result = when {
            // Any other code skips the on-time-or-free tour, though the user-details fallback
            // below can still apply.
            data.code == null || data.code == 0 -> { // a missing code is treated like the success code 0
                val otofKitchenTip = data.onTimeOrFree

                // The tour applies only when the feature data exists, its tour is not disabled,
                // its type is "checkbox", and the intro has not been marked as shown. A false
                // result is filtered to null by the next takeIf.
                otofKitchenTip?.takeIf {!it.shouldDisableTour}?.let {
                    (it.type == "checkbox") && OrderPreferences.getBoolean("otof_intro_tour_shown", false).not()
                }?.takeIf { it }
                    ?.let {
                        // Builds the tour from local string resources, not from server text.
                        val otofTour = TourData()
                        otofTour.id = TourType.OTOF_TOUR
                        otofTour.title = TextData(ResourceUtils.getString(R.string.otof_tour_title))
                        otofTour.subtitle1 = TextData(ResourceUtils.getString(R.string.otof_tour_title))
                        otofTour
                    }
            }
            else -> {null}
        }

        // The fallback is the tour carried by the user details data, and only while its intro has
        // not been marked as shown.
        tourData = result ?: if (data.cartUserInfoData?.tourData != null && !OrderPreferences.getBoolean("ofse_intro_tour_shown", false)) {
            data.cartUserInfoData?.tourData
        } else {
            null
        }

        return tourData
    }
}
