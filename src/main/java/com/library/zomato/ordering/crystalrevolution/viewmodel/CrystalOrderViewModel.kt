/*
 * Combines the general crystal view model contract, context attachment and map controls into one
 * interface for the order screen. It adds order-specific streams for responses, overlays, flags
 * and order details, and entry points for user actions and lifecycle callbacks. Because three
 * parent interfaces are merged, an implementor writes one body for any signature they share, such
 * as setLoading, which both the contract and the map controls declare.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.crystalrevolution.data.ActiveOrder
import com.library.zomato.ordering.crystalrevolution.data.CrystalActionResponse
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponse
import com.library.zomato.ordering.crystalrevolution.data.OrderDetails
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.CrystalGoldPlanTimer
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetType1State
import com.zomato.commons.common.Event
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import kotlin.Pair

interface CrystalOrderViewModel : CrystalViewModelContract, CrystalContextAware, CrystalMapControls {
    fun setBottomOffset(offset: Int)

    fun observeCrystalResponse(): LiveData<CrystalResponse>
    fun observeCrystalActionResponse(): LiveData<CrystalActionResponse>
    fun observeActionItem(): LiveData<Event<ActionItemData>>
    fun observeTextPair(): LiveData<Pair<TextData, TextData>>
    fun observeStringEvent(): LiveData<Event<String>>
    fun observeActiveOrders(): LiveData<List<ActiveOrder>>

    fun observeOverlayOne(): LiveData<NitroOverlayData>
    fun observeOverlayTwo(): LiveData<NitroOverlayData>
    fun observeFlagOne(): LiveData<Boolean>
    fun observeFlagTwo(): LiveData<Boolean>
    fun observeFlagThree(): LiveData<Boolean>
    fun observeEventFlagOne(): LiveData<Event<Boolean>>
    fun observeFlagFour(): LiveData<Boolean>
    fun observeFlagFive(): LiveData<Boolean>
    fun observeOrderDetails(): LiveData<Event<OrderDetails>>
    fun observeBundleEvent(): LiveData<Event<Bundle>>
    fun observeEventFlagTwo(): LiveData<Event<Boolean>>
    fun observeEventFlagThree(): LiveData<Event<Boolean>>
    // Activity interaction
    fun onRetry()
    fun onReset()
    fun onCloseClicked()
    fun onRefresh()
    /**
     * Redeclares getTabId from CrystalViewModelContract as an explicit override, keeping the same
     * non-null String return.
     */
    override fun getTabId(): String
    /**
     * Accepts a null timer; the unit of the returned Long is left to the implementation.
     */
    fun getGoldTimerRemaining(timer: CrystalGoldPlanTimer?): Long
    fun setScrollPosition(position: Int)
    fun selectOrder(activeOrder: ActiveOrder?)
    fun updateGoldState(orderPlanId: String, newState: GoldSnippetType1State?)
    fun onResume()
    fun onStart()
    fun onPause()
    fun onStop()
    fun onDestroyView()

    /**
     * Takes the Play Core AppUpdateInfo type directly, so every implementor compiles against that
     * library.
     */
    fun handleUpdateResult(updateResult: com.google.android.play.core.appupdate.AppUpdateInfo): Boolean
}
