/*
 * Drives a confirm-location map screen. It holds the pinned location and publishes it through
 * LiveData fields that a view observes. Map drags, tag picks and confirm taps become calls on a
 * LocationRepository, with tracking sent to an optional LocationSelectionListener. The constructor
 * seeds state from initModel.starterConfig.mapConfig and fixes a base mode, initialScreen. It then
 * fetches the saved address, schedules a reverse-geocode fetch, or schedules a LOADED state. Each
 * new ZomatoLocation goes through updateLocation, which calls refreshUi to re-derive actionType,
 * buttonEnabled and the button type. Repository callbacks write to loadState or saveLoadState, and
 * apiSource records which request onRetry repeats.
 */
package com.library.zomato.ordering.order.address.v2.confirm

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.callback.LocationSelectionListener
import com.library.zomato.ordering.location.model.LocationMapper
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.MapConfig
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.library.zomato.ordering.order.address.v2.location.AddressResponse
import com.library.zomato.ordering.order.address.v2.location.LocationRepository
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.library.zomato.ordering.order.address.v2.models.SaveAddressMapConfig
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import java.util.Locale

/**
 * initModel is read for configuration and also written to: locationType,
 * starterConfig.forceEntityName, starterConfig.postbackParams and mapConfig.userAddress change
 * during fetches, so the passed-in object carries these edits. When locationTracker is null, every
 * tracking call is skipped.
 */
class ConfirmLocationPresenter(
    private var initModel: ConfirmLocationFragment.InitModel,
    private val locationFetcher: LocationRepository,
    private val locationTracker: LocationSelectionListener? = null
) : AddressScreenContract {

    /**
     * Base mode, assigned only in init. refreshUi maps it to the current actionType, and the
     * saved-result helpers read it directly.
     */
    private var initialScreen: Int = 0
    /**
     * Current pin position. After a drag it can differ from zomatoLocation's own coordinates until
     * a fetch returns, because onMapDragged sets it before fetching.
     */
    private var latLng: LatLng? = null
    /**
     * Only forwarded as streetNumberAdded when buildMapConfig builds a SaveAddressMapConfig.
     */
    private var shouldSaveAddress: Boolean = false
    /**
     * Server-sent confirm button. buttonEnabled requires its isActionDisabled to equal 0, so a
     * null button keeps confirm disabled.
     */
    private var confirmButton: ButtonData? = null
    /**
     * Event label from setEventSource. onMapDragged tracks a drag only when it is "map_drag", and
     * the fetch callbacks reset it to null once a response or failure is handled.
     */
    private var source: String? = null
    /**
     * Set true by a drag that changes coordinates and reset by onLocationSelected. When true,
     * getCurrentLocation returns the fetched location instead of the configured one, and
     * fetchLocation sends it as isMapMoved.
     */
    private var mapMoved: Boolean = false

    /**
     * Outline of the selected POI, if any. onMapDragged skips the network fetch while the pin
     * stays inside it.
     */
    private var polygonPoints: List<LatLng>? = null

    private var zomatoLocation: ZomatoLocation? = null
    private var addressResult: AddressResultModel? = null

    /**
     * Last request type started. onRetry repeats fetchLocation or fetchPredictedLocation according
     * to this value.
     */
    private var apiSource: String = API_SOURCE_FETCH_LOCATION
    /**
     * Free-text address fields keyed by identifier. The ADDRESS_NICKNAME entry backs the
     * addressAlias property, so clearing the map also clears the alias.
     */
    private val addressDetails = HashMap<String, String?>()

    /**
     * Four fixed tags, with only "other" marked default. selectAddressTag falls back to it when
     * the alias matches no tag value, and getAddressTagFields shows custom text only while it is
     * selected.
     */
    private val addressTags = listOf(
        AddressTag(ResourceUtils.getString(R.string.address_nickname_home),
            identifier = "home"),
        AddressTag(ResourceUtils.getString(R.string.address_nickname_work),
            identifier = "work"),
        AddressTag(ResourceUtils.getString(R.string.address_nickname_hotel),
            identifier = "hotel"),
        AddressTag(ResourceUtils.getString(R.string.address_nickname_other),
            default = true, identifier = "other"))

    /**
     * One-shot event carrying the position the map should move to. updateLocation clears it when
     * the map should stay put.
     */
    override val fetchLocationEvent = SingleLiveEvent<LatLng?>()
    override val pois = MutableLiveData<List<POIData>?>()


    /**
     * Holds BUTTON_TYPE_SAVE or BUTTON_TYPE_CONFIRM, written only by updateButtonState.
     */
    val buttonState = MutableLiveData<Int>()
    override val buttonEnabled = MutableLiveData<Boolean>()

    override val displayTitle = MutableLiveData<String?>()
    override val displaySubtitle = MutableLiveData<String?>()

    override val actionType = MutableLiveData<Int>()

    val addressTag = MutableLiveData<AddressTag>()
    override val loadState = MutableLiveData<LoadState?>()
    override val loaderVisible = MutableLiveData<Boolean?>()
    override val footerVisible = MutableLiveData<Boolean>()
    override val o2Serviceable = MutableLiveData<Boolean>()

    override val saveLoadState = MutableLiveData<LoadState?>()
    /**
     * Shared with the tag field as tagsInvalid. onConfirmClicked clears it when a location mode is
     * confirmed without an alias.
     */
    val noLocationEvent = SingleLiveEvent<Void>()

    override val errorTitle = MutableLiveData<String?>()
    override val errorSubtitle = MutableLiveData<String?>()

    override val locationMapFooterData = MutableLiveData<LocationMapFooter?>()

    override val locationPrompt = MutableLiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>()

    override val footerData = MutableLiveData<FooterData>()

    override val pinMessage = MutableLiveData<MessageData?>()
    override val gpsMessage = MutableLiveData<MessageData?>()
    /**
     * False for an order location. refreshUi then drops the selected tag, and the tag field
     * receives it as tagsEnabled.
     */
    private val showAddressFields = MutableLiveData<Boolean>()

    private val refreshEvent = SingleLiveEvent<Void?>()

    /**
     * updateLocation must run before computeInitialScreenType, which reads zomatoLocation through
     * isOrderLocation and locationId. During that first updateLocation initialScreen is still 0,
     * so refreshUi briefly sets actionType to 0 before the real mode is stored.
     */
    init {
        val location = getConfigZomatoLocation()
        updateLocation(
            latLng = location?.latLng,
            location = location,
            shouldTriggerMapMove = true
        )

        initialScreen = computeInitialScreenType()
        // Calls computeInitialScreenType again instead of reusing initialScreen. No state changes
        // between the two calls, so both give the same mode.
        actionType.value = computeInitialScreenType()

        // Runs after initialScreen is set, because the alias source depends on the mode. It runs
        // before refreshUi so that hasAddressAlias sees the seeded alias.
        initAddressAlias()
        updateButtonState()
        refreshUi()
        initializeFlow()
    }

    /**
     * There are three start paths. Editing an address with fetchAddress set loads the address from
     * the server; with no configured user address nothing is requested and loadState is left as it
     * is. A location flagged shouldRefresh is re-fetched after one second. Any other start only
     * reports LOADED after 1.5 seconds.
     */
    private fun initializeFlow() {
        if (actionType.value == ACTION_TYPE_EDIT_ADDRESS
            && initModel.starterConfig.mapConfig?.fetchAddress == true
        ) {
            // Edit address case, fetch the address details first
            getConfigUserAddress()?.let {
                fetchPredictedLocation(it.id)
            }
        } else if (zomatoLocation != null && zomatoLocation?.shouldRefresh == true) {
            // Refresh
            setEventSource("add_address")
            // Copied into initModel because fetchLocation reads initModel.locationType when it
            // builds the request.
            initModel.locationType = zomatoLocation?.locationType
            Handler().postDelayed({
                fetchLocation()
                // Cleared only after fetchLocation has read forceEntityName and locationType while
                // building its request, so the overrides apply to this one fetch.
                clearLocationOverrides()
            }, 1000)
        } else {
            Handler().postDelayed({
                loadState.value = LoadState.LOADED
            }, 1500)
            // No fetch is scheduled on this path, so the overrides are dropped at once.
            clearLocationOverrides()
        }
    }

    private fun getConfigZomatoLocation() = initModel.starterConfig.mapConfig?.zomatoLocation

    private fun getConfigUserAddress() = initModel.starterConfig.mapConfig?.userAddress

    /**
     * Both fields are one-shot inputs to the next fetchLocation. Clearing them keeps later drag
     * fetches from reusing them.
     */
    private fun clearLocationOverrides() {
        initModel.starterConfig.forceEntityName = null
        initModel.locationType = null
    }

    /**
     * Clears every address detail, not only the nickname, then seeds the alias from the configured
     * location or address that matches initialScreen. In the save modes and mode 0 the alias stays
     * null, so selectAddressTag ends with no tag.
     */
    private fun initAddressAlias() {
        addressDetails.clear()
        when (initialScreen) {
            ACTION_TYPE_EDIT_LOCATION -> {
                val location = getConfigZomatoLocation()
                addressAlias = location?.locationAlias.orEmpty()
            }

            ACTION_TYPE_EDIT_ADDRESS -> {
                val address = getConfigUserAddress()
                addressAlias = address?.alias.orEmpty()
            }

            else -> Unit
        }
        selectAddressTag()
    }

    /**
     * Picks the tag whose value equals the alias, ignoring case. For example, an alias that
     * matches no tag's value selects the default "other" tag. The fallback runs only while no tag
     * is held, so a tag selected earlier survives an unmatched alias.
     */
    private fun selectAddressTag() {
        val alias = addressAlias?.lowercase(Locale.getDefault())
        if (!TextUtils.isEmpty(alias)) {
            for (addressTag in addressTags) {
                if (addressTag.value.equals(alias, ignoreCase = true)) {
                    this.addressTag.value = addressTag
                    break
                }
            }
            if (this.addressTag.value == null) {
                for (addressTag in addressTags) {
                    if (addressTag.default) {
                        this.addressTag.value = addressTag
                        break
                    }
                }
            }
        } else {
            this.addressTag.value = null
        }
    }

    override fun showLoading() {
        loadState.value = LoadState.LOADING
    }

    /**
     * The condition reduces to: not the address flow, and either an order location or no alias. In
     * every address-flow case it yields SAVE. Outside it, for example, a non-order location with
     * the alias "Home" also yields SAVE.
     */
    private fun updateButtonState() {
        buttonState.value =
            if (!isAddressFlow2() && (isAddressFlow2() || isOrderLocation() || !hasAddressAlias())) {
                BUTTON_TYPE_CONFIRM
            } else {
                BUTTON_TYPE_SAVE
            }
    }

    /**
     * Outside the address flow the mode is 0. Inside it: an order location with a configured user
     * address edits that address; an order location otherwise saves a new address; a non-order
     * location with a nonzero locationId edits that location; anything else saves a new location.
     */
    private fun computeInitialScreenType(): Int {
        return when {
            isAddressFlow2()
                && isOrderLocation()
                && getConfigUserAddress() != null -> ACTION_TYPE_EDIT_ADDRESS

            isAddressFlow2()
                && isOrderLocation() -> ACTION_TYPE_SAVE_ADDRESS

            // A locationId of 0 is treated as absent, the same as null.
            isAddressFlow2()
                && (zomatoLocation?.locationId != null && !(zomatoLocation?.locationId == 0)) -> ACTION_TYPE_EDIT_LOCATION

            isAddressFlow2() -> ACTION_TYPE_SAVE_LOCATION

            else -> 0
        }
    }

    /**
     * Deselecting stores null, and then addressAliasValue gives "". Either way the alias is
     * overwritten with the tag's value, replacing any typed nickname. The tracker still receives
     * the identifier of the tag that was tapped, even when it was deselected.
     */
    override fun setAddressTag(tag: AddressTag?, selected: Boolean) {
        val ref = if (selected) tag else null
        addressTag.value = ref
        setAddressAliasAndRefresh(addressAliasValue)
        locationTracker?.onLocationChanged(
            sessionId = initModel.starterConfig.sessionId,
            latLng = latLng,
            location = zomatoLocation,
            addressId = getConfigUserAddress()?.id,
            locationId = getConfigZomatoLocation()?.locationId,
            confirmNextStepText = getTrackingStep(),
            addressTag = tag?.identifier
        )
    }

    override fun setAddressAliasValue(value: String?) {
        // Empty input falls back to the selected tag's value, or "" with no tag. Clearing the text
        // field therefore restores the tag's value instead of leaving the alias empty.
        setAddressAliasAndRefresh(if (TextUtils.isEmpty(value)) addressAliasValue else value)
    }

    private fun setAddressAliasAndRefresh(value: String?) {
        addressAlias = value
        refreshUi()
    }

    /**
     * The custom text is shown only while the default tag is selected and the alias differs from
     * that tag's value. For example, "other" selected with alias "Gym" shows "Gym"; with "home"
     * selected, or with the alias equal to the "other" tag's value, it shows "". The LiveData
     * fields are passed as objects, so the view sees their later changes.
     */
    override fun getAddressTagFields(): List<AddressTagField> {
        val addressAlias = addressAlias?.takeIf { addressTag.value?.default == true }?.let {
            val match = addressTags.find { it.default }
            if (match?.value != addressAlias) {
                addressAlias.orEmpty()
            } else ""
        } ?: ""
        return listOf(
            AddressTagField(
                list = addressTags,
                selectedAddressTag = addressTag,
                tagsEnabled = showAddressFields,
                tagsInvalid = noLocationEvent,
                tagText = addressAlias,
                hideHeader = footerVisible,
            )
        )
    }

    /**
     * Any identifier is accepted, and ADDRESS_NICKNAME here changes the alias itself. refreshUi
     * recomputes the button because validity depends on the alias.
     */
    override fun putAddressDetail(identifier: String, text: String) {
        addressDetails[identifier] = text
        refreshUi()
    }

    /**
     * A location is valid when it has a display title and is either an order location or has an
     * alias.
     */
    private fun refreshUi() {
        val isOrderLocation = isOrderLocation()
        val hasTitle = !TextUtils.isEmpty(zomatoLocation?.displayTitle)
        val isValid = hasTitle && (isOrderLocation || hasAddressAlias())
        showAddressFields.value = !isOrderLocation
        if (showAddressFields.value == false) {
            addressTag.value = null
        }
        // Switches between the address and location variants when the current location's order
        // status differs from what initialScreen expects. For example, initialScreen EDIT_LOCATION
        // (4) with an order location gives SAVE_ADDRESS (1). An edit mode turns into a save mode
        // on such a switch, and mode 0 stays 0.
        actionType.value = when {
            initialScreen == ACTION_TYPE_EDIT_LOCATION && isOrderLocation
            -> ACTION_TYPE_SAVE_ADDRESS

            initialScreen == ACTION_TYPE_EDIT_ADDRESS && !isOrderLocation
            -> ACTION_TYPE_SAVE_LOCATION

            initialScreen == ACTION_TYPE_SAVE_LOCATION && isOrderLocation
            -> ACTION_TYPE_SAVE_ADDRESS

            initialScreen == ACTION_TYPE_SAVE_ADDRESS && !isOrderLocation
            -> ACTION_TYPE_SAVE_LOCATION

            else -> initialScreen
        }
        // Here && binds tighter than ||. Confirm is enabled only when the server button has
        // isActionDisabled 0 and either mode 0 has a title, or the location is valid in one of the
        // four modes. For example, SAVE_LOCATION with a title but an empty alias on a non-order
        // location stays disabled.
        buttonEnabled.value = (confirmButton?.isActionDisabled == 0
                && (actionType.value == 0 && hasTitle
                || isValid
                && (actionType.value == ACTION_TYPE_SAVE_LOCATION
                || actionType.value == ACTION_TYPE_SAVE_ADDRESS
                || actionType.value == ACTION_TYPE_EDIT_LOCATION
                || actionType.value == ACTION_TYPE_EDIT_ADDRESS)))
        // Recomputed last because the alias or the order status may have just changed.
        updateButtonState()
    }

    private fun hasAddressAlias() = !TextUtils.isEmpty(addressAlias)

    /**
     * Value of the selected tag, or "" when no tag is selected.
     */
    private val addressAliasValue get() = addressTag.value?.value.orEmpty()

    /**
     * The address flow counts as on when either the init model or the starter config sets it.
     */
    fun isAddressFlow2() = initModel.isAddressFlow || initModel.starterConfig.isAddressFlow

    /**
     * A resId of 0 counts as absent.
     */
    fun hasResId() = initModel.starterConfig?.resId != null && initModel.starterConfig?.resId != 0

    /**
     * With tracking on, the confirm event is recorded before the config is built. A nonzero resId
     * selects the PRECIZE search type.
     */
    override fun getSearchConfig(
        trackLocation: Boolean
    ): LocationSearchActivityStarterConfig {

        if (trackLocation)
            trackLocationConfirm()

        val searchType =
            if (hasResId()) SearchType.PRECIZE
            else SearchType.DEFAULT
        val resId = initModel.starterConfig?.resId
        return LocationSearchActivityStarterConfig(
            searchType,
            resId = resId,
            needAddressModel = true,
            resultType = ResultType.INTERNAL,
            showAddAddress = false,
            isAddressFlow = isAddressFlow2(),
            mapConfig = buildMapConfig()
        )
    }

    /**
     * Both branches first write the configured user address id, or 0, into the held
     * zomatoLocation's addressId, changing that object. Outside the address flow the result is a
     * MapConfig; inside it, a SaveAddressMapConfig that also carries shouldSaveAddress.
     */
    private fun buildMapConfig() = if (!isAddressFlow2()) {
        zomatoLocation?.addressId = getConfigUserAddress()?.id ?: 0
        MapConfig(
            userAddress = initModel.starterConfig?.mapConfig?.userAddress,
            zomatoLocation = zomatoLocation
        )
    } else {
        zomatoLocation?.addressId = getConfigUserAddress()?.id ?: 0
        SaveAddressMapConfig(
            address = initModel.starterConfig?.mapConfig?.userAddress,
            location = zomatoLocation,
            streetNumberAdded = shouldSaveAddress
        )
    }

    /**
     * Handles a result from the search screen. The map moves to the result and mapMoved resets, so
     * getCurrentLocation again returns the configured location until the next drag.
     */
    override fun onLocationSelected(location: ZomatoLocation) {
        loaderVisible.value = false
        mapMoved = false
        updateLocation(location.latLng, location, true)
        if (zomatoLocation != null && zomatoLocation!!.shouldRefresh) {
            // The entity name is forced only for a result without a saved address id (addressId
            // 0), and only for the scheduled fetch, since clearLocationOverrides runs right after
            // it.
            initModel.starterConfig.forceEntityName = if (location.addressId == 0) location.entityName else null
            setEventSource("add_address")
            initModel.locationType = location.locationType
            Handler().postDelayed({
                fetchLocation()
                clearLocationOverrides()
            }, 1000)
        } else {
            Handler().postDelayed({
                loadState.value = LoadState.LOADED
            }, 1500)
            clearLocationOverrides()
        }
    }

    /**
     * Replaces the held location and pin together and republishes title, subtitle, POIs and O2
     * serviceability. With shouldTriggerMapMove false the pending move event is dropped, so a
     * fetch after a drag does not move the map back.
     */
    private fun updateLocation(
        latLng: LatLng?,
        location: ZomatoLocation?,
        shouldTriggerMapMove: Boolean
    ) {
        zomatoLocation = location
        this.latLng = latLng
        pois.value = location?.pois
        displayTitle.value = location?.displayTitle
        displaySubtitle.value = location?.displaySubtitle
        o2Serviceable.value = location?.place?.isO2Serviceablity
        if (shouldTriggerMapMove) {
            fetchLocationEvent.value = this.latLng
        } else {
            fetchLocationEvent.clear()
        }
        // Remember the selected POI's polygon; drags inside it don't need a new fetch.
        val selectedPoi = location?.pois?.find { it.isSelected == true }
        if (selectedPoi != null) {
            // Writes the selected POI's id onto the location object itself.
            location?.poiId = selectedPoi.id
            // Polygon points with a null coordinate become 0.0 on that axis.
            polygonPoints = selectedPoi.polygon?.map { LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0) }
        } else {
            polygonPoints = null
        }
        refreshUi()
        // Decided after refreshUi, so it uses the updated actionType. The footer shows only in the
        // two location modes.
        setFooterVisible(
            actionType.value == ACTION_TYPE_SAVE_LOCATION
                    || actionType.value == ACTION_TYPE_EDIT_LOCATION
        )
    }

    private fun setFooterVisible(visible: Boolean) {
        footerVisible.value = visible
    }

    /**
     * The order-location flag must equal exactly 1.
     */
    fun isOrderLocation(): Boolean {
        return zomatoLocation != null && zomatoLocation!!.isOrderLocation == 1
    }

    override fun getAddressResult(): AddressResultModel? {
        return addressResult
    }

    /**
     * Tracking runs before any state changes, so prevLatLng is still the old pin.
     */
    override fun onMapDragged(latLng: LatLng) {
        if (source == "map_drag") {
            locationTracker?.onLocationSelectedWithCoordinates(
                sessionId = initModel.starterConfig.sessionId,
                prevLatLng = this.latLng,
                currLocation = zomatoLocation,
                addressId = getConfigUserAddress()?.id,
                locationId = getConfigZomatoLocation()?.locationId,
                confirmNextStepText = getTrackingStep(),
                currLatLng = latLng
            )
        }
        val lat = latLng.latitude
        val long = latLng.longitude
        val polygon = polygonPoints
        // With no polygon every move fetches. With one, a fetch happens only when the pin leaves
        // the outline; with geodesic false, edges are straight lines on the map projection.
        val shouldFetch = if (polygon != null) {
            !PolyUtil.containsLocation(latLng, polygon, false)
        } else true

        // A drag that ends on exactly the same coordinates republishes the current location
        // without a fetch and without moving the map.
        if (zomatoLocation != null
            && this.latLng?.latitude == lat
            && this.latLng?.longitude == long
        ) {
            updateLocation(latLng, zomatoLocation, false)
            loadState.value = LoadState.LOADED
            return
        }
        // Set before fetchLocation, which reads this.latLng for the request.
        this.latLng = latLng
        mapMoved = true
        if (shouldFetch) {
            fetchLocation()
        } else {
            // Inside the polygon the pin moves but the title, POIs and other location data stay
            // those of the earlier fetch.
            updateLocation(
                latLng,
                zomatoLocation,
                false
            )
            loadState.value = LoadState.LOADED
        }
    }

    override fun trackMapEvent(event: String) {
        locationTracker?.onSearchResultSelected(
            event,
            initModel.starterConfig.sessionId,
            latLng,
            zomatoLocation,
            getConfigUserAddress()?.id,
            getConfigZomatoLocation()?.locationId,
            getTrackingStep()
        )
    }

    override fun onFooterChanged(locationMapFooter: LocationMapFooter) {
        locationTracker?.onPlaceSelected(
            placeType = locationMapFooter.type.orEmpty(),
            placeName = locationMapFooter.title?.text.orEmpty() + locationMapFooter.subtitle?.text.orEmpty(),
            sessionId = initModel.starterConfig.sessionId,
            latLng = latLng,
            location = zomatoLocation,
            confirmNextStepStatus = confirmButton?.isActionDisabled ?: 0,
            confirmNextStepText = getTrackingStep()
        )
    }

    /**
     * Repeats whichever request last set apiSource. A location retry needs a pin, and a
     * predicted-location retry needs a configured user address; otherwise nothing happens.
     */
    override fun onRetry() {
        when (apiSource) {
            API_SOURCE_FETCH_LOCATION -> {
                if (latLng != null) {
                    fetchLocation()
                }
            }

            API_SOURCE_FETCH_PREDICTED_LOCATION -> {
                getConfigUserAddress()?.let {
                    fetchPredictedLocation(it.id)
                }
            }
        }
    }

    /**
     * Returns without changing loadState when there is no pin. horizontalAccuracy is 1 only for an
     * order location with location services on and permission granted, otherwise -1. Missing resId
     * or address id are sent as 0.
     */
    private fun fetchLocation() {
        apiSource = API_SOURCE_FETCH_LOCATION
        val latLng = this.latLng ?: return
        loadState.value = LoadState.LOADING
        loaderVisible.value = false
        locationFetcher.fetchLocationFromLatLng(
            latLng,
            resId = initModel.starterConfig.resId ?: 0,
            horizontalAccuracy = if (
                zomatoLocation != null
                && zomatoLocation?.isOrderLocation == 1
                && LocationKit.isLocationEnabled()
                && LocationKit.isLocationPermissionGranted()
            ) 1 else -1,
            addressId = getConfigUserAddress()?.id ?: 0,
            isAddressFlow = isAddressFlow2(),
            forceEntityName = initModel.starterConfig?.forceEntityName,
            locationType = initModel.locationType,
            source = initModel.starterConfig?.source?.source?.lowercase(Locale.getDefault()),
            isMapMoved = mapMoved,
            postbackParams = initModel.starterConfig?.postbackParams,
            callback = object : ResultCallback<AddressResponse> {
                // There are three outcomes. Status "success" applies the location; a non-success
                // status that has both a title and a subtitle shows them as an error while
                // loadState is LOADED; anything else becomes FAILED. For every parsed response the
                // footer and confirm button are replaced from it, possibly with null, which
                // disables confirm.
                override fun onSuccess(response: AddressResponse) {
                    val locationResponse = response.locationResponse
                    if (response.success && locationResponse != null) {
                        if (locationResponse.status == "success") {
                            // The prompt is shown only when the starter config allows GPS prompts.
                            // Otherwise it is ignored.
                            if (locationResponse.location?.locationPrompt != null)
                                if (initModel.starterConfig.shouldShowGPSPrompt)
                                    setLocationPrompt(locationResponse.location?.locationPrompt)
                                else Unit
                            // Uses the pin captured when the request was built, not a later
                            // this.latLng. Map move is off, so the camera stays where the user
                            // left it.
                            updateLocation(latLng, locationResponse.location, false)

                            // Must follow updateLocation, because the fallback footer text reads
                            // isOrderLocation from the location just stored.
                            handleLocationResponse(locationResponse)

                            loadState.value = LoadState.LOADED
                            // postbackParams are sent with only the first successful fetch.
                            initModel.starterConfig.postbackParams = null
                            // Reports the selection with the current source label. It runs before
                            // source is reset below.
                            notifyFailure()
                        } else if (!TextUtils.isEmpty(locationResponse.title)
                            && !TextUtils.isEmpty(locationResponse.subtitle)) {
                            errorTitle.value = locationResponse.title
                            errorSubtitle.value = locationResponse.subtitle
                            loadState.value = LoadState.LOADED
                            loaderVisible.value = true
                            trackFetchResult(response.errorCode, locationResponse.title)
                        } else {
                            handleFailure(response.errorCode, locationResponse.status)
                        }
                        // Reset only when locationResponse is present. The other branch resets it
                        // inside handleFailure.
                        source = null
                    } else {
                        handleFailure(response.errorCode, response.errorMessage)
                    }
                    locationMapFooterData.value =
                        response.locationResponse?.uiData?.locationData?.locationMapFooter

                    setConfirmButton(response.locationResponse?.uiData?.locationData?.confirmButton)
                    refreshUi()
                }

                // A transport failure leaves the footer and confirm button unchanged, unlike every
                // onSuccess path.
                override fun onFailure(e: Throwable?) {
                    handleFailure(null, e?.message)
                }

                private fun notifyFailure() {
                    locationTracker?.onLocationSelectedWithSource(
                        sessionId = initModel.starterConfig.sessionId,
                        latLng = latLng,
                        location = zomatoLocation,
                        addressId = getConfigUserAddress()?.id,
                        locationId = getConfigZomatoLocation()?.locationId,
                        confirmNextStepText = getTrackingStep(),
                        sourceName = source
                    )
                }

                private fun trackFetchResult(errorCode: String?, errorMessage: String?) {
                    locationTracker?.onLatLngSelectedWithId(
                        sessionId = initModel.starterConfig.sessionId,
                        latLng = latLng,
                        id = errorCode,
                        value = errorMessage,
                        confirmNextStepText = getTrackingStep(),
                        sourceName = source
                    )
                }

                // Records the error code and message with the tracker, then marks the load as
                // failed and resets the event source.
                private fun handleFailure(errorCode: String?, errorMessage: String?) {
                    trackFetchResult(errorCode, errorMessage)
                    loadState.value = LoadState.FAILED
                    source = null
                }
            }
        )
    }

    /**
     * When the response has no footer, a default text is used: the delivery-location string for
     * order locations, otherwise the generic select-location string.
     */
    private fun handleLocationResponse(locationResponse: LocationFromLatLngResponse?) {
        pinMessage.value = locationResponse?.pinMessageData
        gpsMessage.value = locationResponse?.uiData?.locationData?.gpsMessageData
        footerData.value = locationResponse?.footerData
            ?: FooterData(
                ResourceUtils.getString(
                    if (isOrderLocation()) R.string.select_delivery_location
                    else R.string.ordersdk_select_location
                )
            )
    }

    /**
     * Every prompt field may be null. The type defaults to "LOCATION_GPS_PROMPT" when the prompt
     * or its type is missing.
     */
    private fun buildLocationPromptModel(prompt: ZomatoLocation.LocationPrompt?) =
        UpdateLocationPromptFragment.LocationPromptInitModel(
            image = prompt?.url,
            primaryButton = prompt?.primaryButton,
            secondaryButton = prompt?.secondaryButton,
            title = ZTextData.create(26, prompt?.title, colorResId = R.color.sushi_grey_900),
            subtitle = ZTextData.create(23, prompt?.subtitle, colorResId = R.color.sushi_grey_600),
            type = prompt?.type ?: "LOCATION_GPS_PROMPT",
            buttonOrientation = prompt?.orientation
        )

    override fun setLocationPrompt(prompt: ZomatoLocation.LocationPrompt?) {
        locationPrompt.value = buildLocationPromptModel(prompt)
    }

    /**
     * Loads a saved address for editing. A response without an address becomes FAILED. Otherwise
     * the predicted location is used, or one mapped from the address.
     */
    private fun fetchPredictedLocation(addressId: Int) {
        apiSource = API_SOURCE_FETCH_PREDICTED_LOCATION
        loadState.value = LoadState.LOADING
        loaderVisible.value = false
        locationFetcher.fetchAddress(addressId, object : ResultCallback<PredictedAddressResponse> {
            override fun onSuccess(response: PredictedAddressResponse) {
                val userAddress = response.address
                if (userAddress != null) {
                    // Find the predicted location.
                    val location = response.predictedLocation
                        ?: LocationMapper.fromUserAddress(userAddress)

                    // Update init model with the updated data.
                    initModel.starterConfig.mapConfig?.userAddress = userAddress

                    // Update view with fetched results.
                    initAddressAlias()
                    // Runs after userAddress is stored and the alias is re-seeded, since
                    // initAddressAlias and refreshUi read the configured address. The map moves to
                    // the fetched location.
                    updateLocation(
                        location.latLng,
                        location,
                        true
                    )

                    // Forces the footer visible, overriding the mode-based value that
                    // updateLocation just set.
                    footerVisible.value = true
                    updateButtonState()
                    refreshUi()

                    // Notify view that data state is loaded.
                    loadState.setValue(LoadState.LOADED)
                } else {
                    notifyFailure()
                }
                source = null
            }

            override fun onFailure(e: Throwable?) {
                notifyFailure()
            }

            private fun notifyFailure() {
                loadState.setValue(LoadState.FAILED)
                source = null
            }
        })
    }

    /**
     * The address modes only report saveLoadState LOADED, and only when confirm is enabled; no
     * request is made here. The location modes save through the repository when an alias exists.
     * Mode 0 does nothing.
     */
    override fun onConfirmClicked() {
        when (actionType.value) {
            ACTION_TYPE_SAVE_ADDRESS, ACTION_TYPE_EDIT_ADDRESS -> {
                if (buttonEnabled.value == true) {
                    markLoaded()
                }
            }

            ACTION_TYPE_SAVE_LOCATION, ACTION_TYPE_EDIT_LOCATION -> {
                if (!hasAddressAlias()) {
                    noLocationEvent.clear()
                } else {
                    saveLocation()
                }
            }
        }
    }

    /**
     * Fields are copied to locals so the null checks hold. When the location or pin is missing
     * nothing is sent and saveLoadState stays unchanged. Missing ids are sent as empty strings.
     */
    private fun saveLocation() {
        val latLng = latLng
        val zomatoLocation = zomatoLocation

        if (zomatoLocation != null && latLng != null) {
            saveLoadState.value = LoadState.LOADING

            locationFetcher.saveUserLocation(
                latLng,
                zomatoLocation,
                getConfigZomatoLocation()?.locationId?.toString().orEmpty(),
                getConfigUserAddress()?.id?.toString().orEmpty(),
                addressAlias.orEmpty(),
                object : ResultCallback<ZomatoLocation?> {
                    override fun onSuccess(response: ZomatoLocation?) {
                        // The held location is replaced directly without updateLocation, so the
                        // title and other LiveData fields are not republished. The response may be
                        // null.
                        this@ConfirmLocationPresenter.zomatoLocation = response
                        addressResult =
                            AddressResultModel(getSavedLocationType(), getLocationOrAddressId(), null,
                                this@ConfirmLocationPresenter.zomatoLocation)
                        saveLoadState.setValue(LoadState.LOADED)
                    }

                    override fun onFailure(e: Throwable?) {
                        saveLoadState.setValue(LoadState.FAILED)
                    }
                })
        }
    }

    private fun markLoaded() {
        saveLoadState.value = LoadState.LOADED
    }

    override fun onDetach() {
        // Nothing to release.
    }

    /**
     * Before any drag this returns the configured location, even after a refresh fetch has
     * replaced zomatoLocation.
     */
    override fun getCurrentLocation(): ZomatoLocation? {
        return if (mapMoved) zomatoLocation else getConfigZomatoLocation()
    }

    /**
     * Backed by the ADDRESS_NICKNAME entry of addressDetails, so putAddressDetail with that key
     * and this setter change the same value.
     */
    private var addressAlias: String?
        get() {
            return addressDetails[ADDRESS_NICKNAME]
        }
        set(alias) {
            addressDetails[ADDRESS_NICKNAME] = alias
        }

    /**
     * Only the two edit modes yield an id: the address id or the location id. The save modes and
     * mode 0 give null.
     */
    private fun getLocationOrAddressId(): Int? {
        if (initialScreen == ACTION_TYPE_EDIT_ADDRESS) {
            return getConfigUserAddress()?.id
        } else if (initialScreen == ACTION_TYPE_EDIT_LOCATION) {
            return getConfigZomatoLocation()?.locationId
        }
        return null
    }

    /**
     * Pairs with getLocationOrAddressId, giving null in the same modes where no id is available.
     */
    private fun getSavedLocationType(): SavedLocationType? {
        when (initialScreen) {
            ACTION_TYPE_EDIT_ADDRESS -> {
                return SavedLocationType.TYPE_ADDRESS
            }
            ACTION_TYPE_EDIT_LOCATION -> {
                return SavedLocationType.TYPE_LOCATION
            }
        }
        return null
    }

    override fun setShouldSaveAddress(save: Boolean) {
        shouldSaveAddress = save
    }

    override fun setEventSource(source: String) {
        this.source = source
    }

    override fun getConfirmButtonAction(): ActionItemData? {
        return confirmButton?.clickAction
    }

    override fun setConfirmButton(confirmButton: ButtonData?) {
        this.confirmButton = confirmButton
    }

    /**
     * Based on the current actionType, not initialScreen, so the label follows mode switches made
     * by refreshUi.
     */
    fun getTrackingStep(): String {
        return when (actionType.value) {
            ACTION_TYPE_SAVE_ADDRESS -> {
                return "save_address"
            }

            ACTION_TYPE_EDIT_ADDRESS -> {
                return "edit_address"
            }

            ACTION_TYPE_SAVE_LOCATION -> {
                return "save_location"
            }

            ACTION_TYPE_EDIT_LOCATION -> {
                return "edit_location"
            }

            else -> {
                return "confirm_location"
            }
        }
    }

    private fun trackLocationConfirm() {
        locationTracker?.onLocationSelected(
            sessionId = initModel.starterConfig.sessionId,
            latLng = latLng,
            location = zomatoLocation,
            addressId = getConfigUserAddress()?.id,
            locationId = getConfigZomatoLocation()?.locationId,
            confirmNextStepText = getTrackingStep()
        )
    }

    /**
     * The status sent is always "confirm_location", while the step text follows the current mode.
     */
    override fun trackConfirmLocation() {
        locationTracker?.onLocationConfirmed(
            sessionId = initModel.starterConfig.sessionId,
            latLng = latLng,
            location = zomatoLocation,
            addressId = getConfigUserAddress()?.id,
            locationId = getConfigZomatoLocation()?.locationId,
            confirmNextStepStatus = "confirm_location",
            confirmNextStepText = getTrackingStep()
        )
    }

    override fun getSourceName(): String {
        return initModel.starterConfig?.source?.source.orEmpty()
    }

    override fun trackAddressFieldEvent(
        identifier: String,
        text: String?,
        hasFocus: Boolean
    ) {
        locationTracker?.onLocationSelectedWithFlag(
            sessionId = initModel.starterConfig.sessionId,
            prevLatLng = latLng,
            currLocation = zomatoLocation,
            addressId = getConfigUserAddress()?.id,
            locationId = getConfigZomatoLocation()?.locationId,
            confirmNextStepText = getTrackingStep(),
            sourceName = mapIdentifierToTrackingKey(identifier),
            inFocus = hasFocus
        )
    }

    /**
     * Maps the three known field identifiers to tracking keys. Any other identifier gives "".
     */
    private fun mapIdentifierToTrackingKey(identifier: String): String {
        return when (identifier) {
            ADDRESS_NICKNAME -> "nickname"
            DELIVERY_INSTRUCTION -> "delivery_instructions"
            COMPLETE_ADDRESS -> "complete_address"
            else -> ""
        }
    }

    override fun onRefreshRequested() {
        refreshEvent.clear()
    }

    /**
     * Action types 1 to 4, with 0 meaning outside the address flow. The button types share numbers
     * with action types but are stored in a separate LiveData.
     */
    companion object {
        private const val ACTION_TYPE_SAVE_ADDRESS = 1
        private const val ACTION_TYPE_EDIT_ADDRESS = 2
        private const val ACTION_TYPE_SAVE_LOCATION = 3
        private const val ACTION_TYPE_EDIT_LOCATION = 4

        private const val BUTTON_TYPE_SAVE = 3
        private const val BUTTON_TYPE_CONFIRM = 4

        private const val API_SOURCE_FETCH_LOCATION = "api_source_fetch_location"
        private const val API_SOURCE_FETCH_PREDICTED_LOCATION = "api_source_fetch_predicted_location"

        private const val ADDRESS_NICKNAME = "AddressAlias"
        private const val DELIVERY_INSTRUCTION = "DeliveryInstructions"
        private const val COMPLETE_ADDRESS = "CompleteAddress"
    }
}
