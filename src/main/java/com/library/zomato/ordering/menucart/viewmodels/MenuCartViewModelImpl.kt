/*
 * Implements MenuCartViewModel3 as an AndroidX ViewModel. It routes signals from the repository,
 * from activity results and from global order and location listeners into LiveData streams for the
 * UI. register() subscribes to OrderEvents and LocationKit, and onCleared() unsubscribes and
 * cancels the scope. Those listeners therefore fire only after register has run. Every address
 * update passes through applyAddress, which emits on addressChangeLiveData only when the
 * repository accepts the model. A background thread, shared by all instances and started lazily,
 * runs cart clearing off the main thread.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.R
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.models.ActivityResultData
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.payments.common.PaymentSession
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class MenuCartViewModelImpl(override val repository: CartRepository2, private val mode: Int) : ViewModel(), MenuCartViewModel3 {

    companion object {
        /**
         * The thread sits in the companion object, so every instance shares one background thread,
         * and it is created only when savedCartHandler is first read.
         */
        private val threadHandler by lazy { HandlerThread("MenuCartViewModelImpl") }
        /**
         * The first read starts the thread and binds a Handler to its looper. Because of lazy,
         * start() runs once, since starting a Thread a second time throws
         * IllegalThreadStateException.
         */
        private val savedCartHandler by lazy {
            threadHandler.run {
                start()
                Handler(looper)
            }
        }
    }

    // the lifecycle extension on ViewModel, not this property
    override val viewModelScope: CoroutineScope = (this as ViewModel).viewModelScope

    /**
     * Each private stream is exposed through the matching override below. All of those overrides
     * are read-only LiveData, except activityResults.
     */
    private val resetEvents: SingleLiveEvent<Void?> = SingleLiveEvent()
    private val loadingEvents: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()
    private val retryEvents: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()
    private val activityResults: MutableLiveData<Event<ActivityResultData>> = MutableLiveData()
    private val statusEvents: MutableLiveData<Event<Resource.Status>> = MutableLiveData()
    private val addressChangeEvents: MutableLiveData<Event<Any>> = MutableLiveData()
    private val cartEvents: MutableLiveData<Event<Any>> = MutableLiveData()
    private val refreshEvents: MutableLiveData<Event<Any>> = MutableLiveData()
    private val actionItemEvents :MutableLiveData<Event<ActionItemData>> = MutableLiveData()
    private val instructionEvents : MutableLiveData<Event<List<InstructionData>?>> = MutableLiveData()
    private val alertEvents : MutableLiveData<Event<AlertActionData>> = MutableLiveData<Event<AlertActionData>>()

    override val actionItemLiveData: LiveData<Event<ActionItemData>>
        get() = actionItemEvents
    override val refreshLiveData: LiveData<Event<Any>>
        get() = refreshEvents
    override val cartLiveData: LiveData<Event<Any>>
        get() = cartEvents
    override val resetLiveData: LiveData<Void?>
        get() = resetEvents
    override val loadingLiveData: LiveData<Boolean?>
        get() = loadingEvents
    override val activityResultLiveData: MutableLiveData<Event<ActivityResultData>>
        get() = activityResults
    override val statusLiveData: LiveData<Event<Resource.Status>>
        get() = statusEvents
    override val instructionLiveData: LiveData<Event<List<InstructionData>?>>
        get() = instructionEvents
    override val alertLiveData: LiveData<Event<AlertActionData>>
        get() = alertEvents
    override val addressChangeLiveData: LiveData<Event<Any>>
        get() = addressChangeEvents

    /**
     * Prefers the saved user address id and falls back to the location's addressId, else 0. For
     * example, with no userAddress and a location whose addressId is 42 the result is 42. With
     * neither, it is 0. onEvent compares incoming ids against this value.
     */
    private val selectedAddressId : Int
    get() {
        val userAddress = repository.addressResult.userAddress
        val addressId = if (userAddress != null) {
            userAddress.id
        } else {
            repository.addressResult.zomatoLocation?.addressId
        }
        return addressId ?: 0
    }

    /**
     * Mode 0 clears resetEvents, mode 1 clears loadingEvents, and any other mode clears neither.
     * The listeners added here are removed in onCleared. The payment source is set on every call.
     */
    override fun register() {
        // mode 1 is the quick meals mode
        when (mode) {
            0 -> resetEvents.clear()
            1 -> loadingEvents.clear()
        }
        OrderEvents.addListener(this)
        LocationKit.instance.addZomatoLocationListener(this)
        PaymentSession.getInstance().setSource("DELIVERY")
    }

    override fun setLoading(loading: Boolean) {
        // postValue may be called from any thread and delivers on the main thread. If several
        // values are posted before delivery, only the last one arrives.
        loadingEvents.postValue(loading)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutines on the scope and detaches this instance from the global OrderEvents
        // and LocationKit, so they stop calling it after it is cleared.
        viewModelScope.coroutineContext.cancel()
        OrderEvents.removeListener(this)
        LocationKit.instance.removeZomatoLocationListener(this)
    }

    override fun createLocationSearchConfig(): LocationSearchActivityStarterConfig {
        // Address picker config for the order menu: no search type, no current-location detection,
        // and no nearby or saved location lists.
        return LocationSearchActivityStarterConfig(
            searchType = SearchType.INVALID,
            showDetectCurrentLocation = false,
            source = LocationSearchSource.ORDER_MENU,
            searchHint = ResourceUtils.getString(R.string.select_address),
            showNearbyLocations = false,
            showUserSavedLocations = false
        )
    }

    private fun handleAddress(model: AddressResultModel?) {
        // The location-listener and activity-result paths validate with notifyObjects false,
        // unlike the onEvent paths.
        applyAddress(model, false)
    }

    private fun applyAddress(model: AddressResultModel?, notifyObjects: Boolean) {
        // A null model is ignored. Setting value directly requires the main thread.
        model ?: return
        if (repository.isAddressValid(model, notifyObjects)) addressChangeEvents.value = Event(Any())
    }

    private fun onPhoneVerified() {
        // refreshCart is called before observers are notified of the change.
        repository.refreshCart()
        notifyCartChanged()
    }

    override fun onActivityResult(activityResult: ActivityResultData) {
        val requestCode = activityResult.requestCode
        val data = activityResult.data
        // Branches are tested in order and the first match wins. A 111 result without the extra,
        // or a 300 result whose bundle flag or stored preference is false, falls to the else
        // branch and is posted to activityResultLiveData.
        when {
            // address picker result
            requestCode == 111 && data?.hasExtra("extra_user_address") == true -> {
                // With as?, an extra of any other type becomes null, which handleAddress then
                // ignores.
                val addressResultModel = data?.getSerializableExtra("extra_user_address") as? AddressResultModel
                handleAddress(addressResultModel)
            }
            // phone verification result
            requestCode == 300 &&
                    isPhoneVerificationComplete(data?.extras) &&
                    AppPreferences.getBoolean("is_phone_verified", false) -> {
                onPhoneVerified()
            }
            else -> activityResults.postValue(Event(activityResult))
        }
    }

    /**
     * A missing bundle or a missing key both give false.
     */
    private fun isPhoneVerificationComplete(bundle: Bundle?) =
        bundle?.getBoolean("phone_verification_complete", false) ?: false

    override val searchArguments: Bundle
        get() {
            // A new Bundle is built on each read. locationId is added only when the user address
            // has a deliverySubzoneId.
            return Bundle().apply {
                putBoolean("searchRestaurants", true)
                repository.addressResult.userAddress?.deliverySubzoneId?.let { putInt("locationId", it) }
            }
        }

    override fun refreshCartAsync() {
        // runs on the background handler thread
        savedCartHandler.post {
            // The runnable runs later on the shared thread, so refreshCartAsync returns before the
            // cart has been cleared.
            repository.clearCart()
        }
    }

    override fun notifyCartChanged() {
        // Emits on cartEvents only while it has an active observer, otherwise on refreshEvents, so
        // each call reaches exactly one of the two streams. Setting value requires the main
        // thread.
        if (cartEvents.hasActiveObservers()) cartEvents.value = Event(Any())
        else refreshEvents.value = Event(Any())
    }

    override fun handleGoldPlanResult(result: GoldPlanResult) {
        repository.updateGoldPlan(result)
    }

    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        // The model carries only the location, so selectedAddressId's fallback path matters for
        // such addresses.
        handleAddress(AddressResultModel(zomatoLocation = zomatoLocation))
    }

    /**
     * Location failures are ignored.
     */
    override fun onZomatoLocationFailed() {}

    override fun onEvent(
        what: Int,
        group: Int,
        arg_id: Int,
        e: Any?,
        eventId: Int,
        success: Boolean,
        message: String?,
        source: String?
    ) {
        // Any other event code is ignored.
        when (what) {
            // address added
            2403 -> {
                (e as? GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer)?.takeIf {
                    // Passes only a container of this type, coming from an order-menu or
                    // quick-meals source, with success true. Its userAddress must also have an id
                    // where eventId equals selectedAddressId.
                    isOrderMenuSource(source) && success
                }?.apply {
                    responseContainer?.userAddress?.takeIf {
                        eventId == selectedAddressId
                    }?.apply {
                        // Stored in the repository before validation, with notifyObjects true.
                        // After this, selectedAddressId returns this address's id.
                        repository.addressResult = AddressResultModel(userAddress = this)
                        applyAddress(AddressResultModel(userAddress = this), true)
                    }
                }
            }
            // location update
            1801 -> {
                // Unlike the address branch, this compares arg_id rather than eventId. The
                // location comes from LocationKit at the moment the event arrives.
                if (isOrderMenuSource(source) && success && arg_id == selectedAddressId) {
                    applyAddress(AddressResultModel(zomatoLocation = LocationKit.getZomatoLocation()), true)
                }
            }
        }
    }

    /**
     * Simple events are ignored.
     */
    override fun onSimpleEvent(what: Int, group: Int, message: String?, e: Any?) {}

    private fun isOrderMenuSource(source: String?): Boolean {
        // A null or unknown source matches neither value and returns false.
        return LocationSearchSource.ORDER_MENU.source == source
                || LocationSearchSource.QUICK_MEALS_MENU.source == source
    }

    override fun postStatus(status: Resource.Status) {
        // This and the other post methods set value directly, so they must run on the main thread.
        statusEvents.value = Event(status)
    }

    override val isQuickMealsMode: Boolean
        get() = mode == 1

    override fun postActionItem(actionItemData: ActionItemData) {
        actionItemEvents.value = Event(actionItemData)
    }

    override fun postInstructions(instructions: List<InstructionData>?) {
        instructionEvents.value = Event(instructions)
    }

    override fun postAlert(alertActionData: AlertActionData) {
        alertEvents.value = Event(alertActionData)
    }

    /**
     * Returns a new MenuCartViewModelImpl built from the stored repository and mode, whatever
     * class is requested. The cast to T is unchecked.
     */
    class Factory(private val repository: CartRepository2, private val mode: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuCartViewModelImpl(repository, mode) as T
        }
    }
}
