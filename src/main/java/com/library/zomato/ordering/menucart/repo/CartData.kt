/*
 * Holds the contents of one cart for display: the delivery address, the cart items, the bill and
 * popup item lists, promo, tip, instruction, gold, restaurant, user and checkout data, and the
 * totals with their currency. The class has no behaviour of its own and every property is a
 * read-only val. The lists and the map are mutable types, so code holding a reference can still
 * change their contents. Nullable properties stand for sections that may be absent, while cart,
 * sections, extraHashMap, currency and the numeric totals must be given.
 */
package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray

import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartCheckoutButtonData
import com.library.zomato.ordering.data.InfoData
import com.library.zomato.ordering.data.OnTimeOrFree
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.gold.data.CartGoldPlanSection
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData
import com.library.zomato.ordering.menucart.models.CartDeliveryInstructionData
import com.library.zomato.ordering.menucart.models.CartResInfoData
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.order.address.v2.AddressResultModel

/**
 * cart maps String keys to lists of OrderItem. Despite its name, extraHashMap is a
 * SparseBooleanArray keyed by int rather than a HashMap. Both specialInstructions and
 * specialInstruction are kept, one as an object and one as plain text.
 */
class CartData(
    val address: AddressResultModel?,
    val cart: HashMap<String, ArrayList<OrderItem>>,
    val billItems: ArrayList<OrderItem>?,
    val cartInfoText: List<InfoData>?,
    val popUpItems: ArrayList<OrderItem>?,
    val cancellationPopUpItems: ArrayList<OrderItem>?,
    val subtotalSummaryPopupItems: ArrayList<OrderItem>?,
    val promoCodeData: PromoCodeData?,
    val promoVisibility: Boolean,
    val extras: List<CalculateCartExtra>?,
    val runnrTip: RunnrTip?,
    val specialInstructions: SpecialInstructions?,
    val specialInstruction: String?,
    val subtotal: Double,
    val currency: String,
    val currencySuffix: Boolean,
    val discountPercentage: Double,
    val totalIndividualDiscounts: Double,
    val sections: List<String>,
    val billSummaryItem: OrderItem?,
    val extraHashMap: SparseBooleanArray,
    val goldData: OrderGoldData?,
    val goldPlanData: CartGoldPlanSection?,
    val cartResInfoData: CartResInfoData?,
    val onTimeOrFree: OnTimeOrFree?,
    val checkoutButtonData: CartCheckoutButtonData?,
    val code: Int?,
    val userHasAddresses: Boolean,
    val cartUserInfoData: CartUserInfoData?,
    val deliveryInstruction: CartDeliveryInstructionData?
)
