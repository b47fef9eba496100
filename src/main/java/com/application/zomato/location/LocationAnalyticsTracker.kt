/*
 * Implements LocationSearchListener by turning location-search and map-screen callbacks into
 * analytics events. The class holds no state beyond fixed event-name strings, so calls don't
 * depend on each other or on their order. Most callbacks start from
 * OrderAnalytics.createBaseBuilder, set the event name, put the session id in value, coordinates
 * or page type in extra, and a place id or query in source. They then fill numbered params and
 * pass the built event to JumboTracker.logEventDefault. A few callbacks hand off to OrderAnalytics
 * helpers, or send the builder themselves.
 */
package com.application.zomato.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.callback.LocationSearchListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.model.SearchResult
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.helpers.booleanToString
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.ResponseParser

/**
 * Stateless listener: it is called once per user action, and each handler builds its event only
 * from its own arguments.
 */
class LocationAnalyticsTracker : LocationSearchListener {
    /**
     * Event names go to setEventName. Which callback sends which name is fixed inside each method
     * and does not always match the callback's name; for example, onSearchHistoryItem sends
     * searchClosedTappedEvent. Check the method body before renaming or moving any of these.
     */
    private val pageViewedEvent = "LocationPageViewed"
    private val searchClosedTappedEvent = "SearchLocationClosedTapped"
    private val searchBarTappedEvent = "SearchLocationSearchBarTapped"
    private val searchClearTappedEvent = "SearchLocationSearchClearTapped"
    private val searchSuccessEvent = "SearchLocationSearchSuccess"
    private val searchFailedEvent = "SearchLocationSearchFailed"
    private val preLoadedResultsTappedEvent = "SearchLocationPreLoadedResultsTapped"
    private val searchResultsTappedEvent = "SearchLocationSearchResultsTapped"
    private val currentLocationTappedEvent = "SearchLocationCurrentLocationTapped"
    private val currentLocationGpsStatusEvent = "SearchLocationCurrentLocationGPSStatus"
    private val addAddressTappedEvent = "SearchLocationAddAddressTapped"
    private val mapScreenApiSuccessEvent = "LocationMapScreenAPISuccess"
    private val mapScreenApiFailedEvent = "LocationMapScreenAPIFailed"
    private val mapFieldWillStartTypingEvent = "LocationMapScreenLocationFieldWillStartTyping"
    private val mapFieldDidEndTypingEvent = "LocationMapScreenLocationFieldDidEndTyping"
    private val mapChangeLocationTappedEvent = "LocationMapScreenChangeLocationButtonTapped"
    private val mapNickNameSelectedEvent = "LocationMapScreenNickNameSelected"
    private val mapNextTappedEvent = "LocationMapScreenNextTapped"
    private val mapPinMovedEvent = "LocationMapScreenPinMoved"
    private val addAddressApiSuccessEvent = "LocationAddAddressAPISuccess"
    private val addAddressApiFailedEvent = "LocationAddAddressAPIFailed"
    private val geocodePromptShownEvent = "LocationGeocodePromptShown"
    private val geocodePromptTappedEvent = "LocationGeocodePromptTapped"
    private val onAddAddressEvent = "LocationOnAddAddressEvent"
    private val mapPagePromptImpressionEvent = "LocationMapPagePromptImpression"

    /**
     * Logs mapScreenApiSuccessEvent in the full map-screen layout. Slots 7–9 hold place type, cell
     * id and serviceability; 10–14 hold the two ids, entity id, entity type and flow. This method
     * adds 15 source, 16 poiId and 17 the pois list serialized to JSON by ResponseParser.getGson3.
     */
    override fun onLocationSelectedWithSource(
        sessionId: String,
        latLng: LatLng?,
        location: ZomatoLocation?,
        primaryId: Int?,
        secondaryId: Int?,
        flowForTracking: String,
        source: String?
    ) {
        // Extra is "lat,lng" built from the LatLng, for example "12.5,77.25". It is an empty
        // string when latLng is null, so the slot is always filled.
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(mapScreenApiSuccessEvent)
                .setValue(sessionId)
                .setExtra(latLng?.run { "$latitude,$longitude" } ?: "")
                .setSource(location?.place?.placeId.orEmpty())
                .putParam(7, location?.place?.placeType.orEmpty())
                .putParam(8, location?.place?.placeCellId.orEmpty())
                .putParam(9, location?.place?.isO2Serviceablity.booleanToString())
                .putParam(10, primaryId?.toString())
                .putParam(11, secondaryId?.toString())
                .putParam(12, location?.entityId?.toString())
                .putParam(13, location?.entityType)
                .putParam(14, flowForTracking)
                .putParam(15, source)
                .putParam(16, location?.poiId.toString())
                .putParam(17, ResponseParser.getGson3().toJson(location?.pois))
                .build()
        )
    }

    /**
     * Logs mapScreenApiFailedEvent with the caller's source and two free-form strings in slots 7
     * and 8, and the flow in 9. No location fields are sent, since this path has no
     * ZomatoLocation.
     */
    override fun onLatLngSelectedWithId(
        sessionId: String,
        latLng: LatLng?,
        source: String?,
        extra1: String?,
        flowForTracking: String,
        extra2: String?
    ) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(mapScreenApiFailedEvent)
                .setValue(sessionId)
                .setExtra(latLng?.run { "$latitude,$longitude" } ?: "")
                .setSource(source)
                .putParam(7, extra1)
                .putParam(8, extra2)
                .putParam(9, flowForTracking)
                .build()
        )
    }

    /**
     * One callback covers both sides of editing a map text field. When flag is true it sends the
     * will-start-typing event, and when false it sends the did-end-typing event. The field
     * identifier goes in slot 15.
     */
    override fun onLocationSelectedWithFlag(
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?,
        primaryId: Int?,
        secondaryId: Int?,
        flowForTracking: String,
        textFieldIdentifier: String,
        flag: Boolean
    ) {
        // Uses the same slot layout as onLocationSelected, so the two typing events can be
        // compared field by field with the change-location event.
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(if (flag) mapFieldWillStartTypingEvent else mapFieldDidEndTypingEvent)
                .setValue(sessionId)
                .setExtra(lng?.run { "$latitude,$longitude" } ?: "")
                .setSource(location?.place?.placeId.orEmpty())
                .putParam(7, location?.place?.placeType.orEmpty())
                .putParam(8, location?.place?.placeCellId.orEmpty())
                .putParam(9, location?.place?.isO2Serviceablity.booleanToString())
                .putParam(10, primaryId?.toString())
                .putParam(11, secondaryId?.toString())
                .putParam(12, location?.entityId?.toString())
                .putParam(13, location?.entityType)
                .putParam(14, flowForTracking)
                .putParam(15, textFieldIdentifier)
                .build()
        )
    }

    /**
     * Logs mapChangeLocationTappedEvent with only the shared slots 7–14. Each location field is
     * read through safe calls, so a null location still sends an event with empty or null params.
     */
    override fun onLocationSelected(
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?,
        primaryId: Int?,
        secondaryId: Int?,
        flowForTracking: String
    ) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(mapChangeLocationTappedEvent)
                .setValue(sessionId)
                .setExtra(lng?.run { "$latitude,$longitude" } ?: "")
                .setSource(location?.place?.placeId.orEmpty())
                .putParam(7, location?.place?.placeType.orEmpty())
                .putParam(8, location?.place?.placeCellId.orEmpty())
                .putParam(9, location?.place?.isO2Serviceablity.booleanToString())
                .putParam(10, primaryId?.toString())
                .putParam(11, secondaryId?.toString())
                .putParam(12, location?.entityId?.toString())
                .putParam(13, location?.entityType)
                .putParam(14, flowForTracking)
                .build()
        )
    }

    /**
     * The event name comes from the caller instead of a constant here. This lets one layout serve
     * several search-result events, but the caller must pass a real name.
     */
    override fun onSearchResultSelected(
        event: String,
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?,
        primaryId: Int?,
        secondaryId: Int?,
        flowForTracking: String
    ) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(event)
                .setValue(sessionId)
                .setExtra(lng?.run { "$latitude,$longitude" } ?: "")
                .setSource(location?.place?.placeId.orEmpty())
                .putParam(7, location?.place?.placeType.orEmpty())
                .putParam(8, location?.place?.placeCellId.orEmpty())
                .putParam(9, location?.place?.isO2Serviceablity.booleanToString())
                .putParam(10, primaryId?.toString())
                .putParam(11, secondaryId?.toString())
                .putParam(12, location?.entityId?.toString())
                .putParam(13, location?.entityType)
                .putParam(14, flowForTracking)
                .build()
        )
    }

    /**
     * Logs mapNickNameSelectedEvent with the shared slots plus source in 15.
     */
    override fun onLocationChanged(
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?,
        primaryId: Int?,
        secondaryId: Int?,
        flowForTracking: String,
        source: String?
    ) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(mapNickNameSelectedEvent)
                .setValue(sessionId)
                .setExtra(lng?.run { "$latitude,$longitude" } ?: "")
                .setSource(location?.place?.placeId.orEmpty())
                .putParam(7, location?.place?.placeType.orEmpty())
                .putParam(8, location?.place?.placeCellId.orEmpty())
                .putParam(9, location?.place?.isO2Serviceablity.booleanToString())
                .putParam(10, primaryId?.toString())
                .putParam(11, secondaryId?.toString())
                .putParam(12, location?.entityId?.toString())
                .putParam(13, location?.entityType)
                .putParam(14, flowForTracking)
                .putParam(15, source)
                .build()
        )
    }

    /**
     * Logs mapNextTappedEvent. Source is non-null here, unlike the other handlers, so slot 15
     * always carries a value.
     */
    override fun onLocationConfirmed(
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?,
        primaryId: Int?,
        secondaryId: Int?,
        flowForTracking: String,
        source: String
    ) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(mapNextTappedEvent)
                .setValue(sessionId)
                .setExtra(lng?.run { "$latitude,$longitude" } ?: "")
                .setSource(location?.place?.placeId.orEmpty())
                .putParam(7, location?.place?.placeType.orEmpty())
                .putParam(8, location?.place?.placeCellId.orEmpty())
                .putParam(9, location?.place?.isO2Serviceablity.booleanToString())
                .putParam(10, primaryId?.toString())
                .putParam(11, secondaryId?.toString())
                .putParam(12, location?.entityId?.toString())
                .putParam(13, location?.entityType)
                .putParam(14, flowForTracking)
                .putParam(15, source)
                .build()
        )
    }

    /**
     * Logs mapPinMovedEvent. Extra holds the pin's previous coordinates from lng, and slot 15
     * holds the new ones. For example, moving from 10.0,20.0 to 10.1,20.0 gives extra "10.0,20.0"
     * and slot 15 "10.1,20.0".
     */
    override fun onLocationSelectedWithCoordinates(
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?,
        primaryId: Int?,
        secondaryId: Int?,
        flowForTracking: String,
        newLatLng: LatLng
    ) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(mapPinMovedEvent)
                .setValue(sessionId)
                .setExtra(lng?.run { "$latitude,$longitude" } ?: "")
                .setSource(location?.place?.placeId.orEmpty())
                .putParam(7, location?.place?.placeType.orEmpty())
                .putParam(8, location?.place?.placeCellId.orEmpty())
                .putParam(9, location?.place?.isO2Serviceablity.booleanToString())
                .putParam(10, primaryId?.toString())
                .putParam(11, secondaryId?.toString())
                .putParam(12, location?.entityId?.toString())
                .putParam(13, location?.entityType)
                .putParam(14, flowForTracking)
                .putParam(15, "${newLatLng.latitude},${newLatLng.longitude}")
                .putParam(16, location?.poiId.toString())
                .putParam(17, ResponseParser.getGson3().toJson(location?.pois))
                .build()
        )
    }

    /**
     * Despite its name, this sends searchClosedTappedEvent. The page type goes in extra, the query
     * in source, and the tapped position as a string in slot 7.
     */
    override fun onSearchHistoryItem(sessionId: String, pageType: String, position: Int, query: String) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(searchClosedTappedEvent)
                .setValue(sessionId)
                .setExtra(pageType)
                .setSource(query)
                .putParam(7, position.toString())
                .build()
        )
    }

    /**
     * Sends searchBarTappedEvent. The query may be null and is passed to setSource as is; the
     * filter goes in slot 14.
     */
    override fun onSearchResults(query: String?, sessionId: String, trackingPageType: String, filter: String?) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(searchBarTappedEvent)
                .setValue(sessionId)
                .setExtra(trackingPageType)
                .setSource(query)
                .putParam(14, filter)
                .build()
        )
    }

    /**
     * Sends currentLocationTappedEvent with only the page type and the caller's extra string in
     * slot 14.
     */
    override fun onSearchCompleted(sessionId: String, trackingPageType: String, extra: String?) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(currentLocationTappedEvent)
                .setValue(sessionId)
                .setExtra(trackingPageType)
                .putParam(14, extra)
                .build()
        )
    }

    /**
     * Logs preLoadedResultsTappedEvent for a tapped pre-loaded location. Unlike the map events,
     * zomatoLocation here is non-null, so addressId, locationId and poiId are read directly. Place
     * fields are still read through place?.
     */
    override fun onZomatoLocationWithType(
        zomatoLocation: ZomatoLocation,
        identifier: String,
        locationTypeId: Int,
        sessionId: String,
        trackingPageType: String,
        flag: Boolean?,
        extra: String?
    ) {
        // Slot 10 holds the nullable flag passed through booleanToString, and slots 11–12 hold the
        // identifier and location type id. Slot 13 is not set on this event.
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(preLoadedResultsTappedEvent)
                .setValue(sessionId)
                .setExtra(trackingPageType)
                .setSource(zomatoLocation.place?.placeId.orEmpty())
                .putParam(7, zomatoLocation.place?.placeType.orEmpty())
                .putParam(8, zomatoLocation.addressId.toString().orEmpty())
                .putParam(9, zomatoLocation.locationId.toString().orEmpty())
                .putParam(10, flag.booleanToString())
                .putParam(11, identifier)
                .putParam(12, locationTypeId.toString())
                .putParam(14, extra)
                .putParam(16, zomatoLocation.poiId.toString())
                .build()
        )
    }

    /**
     * Chooses between two events from result.isSuccess. Both share value, extra, source and slot
     * 7, so filters on those work across outcomes. The flag argument is not sent.
     */
    override fun onSearchModelSelected(
        result: SearchResult,
        extra: String?,
        sessionId: String,
        trackingPageType: String,
        flag: Boolean?
    ) {
        // On success, slot 8 holds the result count as a string; for example, 5 results become
        // "5".
        if (result.isSuccess) {
            JumboTracker.logEventDefault(
                OrderAnalytics.createBaseBuilder()
                    .setEventName(searchSuccessEvent)
                    .setValue(sessionId)
                    .setExtra(trackingPageType)
                    .setSource(result.query)
                    .putParam(7, extra)
                    .putParam(8, result.resultCount.toString())
                    .build()
            )
        } else {
            // On failure, slot 8 holds the error message instead of a count and slot 9 holds the
            // error code. Readers of slot 8 must therefore check the event name first.
            JumboTracker.logEventDefault(
                OrderAnalytics.createBaseBuilder()
                    .setEventName(searchFailedEvent)
                    .setValue(sessionId)
                    .setExtra(trackingPageType)
                    .setSource(result.query)
                    .putParam(7, extra)
                    .putParam(8, result.errorMessage)
                    .putParam(9, result.errorCode)
                    .build()
            )
        }
    }

    /**
     * Logs searchResultsTappedEvent for a result from a live query. Position is the row and
     * sectionPosition is the section, in slots 7 and 14.
     */
    override fun onZomatoLocationSelected(
        zomatoLocation: ZomatoLocation,
        query: String,
        position: Int,
        sectionPosition: Int,
        sessionId: String,
        trackingPageType: String,
        flag: Boolean?
    ) {
        // Slot 17 joins title and subtitle with ";;", so "A" and "B" become "A;;B". Splitting that
        // value on ";;" recovers both parts unless a title itself contains ";;".
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(searchResultsTappedEvent)
                .setValue(sessionId)
                .setExtra(trackingPageType)
                .setSource(query)
                .putParam(7, position.toString())
                .putParam(8, zomatoLocation.place?.placeId.orEmpty())
                .putParam(9, zomatoLocation.place?.placeType.orEmpty())
                .putParam(10, zomatoLocation.place?.placeCellId.orEmpty())
                .putParam(12, zomatoLocation.entityId.toString())
                .putParam(13, zomatoLocation.entityType)
                .putParam(14, sectionPosition.toString())
                .putParam(15, zomatoLocation.locationType)
                .putParam(17, "${zomatoLocation.displayTitle};;${zomatoLocation.displaySubtitle}")
                .build()
        )
    }

    /**
     * Sends addAddressTappedEvent with just the session id and the extra string in slot 14.
     */
    override fun onSearchQuerySubmitted(sessionId: String, extra: String?) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(addAddressTappedEvent)
                .setValue(sessionId)
                .putParam(14, extra)
                .build()
        )
    }

    /**
     * Reports GPS status. Source is "lat,lng" and slots 7–8 hold the fix time and accuracy. Every
     * field falls back to an empty string when location is null, so a missing fix still logs an
     * event.
     */
    override fun onCurrentLocationFound(location: Location?, sessionId: String, trackingPageType: String) {
        // Location.time is the platform's fix timestamp in milliseconds, sent here as its decimal
        // string.
        val time = location?.time?.toString() ?: ""
        val accuracy = location?.accuracy?.toString() ?: ""

        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(currentLocationGpsStatusEvent)
                .setValue(sessionId)
                .setExtra(trackingPageType)
                .setSource(location?.run { "$latitude,$longitude" } ?: "")
                .putParam(7, time)
                .putParam(8, accuracy)
                .build()
        )
    }

    /**
     * Tracking for this callback is handed entirely to OrderAnalytics.trackSavedAddressEdit;
     * nothing is built here.
     */
    override fun onLocationResult(zomatoLocation: ZomatoLocation, sessionId: String) {
        OrderAnalytics.trackSavedAddressEdit(zomatoLocation, sessionId)
    }

    /**
     * The only handler built with createLocationBuilder instead of createBaseBuilder. It sends
     * pageViewedEvent with resId in slot 13 and the search source's source string, or null, in
     * slot 14.
     */
    override fun onSearchSourceSelected(sessionId: String, resId: String, source: LocationSearchSource?) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createLocationBuilder()
                .setEventName(pageViewedEvent)
                .setValue(sessionId)
                .putParam(13, resId)
                .putParam(14, source?.source)
                .build()
        )
    }

    /**
     * Hands off to OrderAnalytics.trackSavedAddressDelete; no event is built in this class.
     */
    override fun onLocationSaved(zomatoLocation: ZomatoLocation, sessionId: String) {
        OrderAnalytics.trackSavedAddressDelete(zomatoLocation, sessionId)
    }

    /**
     * Logs addAddressApiSuccessEvent from the saved UserAddress. The extra template reads lng
     * safely, so a null lng produces the text "null,null" rather than an empty string. Slots 13–14
     * carry the address's own coordinates, which can differ from lng.
     */
    override fun onAddressSelected(sessionId: String, userAddress: UserAddress, lng: LatLng?, integer: Int?) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(addAddressApiSuccessEvent)
                .setValue(sessionId)
                .setExtra("${lng?.latitude},${lng?.longitude}")
                .setSource(userAddress.place?.placeId.orEmpty())
                .putParam(7, userAddress.place?.placeType.orEmpty())
                .putParam(8, userAddress.place?.placeCellId.orEmpty())
                .putParam(9, userAddress.place.isO2Serviceablity.booleanToString())
                .putParam(10, userAddress.id.toString())
                .putParam(11, userAddress.entityId.toString())
                .putParam(12, userAddress.entityType.toString())
                .putParam(13, userAddress.latitude.toString())
                .putParam(14, userAddress.longitude.toString())
                .putParam(16, integer.toString())
                .build()
        )
    }

    /**
     * Logs addAddressApiFailedEvent. Like onAddressSelected, extra is built by string template, so
     * a null lng gives "null,null"; the flow goes in slot 8.
     */
    override fun onLatLngSelected(sessionId: String, lng: LatLng?, flow: String, source: String?, extra: String?) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(addAddressApiFailedEvent)
                .setValue(sessionId)
                .setExtra("${lng?.latitude},${lng?.longitude}")
                .setSource(source)
                .putParam(7, extra)
                .putParam(8, flow)
                .build()
        )
    }

    /**
     * Maps the type string to a geocode-prompt event, then sends the builder directly with .send()
     * instead of going through JumboTracker.logEventDefault.
     */
    override fun onCurrentLocationSelected(
        type: String,
        flag: Boolean,
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?
    ) {
        // Only "impression" and "click" select a named event. Any other type leaves the event name
        // empty, and the builder is still sent.
        val eventName = when (type) {
            "impression" -> geocodePromptShownEvent
            "click" -> geocodePromptTappedEvent
            else -> ""
        }

        // Slot 9 encodes flag explicitly as "1" or "0" rather than through booleanToString.
        OrderAnalytics.createBaseBuilder()
            .setEventName(eventName)
            .setValue(sessionId)
            .setExtra("${lng?.latitude},${lng?.longitude}")
            .setSource(location?.place?.placeId.orEmpty())
            .putParam(7, location?.place?.placeType.orEmpty())
            .putParam(8, location?.place?.placeCellId.orEmpty())
            .putParam(9, if (flag) "1" else "0")
            .send()
    }

    /**
     * Sends onAddAddressEvent for a device location fetch. Extra and source hold the cached and
     * success flags. Slot 7 is "lat,lng,accuracy", for example "10.0,20.0,15.0", or empty when
     * location is null.
     */
    override fun onLocationFetched(sessionId: String, location: Location?, isCached: Boolean, isSuccess: Boolean) {
        JumboTracker.logEventDefault(
            OrderAnalytics.createBaseBuilder()
                .setEventName(onAddAddressEvent)
                .setValue(sessionId)
                .setExtra(isCached.booleanToString())
                .setSource(isSuccess.booleanToString())
                .putParam(7, location?.run { "$latitude,$longitude,$accuracy" } ?: "")
                .build()
        )
    }

    /**
     * Sends mapPagePromptImpressionEvent through the builder's own send(), like
     * onCurrentLocationSelected. Unlike that handler, it uses a fixed event name whatever the
     * type.
     */
    override fun onPlaceSelected(
        type: String,
        text: String,
        sessionId: String,
        lng: LatLng?,
        location: ZomatoLocation?,
        position: Int,
        flow: String
    ) {
        // Slots 9–12 carry flow, position, type and text. Slots 7–8 reuse the place fields, and a
        // null location leaves them as orEmpty's result.
        OrderAnalytics.createBaseBuilder()
            .setEventName(mapPagePromptImpressionEvent)
            .setValue(sessionId)
            .setExtra("${lng?.latitude},${lng?.longitude}")
            .setSource(location?.place?.placeId.orEmpty())
            .putParam(7, location?.place?.placeType.orEmpty())
            .putParam(8, location?.place?.placeCellId.orEmpty())
            .putParam(9, flow)
            .putParam(10, position.toString())
            .putParam(11, type)
            .putParam(12, text)
            .send()
    }
}
