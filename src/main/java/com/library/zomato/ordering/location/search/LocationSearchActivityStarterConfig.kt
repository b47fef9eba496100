/*
 * Holds the serializable options a location search screen is started with, from which lists and
 * actions to show to an optional map setup. The primary constructor takes every option with a
 * default. The secondary constructors fill in common combinations: editing an existing user
 * address, reopening a saved location with or without postbackParams, and adding a new address
 * that starts from the current location. sessionId is worked out once, at construction, from the
 * requested id or from SessionManager.
 */
package com.library.zomato.ordering.location.search

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.SessionManager
import com.library.zomato.ordering.location.model.LocationMapper
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * requestedSessionId is a plain constructor parameter, not a property, so its only use is to
 * resolve sessionId. The var options, such as fetchData, mapConfig and isAddressFlow, can still be
 * changed after construction.
 */
class LocationSearchActivityStarterConfig(
    val searchType: SearchType = SearchType.DEFAULT,
    val showAddAddress: Boolean = true,
    val showDetectCurrentLocation: Boolean = true,
    var fetchData: Boolean = true,
    val changeLocationAppWide: Boolean = true,
    val filterByCityId: Int? = null,
    val resId: Int? = null,
    val searchHint: String? = null,
    val searchSubText: String? = null,
    val source: LocationSearchSource? = null,
    val searchTitle: String? = null,
    val showUserSavedLocations: Boolean = true,
    val showRecentLocations: Boolean = true,
    val showNearbyLocations: Boolean = true,
    var showUserAddresses: Boolean = true,
    val resultType: ResultType = ResultType.EXTERNAL,
    val needAddressModel: Boolean = false,

    var mapConfig: MapConfig? = null,
    requestedSessionId: String? = null,
    var isAddressFlow: Boolean = false,
    var forceEntityName: String? = null,
    var shouldShowGPSPrompt: Boolean = false,
    var postbackParams: String? = null
) : Serializable {

    /**
     * Opens the map on an existing address, passing both the address and its mapped
     * ZomatoLocation. changeLocationAppWide is turned off and needAddressModel is turned on.
     */
    constructor (
        userAddress: UserAddress,
        resId: Int? = null,
        source: LocationSearchSource?,
        requestedSessionId: String? = null,
        fetchAddress: Boolean = false
    ) : this(
        changeLocationAppWide = false,
        resId = resId,
        source = source,
        needAddressModel = true,
        mapConfig = MapConfig(
            userAddress = userAddress,
            zomatoLocation = LocationMapper.fromUserAddress(userAddress),
            fetchAddress = fetchAddress
        ),
        requestedSessionId = requestedSessionId
    )

    /**
     * Reopens a saved location on the map under the given session id, and every other option keeps
     * its default.
     */
    constructor(
        savedLocation: ZomatoLocation,
        sessionId: String,
        source: LocationSearchSource?
    ) : this(
        source = source,
        mapConfig = MapConfig(zomatoLocation = savedLocation),
        requestedSessionId = sessionId
    )

    /**
     * Same as the saved-location constructor above, but it also carries postbackParams through.
     */
    constructor(
        savedLocation: ZomatoLocation,
        sessionId: String,
        source: LocationSearchSource?,
        postbackParams: String?
    ) : this(
        source = source,
        mapConfig = MapConfig(zomatoLocation = savedLocation),
        requestedSessionId = sessionId,
        postbackParams = postbackParams
    )

    /**
     * Starts the map from LocationKit's current location, copied without its id, or from null when
     * there is none. It also sets addAddress, needAddressModel and the GPS prompt.
     */
    constructor(
        resId: Int? = null,
        source: LocationSearchSource?
    ) : this(
        resId = resId,
        source = source,
        needAddressModel = true,
        mapConfig = MapConfig(
            zomatoLocation = LocationKit.getZomatoLocation()?.copyWithoutId(),
            addAddress = true
        ),
        shouldShowGPSPrompt = true
    )

    // Falls back to the app-wide session id, regenerating it when none exists yet
    @Suppress("UsePropertyAccessSyntax")
    val sessionId = when {
        // A null or empty requested id does not count, so control falls through to the
        // SessionManager branches.
        !requestedSessionId.isNullOrEmpty() -> requestedSessionId
        SessionManager.getHashedSessionId().isNullOrEmpty() -> {
            SessionManager.regenerateSessionId()
            SessionManager.getHashedSessionId()
        }
        else -> {
            SessionManager.getHashedSessionId()
        }
    }
}
