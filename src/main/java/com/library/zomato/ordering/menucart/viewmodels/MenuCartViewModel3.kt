/*
 * Declares what a menu and cart screen's view model offers. The post methods push statuses, action
 * items, alerts and instructions into LiveData streams of Event values, and observers read those
 * streams. Through its parent interfaces it also receives order events and location changes.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.actions.OrderListener
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.models.ActivityResultData
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import kotlinx.coroutines.CoroutineScope

interface MenuCartViewModel3 : OrderListener, ZomatoLocationListener {
    /**
     * A posted status is meant to reach observers through statusLiveData.
     */
    fun postStatus(status: Resource.Status)

    fun postActionItem(actionItemData: ActionItemData)
    fun postAlert(alertActionData: AlertActionData)

    /**
     * The list may be null, and it is carried as it stands inside the Event.
     */
    fun postInstructions(instructions: List<InstructionData>?)

    companion object
    
    fun register()
    val viewModelScope: CoroutineScope
    fun setLoading(loading: Boolean)
    val repository: CartRepository2
    val resetLiveData: LiveData<Void?>
    val loadingLiveData: LiveData<Boolean?>
    /**
     * Each stream below wraps its value in Event, except resetLiveData and loadingLiveData, which
     * carry raw nullable values.
     */
    val actionItemLiveData: LiveData<Event<ActionItemData>>
    val refreshLiveData: LiveData<Event<Any>>
    val cartLiveData: LiveData<Event<Any>>
    /**
     * Implementations may return null where no search config applies.
     */
    fun createLocationSearchConfig(): LocationSearchActivityStarterConfig?
    fun handleGoldPlanResult(result: GoldPlanResult)
    /**
     * This is the only stream typed as MutableLiveData, so anyone holding the interface can also
     * write to it.
     */
    val activityResultLiveData: MutableLiveData<Event<ActivityResultData>>
    fun onActivityResult(activityResult: ActivityResultData)
    val searchArguments: Bundle?
    val statusLiveData: LiveData<Event<Resource.Status>>
    val isQuickMealsMode: Boolean
    val instructionLiveData: LiveData<Event<List<InstructionData>?>>
    val alertLiveData: LiveData<Event<AlertActionData>>
    val addressChangeLiveData: LiveData<Event<Any>>
    /**
     * Runs work without returning a result, so callers cannot tell when it has finished.
     */
    fun refreshCartAsync()
    fun notifyCartChanged()
}
