/*
 * Turns clicks, text edits and focus events from the cart's rows into calls on a CartCallbacks
 * owner or into UiKitActionRouter navigation. Almost every handler first resolves the weakly held
 * activity and returns silently if it has been collected, is finishing or is destroyed, so events
 * that arrive after the screen closes are dropped. Both callbacks and activityRef may be null; a
 * null callbacks turns the forwards into no-ops, while routed actions still run. Beyond these two
 * references the class holds no state.
 */
package com.application.zomato.zomatoPay.cartPage.view.snippets

import android.app.Activity
import android.text.InputFilter
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.zomatoPay.cartPage.view.CartListener
import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.tips.TipPopup
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeaderData
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat

class CartActionHandler(
    val callbacks: CartCallbacks? = null,
    private val activityRef: WeakReference<Activity>?,
) : CartListener {

    /**
     * Checkbox changes are ignored; the expression body returns Unit without touching callbacks or
     * the activity.
     */
    override fun onSaveCheckedChanged(checked: Boolean) = Unit

    override fun onHeaderClicked(data: ZResHeaderData?) {
        // get() yields null once the activity has been collected; together with the
        // finishing/destroyed check below, this guard is repeated in most handlers before anything
        // is forwarded.
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        data?.clickAction?.let { UiKitActionRouter.handleActionItem(activity, it) }
    }

    override fun onSwitcherClicked(data: ZomatoPayBillItemData?) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.showBillItem(data)
    }

    /**
     * Unlike the other forwards this has no activity guard, so a filter can still be requested
     * after the activity is gone; it yields null when callbacks is null.
     */
    override fun createAmountFilter(
        maxDigits: Int,
        currencyFormatter: DecimalFormat,
    ): InputFilter? = callbacks?.createAmountFilter(maxDigits, currencyFormatter)

    override fun onAmountChanged(text: String?, data: ZomatoPayBillItemData?) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.updateBillItem(text, data)
    }

    override fun onEditorDone() {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Hiding the keyboard goes through onCapsuleInputStarted, which re-runs the same guard,
        // and happens before the cart refresh, so pressing done dismisses the keyboard first.
        onCapsuleInputStarted()
        callbacks?.refreshCart()
    }

    override fun onCapsuleFocused() {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.onCartShown()
    }

    override fun onFocusRequested() {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.toggleKeyboard()
    }

    override fun onCapsuleInputStarted() {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.hideKeyboard()
    }

    override fun onApplyPromoClick(
        popup: PopupObject?,
        data: ActionItemData?,
        state: String,
    ) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The popup, action data and state arguments are ignored; this tap and the promo-error
        // action both end in the same openPromo call.
        callbacks?.openPromo()
    }

    override fun onPromoErrorAction(state: String) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.openPromo()
    }

    override fun onTipPopupRequested(amount: BigDecimal, popup: TipPopup, position: Int) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.showTipPopup(amount, popup, position)
    }

    override fun onResetClicked() {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        callbacks?.resumeCart()
    }

    override fun onBottomButtonClicked(actionItem: ActionItemData?, vmData: ZomatoPayBillItemData?) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        actionItem?.let {
            // Only the action type zpay_remove_promo is handled locally, by passing the row data
            // to removePromo; every other type goes to UiKitActionRouter, and a null actionItem
            // does nothing.
            if (it.actionType == "zpay_remove_promo") {
                callbacks?.removePromo(vmData)
            } else {
                UiKitActionRouter.handleActionItem(activity, it)
            }
        }
    }

    override fun onAction(id: String?, trackingData: String, type: String?, actionItem: ActionItemData?) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // id, trackingData and type are not used; only a non-null actionItem triggers routing.
        actionItem?.let { UiKitActionRouter.handleActionItem(activity, it) }
    }

    /**
     * Most of these methods are the target of exactly one handler above, while openPromo is
     * reached from two.
     */
    interface CartCallbacks {
        fun createAmountFilter(maxDigits: Int, formatter: DecimalFormat): InputFilter?
        fun showBillItem(data: ZomatoPayBillItemData?)
        fun updateBillItem(text: String?, data: ZomatoPayBillItemData?)
        fun showTipPopup(amount: BigDecimal, popup: TipPopup?, position: Int)
        fun refreshCart()
        fun onCartShown()
        fun resumeCart()
        fun toggleKeyboard()
        fun hideKeyboard()
        fun openPromo()
        fun hideProgress()
        fun removePromo(data: ZomatoPayBillItemData?)
    }
}
