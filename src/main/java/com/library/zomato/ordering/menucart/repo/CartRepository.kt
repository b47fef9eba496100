/*
 * Declares the cart contract that screens observe and drive. State is exposed as LiveData for the
 * cart, one-shot signals, messages, alerts and unavailable items, while mutable properties carry
 * order details. Calls add or remove items, change tips, promos and credits, and run, cancel or
 * place the calculation and order.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.SpecialInstructions
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.action.AlertActionData

interface CartRepository : CartRepository2 {

    /**
     * Both a read-only and a mutable LiveData view of the cart are declared, so implementers
     * decide how the two relate.
     */
    val cartData: LiveData<CartData>
    val cartLiveData: MutableLiveData<CartData>
    /**
     * SingleLiveEvent of Void? carries no payload, so observers only learn that a reset happened.
     */
    val promoResetEvent: SingleLiveEvent<Void?>
    val tipResetEvent: SingleLiveEvent<Void?>
    /**
     * The container list inside the Triple may be null.
     */
    val nonAvailableItemsLiveData: MutableLiveData<Triple<List<NonAvailableOrderItem.Container>?, Int, String>>
    val messageLiveData: MutableLiveData<Event<String>>
    val alertLiveData: MutableLiveData<Event<Pair<String, AlertActionData>>>
    val orderItem: OrderItem?
    var isFresh: Boolean
    val grandTotalDisplay: String
    var contactId: String?
    var instructionPostbackParams: String?
    var expectedDeliveryTime: String?
    var specialInstructions: SpecialInstructions?
    var selectedOrderItem: OrderItem?
    val grandTotal: Double

    /**
     * forceOrder defaults to false, but orderStates has no default and must always be passed.
     */
    fun makeOrder(forceOrder: Boolean = false, orderStates: OrderStates)

    /**
     * isCheckedByUser defaults to true when callers omit it.
     */
    fun onTipAdd(tip: Double, isCheckedByUser: Boolean = true)

    fun cancelJobs()
    fun startCalculateJob()
    fun onNonAvailableItemsAction(code: Int, items: List<NonAvailableOrderItem.Container>?, isRemoveConfirmed: Boolean)
    fun getBillSummaryJson(): String?
    fun getTotalAmount(): Double
    fun clearPromo()
    fun applyPromo(promo: String, isTyped: Boolean)
    fun clearCartMessage()
    fun resetTip()
    fun onSaveTipCheckChanged(isChecked: Boolean)
    fun onOtofToggled(amount: Double, itemName: String, isApplied: Boolean)
    fun addTip(tip: Double)
    fun setZomatoCreditsSelected(isSelected: Boolean)
    fun addItem(orderItem: OrderItem)
    fun removeItem(orderItem: OrderItem)
    fun onBillItemCheckChanged(title: String, type: String, isChecked: Boolean)
    fun getCartAnalyticsSource(): String
}
