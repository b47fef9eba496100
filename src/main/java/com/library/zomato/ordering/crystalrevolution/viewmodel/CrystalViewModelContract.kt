/*
 * Defines the screen-independent part of a crystal view model. It holds LiveData streams a view
 * observes for refresh, loading, recycler items, alerts, instructions and messages, and methods
 * the view calls to report actions or state. Some streams wrap values in Event and others expose
 * plain values, for example the item list and the current alert. Except for scroll progress, every
 * stream is returned as read-only LiveData, so a view can observe it but not set it.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.AddItemToAdapterData
import com.library.zomato.ordering.crystalrevolution.data.AnnouncementData
import com.library.zomato.ordering.crystalrevolution.data.CallMaskingData
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper
import com.library.zomato.ordering.crystalrevolution.data.OrderStatusData
import com.library.zomato.ordering.crystalrevolution.data.RemoveItemFromAdapterData
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating.DishRatingSnippetData
import com.zomato.commons.common.Event
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import kotlin.Pair

interface CrystalViewModelContract {
    fun observeRefreshEvent(): LiveData<Event<Boolean>>
    fun observeLoaderVisibility(): LiveData<Event<Boolean>>
    /**
     * Returns MutableLiveData, so a caller can write progress values as well as observe them,
     * unlike every other stream here.
     */
    fun observeScrollProgress(): MutableLiveData<Float>
    fun observeCallMasking(): LiveData<CallMaskingData>

    fun observeMaskCall(): LiveData<Event<MaskCallAction>>
    fun performMaskCallAction(actionData: MaskCallAction)

    // Recycler view events
    fun observeRvDataEvent(): LiveData<Event<UniversalRvData>>
    fun observeRvItems(): LiveData<List<UniversalRvData>>
    fun observeAddItem(): LiveData<Event<AddItemToAdapterData>>
    fun observeRemoveItem(): LiveData<Event<RemoveItemFromAdapterData>>

    // ZUI alert
    fun observeAlertEvent(): LiveData<Event<AlertData>>
    fun observeAlert(): LiveData<AlertData>
    fun observeAlertAction(): LiveData<Event<AlertActionData>>

    /**
     * A LiveData of Void can only hold null, so observers react to the emission itself rather than
     * to a value.
     */
    fun observeVoidEvent(): LiveData<Void>
    fun dismissAlert()

    fun showDishRating(data: DishRatingSnippetData)
    fun showInstructions(tabId: String?, instructions: MutableList<InstructionData>)
    fun showItemSelection(position: Int, title: String?, items: List<Int>)
    fun hideItemSelection(position: Int, title: String?, items: List<Int>)
    /**
     * Both arguments are nullable, so implementations must cope with a missing action or a missing
     * item.
     */
    fun handleItemAction(action: ActionItemData?, data: UniversalRvData?): Boolean
    fun updateSnippetProgress(data: UniversalRvData?, progress: Float)

    // Instructions interaction
    fun observeInstructions(): LiveData<Event<InstructionsDataWrapper>>
    fun observeInstructionsUpdate(): LiveData<Event<InstructionsDataWrapper>>

    // View model data interaction
    fun showAlert(alert: AlertData, showBlockerIfNoInternet: Boolean)
    fun observeToastMessage(): LiveData<Event<String>>
    fun observeErrorMessage(): LiveData<Event<String>>
    fun isBottomSheetOpen(): Boolean
    fun setBlockerVisible(visible: Boolean)
    fun setLoading(loading: Boolean)
    /**
     * CrystalOrderViewModel redeclares this as an override with the same non-null String return,
     * so both interfaces share one implementation.
     */
    fun getTabId(): String
    fun getTabCount(): Int
    fun setTabId(tabId: String)
    fun setAnchorHeight(height: Double)
    /**
     * Both parts of the pair are nullable, so an event may carry only an announcement, only a
     * status, or neither.
     */
    fun observeAnnouncementStatus(): LiveData<Event<Pair<AnnouncementData?, OrderStatusData?>>>
    fun observeBundleData(): LiveData<Event<Bundle>>
}
