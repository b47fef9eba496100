/*
 * Drives the deals cart's gold unlock widget: it keeps the cart's gold states, tracks the current
 * one, and tells a GoldUnlockListener when the unlock status or state changes. bindCartData must
 * run first to supply the states, and attachContext must run before an unlock dialog can appear. A
 * gold action on the visible state opens a dialog whose finished progress calls onPlanSelected,
 * which switches to the completed state. An action on the completed state switches back.
 */
package com.application.zomato.deals.dealsCart.domain

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.application.zomato.R
import com.application.zomato.deals.dealsCart.data.DealsCartGoldParams
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.gold.views.GoldPlanListener
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockViewHolder
import java.lang.ref.WeakReference

class GoldUnlockPresenter(var listener: GoldUnlockListener? = null) : GoldPlanListener {

    /**
     * Held weakly so the presenter does not keep a screen alive. Once the reference is cleared,
     * showUnlockDialog returns without showing anything.
     */
    private var contextRef: WeakReference<Context>? = null

    private var cartData: DealsCartGoldParams? = null

    var goldState: OrderGoldStateData? = null
        private set

    /**
     * Binds the gold state data and initializes the widget state.
     */
    fun bindCartData(cartData: DealsCartGoldParams?) {
        this.cartData = cartData
        // Status is reported as 1 for unlocked and 0 otherwise. cartData is stored first because
        // findGoldState reads it. Binding never calls onGoldStateUpdated.
        val unlocked = GoldState.getState(cartData?.initialState) == GoldState.UNLOCK_COMPLETED
        listener?.onUnlockStatusChanged(if (unlocked) 1 else 0)
        goldState = findGoldState(cartData?.initialState)
    }

    /**
     * Attaches the context for dialog creation.
     */
    fun attachContext(context: Context?) {
        contextRef = WeakReference(context)
    }

    override fun onPlanSelected(actionType: Int, planId: Int) {
        // actionType and planId are not read, so any plan selection moves to the completed state.
        // That state is null if the cart has no such state.
        goldState = findGoldState(GoldState.UNLOCK_COMPLETED.state)
        listener?.onUnlockStatusChanged(1)
        listener?.onGoldStateUpdated(goldState)
    }

    override fun onClose(type: Int) {
        // No-op.
    }

    override fun onGoldAction(item: GoldActionData?) {
        val state = GoldState.getState(goldState?.stateType)
        when (state) {
            GoldState.UNLOCK_VISIBLE -> showUnlockDialog()
            GoldState.UNLOCK_COMPLETED -> {
                goldState = findGoldState(GoldState.UNLOCK_VISIBLE.state)
                listener?.onUnlockStatusChanged(0)
                listener?.onGoldStateUpdated(goldState)
            }
            else -> Unit
        }
    }

    override fun onPlanEvent(planId: Int, action: String?) {
        // No-op.
    }

    override fun onInitRequested(initModel: GoldPlanBottomSheetFragment.InitModel) {
        // No-op.
    }

    override fun onStateChanged(state: Int) {
        // No-op.
    }

    /**
     * Returns the first state whose stateType matches. It returns null when there is no cart data,
     * no state list or no match.
     */
    private fun findGoldState(stateType: String?): OrderGoldStateData? {
        return cartData?.states?.firstOrNull { it.stateType == stateType }
    }

    private fun showUnlockDialog() {
        val context = contextRef?.get() ?: return
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.layout_gold_unlocking,
            null,
            false
        )
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val unlockViewHolder = GoldUnlockViewHolder(
            dialogView,
            object : GoldUnlockViewHolder.UnlockListener {
                override fun onUnlockComplete() {
                    dialog.dismiss()
                }

                override fun onProgressFinished() {
                    // Passes 4 and 0, which onPlanSelected ignores. This call is what marks the
                    // unlock completed and notifies the listener.
                    onPlanSelected(4, 0)
                }

                override fun onCancelClicked() {
                    dialog.dismiss()
                }

                override fun getSavedAmount() = listener?.getMessage() ?: ""
            }
        )
        // Only cancelling by back press or outside touch reaches cancelUnlock. The dismiss() calls
        // in the callbacks above do not trigger this listener.
        dialog.setOnCancelListener { unlockViewHolder.cancelUnlock() }
        unlockViewHolder.startUnlock(listener?.getTitle() ?: "")
        dialog.show()
    }

    interface GoldUnlockListener {
        fun getTitle(): String?

        fun getMessage(): String?

        fun onUnlockStatusChanged(status: Int)

        fun onGoldStateUpdated(state: OrderGoldStateData?)
    }
}
