/*
 * Contract for the cart screen. It extends LocationListener2, so it also takes location callbacks.
 * It covers lifecycle and back-press forwarding, click handlers, showing and updating bill items,
 * tip popups, progress and empty states, saved state, and the payment and title texts.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.application.zomato.zomatoPay.cartPage.data.models.FirstTimeVisitData
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayFirstTimeVisitAction
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemData
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.location.LocationListener2
import java.math.BigDecimal
import java.text.DecimalFormat

interface CartView : LocationListener2 {
    /**
     * Returns an InputFilter for amount entry, built from a maximum length and the given
     * DecimalFormat.
     */
    fun createAmountFilter(amountLength: Int, df: DecimalFormat): InputFilter
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onCartClick(v: View?)
    fun showFirstTimeVisit(action: ZomatoPayFirstTimeVisitAction?, firstTimeVisitData: FirstTimeVisitData)
    fun showBillItem(item: ZomatoPayBillItemData?)
    /**
     * updateBillItem targets an existing row by its id, while showBillItem takes only the item.
     */
    fun updateBillItem(id: String?, item: ZomatoPayBillItemData?)
    /**
     * The tip popup gets the current order amount and tip type, and tipPopup may be null.
     */
    fun showTipPopup(orderAmount:BigDecimal, tipPopup: TipPopup?, tipType: Int)
    fun refreshCart2()
    fun hideProgress2()
    /**
     * Takes the applied promo's row off the cart and works the bill out again without it.
     */
    fun removePromo(item: ZomatoPayBillItemData?)
    fun onTipClick(v: View?)
    fun getSavedState(): Bundle?
    fun onRetryClick(v: View?)
    val isPaymentInProgress: Boolean
    fun getPaymentText(): String
    fun getCartTitle(): String
    val isTipApplied: Boolean
    fun showEmptyState()
    fun onResume()
    fun onPause()
    fun refreshBill()
    fun onBackPressed()
}
