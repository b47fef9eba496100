/*
 * Backs an address form: it takes a starting location, an optional saved address and an address
 * template from the launch config, turns the template's text fields and tag groups into list rows,
 * and writes the user's typing and tag choices back into that same template. After every edit,
 * refreshState works out whether all required text fields and tag groups are filled and publishes
 * the result through LiveData. A save sends the location, the selected point of interest and the
 * template as JSON through OrderEvents. The reply arrives in onEvent, which sets the save state
 * and either builds a result model or publishes an error. The instance registers itself with
 * OrderEvents when constructed, so unregisterListener has to be called when the screen goes away.
 */
package com.library.zomato.ordering.order.address.v2.confirm

import android.location.Location
import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.actions.OrderListener
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.callback.LocationSelectionListener
import com.library.zomato.ordering.location.model.AddressTemplate
import com.library.zomato.ordering.location.model.LocationMapper
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.TextField
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.MapConfig
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.SaveAddressMapConfig
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.R
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * isAddMode makes the current-location flag sent on save always true, and the listener, when set,
 * is told the outcome of each save and each user action below.
 */
class AddressFormViewModel(
    private val starterConfig: LocationSearchActivityStarterConfig,
    private val listener: LocationSelectionListener? = null,
    private val isAddMode: Boolean = false
) : OrderListener, AddressSaveContract {

    /**
     * The location the form works on; it starts as the config's location and is replaced by the
     * mapped saved address after a successful save.
     */
    private var selectedLocation: ZomatoLocation? = null
    /**
     * Stays null until a save succeeds; getResultModel returns it.
     */
    private var resultModel: AddressResultModel? = null
    private var latLng: LatLng? = null
    /**
     * A copy of the first POI marked selected on the location; it is sent as JSON on save, and its
     * id is passed to the listener on success.
     */
    private var selectedPoi: POIData? = null
    /**
     * The device location given through setCurrentLocation; its latitude, longitude and accuracy
     * go into the save request.
     */
    private var currentLocation: Location? = null
    /**
     * Fixed at construction: 2 when the location is an order location and a saved address exists,
     * otherwise 1; addressId, savedLocationType and every saveMode reset follow it.
     */
    private val locationMode: Int

    /**
     * setStepState always sets this to 3.
     */
    val step = MutableLiveData<Int>()
    val canProceed = MutableLiveData<Boolean?>()
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    /**
     * Readable from outside but written only here; refreshState resets it to locationMode, and
     * saveActionName reads it.
     */
    var saveMode = MutableLiveData<Int>()
        private set
    val loadState = MutableLiveData<LoadState?>()
    private val toggle = MutableLiveData<Boolean>()
    val o2Serviceable = MutableLiveData<Boolean?>()
    val saveState = MutableLiveData<LoadState?>()
    private val extra = MutableLiveData<String>()
    private val secondary = MutableLiveData<String>()
    val message = MutableLiveData<String?>()
    val actionEvent = SingleLiveEvent<ActionItemData?>()
    /**
     * Maps each tag row built by buildUniversalRvData to the LiveData holding its chosen tag, so
     * setTagSelected can push a new choice to that row.
     */
    val tagFieldSelections = HashMap<AddressTagField, MutableLiveData<AddressTag>>()
    /**
     * Reverse lookup from a tag option to its row; only buildUniversalRvData fills it, so
     * selection changes reach a row only after the rows are built.
     */
    private val tagToField = HashMap<AddressTag, AddressTagField>()
    /**
     * Error events keyed by field id; every rebuild of the rows replaces them, and showFieldErrors
     * looks them up here.
     */
    private val fieldErrorEvents = HashMap<String, SingleLiveEvent<Void>>()
    /**
     * Shared by every tag row; it carries only the text-field result, not the tag result.
     */
    private val formValidLiveData = MutableLiveData<Boolean>()
    private val tagErrorEvent = SingleLiveEvent<Void>()

    private var template: AddressTemplate? = null

    /**
     * Order matters: setLocation must run before computeLocationMode, which reads selectedLocation
     * through isOrderLocation, and the template must be loaded before refreshState, because with
     * no template both checks pass and canProceed would be true.
     */
    init {
        val initialLocation: ZomatoLocation? = findInitialLocation()

        setLocation(initialLocation?.latLng, initialLocation)
        locationMode = computeLocationMode()
        saveMode.value = computeLocationMode()
        template = findAddressTemplate()
        setStepState()
        OrderEvents.addListener(this)
        refreshState()
    }

    override val titleLiveData: LiveData<String?>
        get() = title

    override val subtitleLiveData: LiveData<String?>
        get() = subtitle

    override val canProceedLiveData: LiveData<Boolean?>
        get() = canProceed

    override val loadStateLiveData: LiveData<LoadState?>
        get() = loadState

    override val saveStateLiveData: LiveData<LoadState?>
        get() = saveState

    override val o2ServiceableLiveData: LiveData<Boolean?>
        get() = o2Serviceable

    override val messageLiveData: LiveData<String?>
        get() = message

    override val actionEventLiveData: LiveData<ActionItemData?>
        get() = actionEvent

    override fun showFieldErrors(showTagErrors: Boolean) {
        // Without a template there is nothing to flag; empty required text fields get clear called
        // on their own event, and required tag groups without a selection all share the single
        // tagErrorEvent, checked only when showTagErrors is true.
        val fields = template?.fields ?: return
        for (field in fields) {
            val tf = field.textfield
            // A field counts as required only when isOptional is exactly false; a null flag is
            // treated as optional, as in areRequiredFieldsFilled.
            if (tf != null && tf.isOptional == false) {
                val value = tf.value?.text
                if (TextUtils.isEmpty(value)) {
                    fieldErrorEvents[field.id]?.clear()
                }
            }
            if (showTagErrors) {
                val tagGroup = field.locationTag
                if (tagGroup != null && tagGroup.isOptional == false) {
                    val selected = tagGroup.options?.firstOrNull { it.isSelected == true }
                    if (selected == null) tagErrorEvent.clear()
                }
            }
        }
    }

    private fun findInitialLocation(): ZomatoLocation? {
        return starterConfig.mapConfig?.zomatoLocation
    }

    private fun findUserAddress(): UserAddress? {
        return starterConfig.mapConfig?.userAddress
    }

    private fun setStepState() {
        step.value = 3
    }

    // 2 edits the existing address, 1 saves a new one
    private fun computeLocationMode(): Int {
        // Both conditions are needed: an order location with no saved address still gives 1.
        if (isOrderLocation && findUserAddress() != null) {
            return 2
        }
        return 1
    }

    override fun buildStarterConfig(): LocationSearchActivityStarterConfig {
        // A resId that is neither null nor 0 selects the PRECIZE search.
        val searchType = if (hasResId()) SearchType.PRECIZE else SearchType.DEFAULT
        val resId = starterConfig.resId
        // also changes the shared selected location itself, writing the saved address id onto it,
        // or 0 when there is none, before it goes into the new MapConfig.
        val location = selectedLocation?.also { it.addressId = findUserAddress()?.id ?: 0 }
        return LocationSearchActivityStarterConfig(
            searchType,
            false,
            false,
            false,
            false,
            null,
            resId,
            null,
            null,
            null,
            null,
            false,
            true,
            true,
            false,
            ResultType.INTERNAL,
            false,
            MapConfig(starterConfig.mapConfig?.userAddress, location),
            null,
            true,
            null,
            false,
            null
        )
    }

    override fun indexOfField(identifier: String): Int {
        // Returns 0 when there is no template; when no field has the identifier, firstOrNull gives
        // null and indexOf gives -1 for a list with no null entries.
        val fields = template?.fields ?: return 0
        return fields.indexOf(fields.firstOrNull { it.id == identifier })
    }

    override fun setTagSelected(tag: AddressTag, selected: Boolean) {
        // Options are matched by their text against tag.identifier across every tag group:
        // matching options take the new flag, and every option with other text, in any group, is
        // deselected.
        template?.fields?.forEach { templateField ->
            templateField.locationTag?.options?.forEach { option ->
                if (option.tagText?.text == tag.identifier) {
                    option.isSelected = selected
                    // The row is found through tagToField, so before the rows are built the lookup
                    // yields nothing to update; deselecting pushes null to the row.
                    tagFieldSelections[tagToField[tag]]?.value = if (selected) tag else null
                } else {
                    option.isSelected = false
                }
            }
        }

        // Recomputed because a required tag group may have just become filled or empty.
        refreshState()
    }

    override fun setTagOtherText(tag: AddressTag, value: String) {
        template?.fields?.forEach { templateField ->
            templateField.locationTag?.options?.forEach { option ->
                if (option.tagText?.text == tag.identifier) {
                    // Stores the free text on the matching option's other-text field, creating the
                    // TextData or the whole TextField when missing, so the text travels in the
                    // template JSON on save.
                    val tf = option.otherTextField
                    if (tf != null) {
                        if (tf.value != null) {
                            tf.value!!.text = value
                        } else {
                            tf.value = TextData(value)
                        }
                    } else {
                        option.otherTextField = TextField(TextData(value))
                    }
                }
            }
        }
        refreshState()
    }

    private fun findAddressTemplate(): AddressTemplate? {
        return starterConfig.mapConfig?.zomatoLocation?.addressTemplate
    }

    override fun buildUniversalRvData(): List<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        // The last field that has a text field gets IME_ACTION_DONE and the others get NEXT; for
        // fields [house text, landmark text, tag group], landmark is last, so house shows Next and
        // landmark shows Done.
        val lastField = template?.fields?.findLast { it.textfield != null }
        template?.fields?.forEach { field ->
            field.textfield?.let { tF ->
                val errorEvent = SingleLiveEvent<Void>()
                // Each build replaces the event stored for this id, so showFieldErrors reaches
                // only the events from the latest build.
                fieldErrorEvents[field.id.orEmpty()] = errorEvent
                // The enabled state is the inverse of isInactive and is true when that flag is
                // unset; an inputType of "number" gives a numeric keyboard, and anything else
                // gives text with sentence capitalization.
                list.add(
                    AddressField(
                        tF.value?.text.orEmpty(),
                        field.id.orEmpty(),
                        tF.errorText?.text.orEmpty(),
                        tF.placeholder?.text.orEmpty(),
                        tF.isOptional == true,
                        false,
                        tF.helpText?.text.orEmpty(),
                        errorEvent,
                        MutableLiveData(tF.isInactive?.not() ?: true),
                        if (tF.inputType == "number") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                        if (field == lastField) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT,
                    )
                )
            }
            // Each tag group becomes one AddressTagField that shares formValidLiveData and
            // tagErrorEvent with every other group; its options become the AddressTag entries in
            // its tags list.
            field.locationTag?.let { tag ->
                val tags = ArrayList<AddressTag>()
                val selectedTag: MutableLiveData<AddressTag> = MutableLiveData()
                val tagField = AddressTagField(
                    tags,
                    selectedTag,
                    formValidLiveData,
                    tagErrorEvent,
                    "",
                    MutableLiveData<Boolean>(true),
                    tag.title?.text.orEmpty(),
                    tag.isOptional == true,
                    field.id.orEmpty()
                )
                tag.options?.forEach { option ->
                    val optionTag = AddressTag(option.tagText?.text.orEmpty(), option.tagText?.text.orEmpty(), option.otherTextField != null, option.tagText?.text.orEmpty())
                    // When several options have an other-text field, the text of the last one
                    // becomes the row's tagText.
                    option.otherTextField?.let { tF ->
                        tagField.tagText = tF.value?.text ?: ""
                    }
                    if (option.isSelected == true) {
                        // If several options are marked selected, the last one ends up as the
                        // row's selection.
                        selectedTag.value = optionTag
                    }
                    tags.add(optionTag)
                    // Registered here so that setTagSelected can find this row from a tag.
                    tagToField[optionTag] = tagField
                }
                tagFieldSelections[tagField] = selectedTag
                list.add(tagField)
            }
        }

        return list
    }

    override fun updateFieldText(identifier: String, text: String) {
        // The template is changed in place, so typed text is part of the JSON sent on save.
        setFieldValue(identifier, text)
        refreshState()
    }

    private fun setFieldValue(fieldId: String, value: String) {
        // Unknown ids and fields without a text field are ignored; an existing TextData is edited
        // in place, and otherwise a new one is attached.
        val field = template?.fields?.firstOrNull { it.id == fieldId } ?: return
        if (field.textfield?.value != null) {
            field.textfield!!.value!!.text = value
        } else {
            if (field.textfield != null) {
                field.textfield!!.value = TextData(value)
            }
        }
    }

    private fun refreshState() {
        val fieldsOk = areRequiredFieldsFilled()
        val tagsOk = isTagSelectionValid
        // formValidLiveData gets only the text result, while canProceed needs both checks; if
        // every required text is filled but a required tag group has no selection, formValid is
        // true and canProceed is false.
        formValidLiveData.value = fieldsOk
        saveMode.value = locationMode
        canProceed.value = fieldsOk && tagsOk
        setStepState()
    }

    private fun areRequiredFieldsFilled(): Boolean {
        template?.fields?.forEach { field ->
            val tf = field.textfield
            // Skips fields without a text field and fields whose isOptional is not exactly false,
            // then fails on the first required field whose text is null or empty.
            if (tf == null || tf.isOptional != false) return@forEach
            if (TextUtils.isEmpty(tf.value?.text)) return false
        }

        return true
    }

    private val isTagSelectionValid: Boolean
        get() {
            template?.fields?.forEach { field ->
                val tagGroup = field.locationTag ?: return@forEach
                // A group is required only when isOptional is false, and it passes once any of its
                // options is selected.
                if (tagGroup.isOptional != false) return@forEach
                val selected = tagGroup.options?.firstOrNull { it.isSelected == true }
                if (selected == null) return false
            }

            return true
        }

    fun hasResId(): Boolean {
        // Both null and 0 mean no resId.
        return starterConfig.resId != null && starterConfig.resId != 0
    }

    private fun setLocation(latLng: LatLng?, location: ZomatoLocation?) {
        this.selectedLocation = location
        this.latLng = latLng
        title.value = location?.displayTitle
        subtitle.value = location?.displaySubtitle
        val pois = location?.pois
        // Only the first POI flagged selected is used; its id is written back onto the location
        // and a copy holding id, name and heuristics is kept, otherwise selectedPoi is cleared.
        if (location != null && pois != null) {
            val selectedPOI: POIData? = pois.firstOrNull { it.isSelected == true }
            if (selectedPOI != null) {
                location.poiId = selectedPOI.id
                selectedPoi = POIData(
                    selectedPOI.id,
                    selectedPOI.name,
                    selectedPOI.heuristics
                )
            } else {
                selectedPoi = null
            }
        } else {
            selectedPoi = null
        }

        // A null location or place publishes null serviceability.
        val isO2Serviceable = location?.place?.isO2Serviceablity
        o2Serviceable.value = isO2Serviceable
    }

    val isOrderLocation: Boolean
     get() {
        // Only the value 1 counts; null or any other value gives false.
        return selectedLocation?.isOrderLocation == 1
    }

    override fun getResultModel(): AddressResultModel? {
        return resultModel
    }

    override fun saveAddress(addEnforced: Boolean) {
        sendSaveRequest(addEnforced)
    }

    private fun sendSaveRequest(addEnforced: Boolean) {
        // LOADING is set before the request goes out; onEvent later moves the state to LOADED or
        // FAILED.
        saveState.value = LoadState.LOADING
        val userAddress = findUserAddress()

        val userId = userAddress?.id?.toString() ?: ""
        // In add mode this is always true; otherwise it is true only when the map config is a
        // SaveAddressMapConfig whose map the user moved.
        val isCurrentLocationSelected = if(isAddMode) true else (starterConfig.mapConfig as? SaveAddressMapConfig)?.mapMovedByUser == true
        val poiEntityId = starterConfig.resId?.toString()
        val source = starterConfig.source?.source.orEmpty()
        // toString on a null value in Kotlin gives the text "null", so a missing latLng or current
        // location is sent as "null", not as an empty string.
        val lat = latLng?.latitude.toString()
        val lng = latLng?.longitude.toString()
        val place = selectedLocation?.place
        val locationId = findInitialLocation()?.locationId?.toString()
        // The selected POI and the template, with all typed text and tag choices, are serialized
        // with Gson.
        val selectedPoiJson = ResponseParser.getGson().toJson(selectedPoi)
        val addressTemplateJson = ResponseParser.getGson().toJson(template)
        val currentLat = currentLocation?.latitude.toString()
        val currentLong = currentLocation?.longitude.toString()
        val accuracy = currentLocation?.accuracy.toString()

        OrderEvents.addAddress(
            "",
            "",
            "",
            poiEntityId,
            "",
            userId,
            "",
            source,
            lat,
            lng,
            place,
            false,
            locationId,
            selectedPoiJson,
            addressTemplateJson,
            currentLat,
            currentLong,
            accuracy,
            isCurrentLocationSelected,
            LocationKit.isLocationPermissionGranted(),
            LocationKit.isLocationEnabled(),
            addEnforced
        )
    }

    override fun onEvent(
        eventId: Int,
        responseStatus: Int,
        resId: Int,
        data: Any?,
        pos: Int,
        success: Boolean,
        requestTag: String,
        reason: String
    ) {
        // Only event 2403 is handled; every other event id is ignored. For 2403 the boolean
        // parameter success carries whether the save succeeded, so it decides
        // which branch runs.
        if (eventId == 2403) {
            // Success needs the success flag, the expected response type, a container, and neither
            // an error message nor an error action; anything else falls through to the failure
            // handling below.
            if (success && data is GsonGenericAddAddressResponseContainer) {
                val responseContainer = data.getResponseContainer()
                if (responseContainer != null && responseContainer.errorMessage == null && responseContainer.addressSaveErrorAction == null) {
                    // The saved address replaces the form's location, and the result model carries
                    // a type and an address id only in edit mode (2).
                    selectedLocation = LocationMapper.fromUserAddress(responseContainer.userAddress)
                    resultModel = AddressResultModel(
                        this.savedLocationType,
                        this.addressId,
                        responseContainer.userAddress, selectedLocation
                    )
                    saveState.value = LoadState.LOADED

                    // Notify listener if set
                    listener?.onAddressSelected(
                        this.sessionId,
                        responseContainer.userAddress,
                        latLng,
                        selectedPoi?.id
                    )
                    return
                }
            }

            // Address save failed
            if (!success && data is GsonGenericAddAddressResponseContainer) {
                val responseContainer = data.getResponseContainer()
                // A failure that carries a server error action publishes that action and passes
                // its alert title, if there is one, to the listener.
                if (responseContainer != null && responseContainer.addressSaveErrorAction != null) {
                    actionEvent.value = responseContainer.addressSaveErrorAction
                    saveState.value = LoadState.FAILED

                    // Notify listener if set
                    listener?.onLatLngSelected(
                        this.sessionId,
                        latLng,
                        saveActionName,
                        requestTag,
                        (responseContainer.addressSaveErrorAction.actionData as? AlertActionData)?.title.orEmpty()
                    )
                    return
                }
            }

            // Generic error
            val errorMessage = when {
                data is GsonGenericAddAddressResponseContainer && !TextUtils.isEmpty(data.getResponseContainer()?.message) -> {
                    data.getResponseContainer()?.message.orEmpty()
                }
                !NetworkUtils.isAppNetworkConnected() -> {
                    ResourceUtils.getString(R.string.emptycases_no_internet)
                }
                else -> {
                     ResourceUtils.getString(R.string.error_try_again)
                }
            }
            this.message.value = errorMessage
            saveState.value = LoadState.FAILED

            // Notify listener if set
            listener?.onLatLngSelected(this.sessionId, latLng, saveActionName, requestTag, errorMessage)
        }
    }

    private val sessionId: String
        get() = starterConfig.sessionId

    private val addressId: Int?
        get() = if (locationMode == 2) findUserAddress()?.id else null

    private val savedLocationType: SavedLocationType?
        get() = if (locationMode == 2) SavedLocationType.TYPE_ADDRESS else null

    private val saveActionName: String
        get() = if (saveMode.value == 1)
            "save_address"
        else "edit_address"

    override fun onSimpleEvent(
        eventId: Int,
        type: Int,
        action: String?,
        extra: Any?
    ) {
        // Not implemented
    }

    override fun onAddAddressClick() {
        // Passes the current location, the saved address id and the initial location id to the
        // listener, tagged add_address; without a listener nothing happens.
        listener?.onLocationConfirmed(
            this.sessionId,
            latLng,
            selectedLocation,
            findUserAddress()?.id,
            findInitialLocation()?.locationId,
            this.saveActionName,
            "add_address"
        )
    }

    override fun onAddressTextChanged(identifier: String, text: String, retrieveFromGoogle: Boolean) {
        // Passes the location context, an empty tag and the retrieveFromGoogle flag to the
        // listener.
        listener?.onLocationSelectedWithFlag(
            this.sessionId,
            latLng,
            selectedLocation,
            findUserAddress()?.id,
            findInitialLocation()?.locationId,
            this.saveActionName,
            "",
            retrieveFromGoogle
        )
    }

    override fun onAddressTypeChanged(type: String, isPredefinedTag: Boolean) {
        listener?.onCurrentLocationSelected(
            type,
            isPredefinedTag,
            this.sessionId,
            latLng,
            selectedLocation
        )
    }

    override fun setCurrentLocation(location: Location) {
        // Only stored here; the next save reads it.
        currentLocation = location
    }

    override fun unregisterListener() {
        // Undoes the addListener call in init so that this instance stops receiving onEvent calls.
        OrderEvents.removeListener(this)
    }
}
