/*
 * Drives the Google map that shows search results: it puts one tinted pin on the map for each
 * restaurant card, keeps one pin marked as selected, draws a route polyline, and moves the camera
 * to the user, to a given entity or to fit the pins. attachMapFragment starts getMapAsync, and map
 * stays null until onMapReady runs, so map calls made before then do nothing through the safe
 * calls. addMarkers stores each card as its marker's tag and in markersByCard, so marker clicks
 * and focusCard both go through updateSelectedMarker, which swaps pin icons. requestLocation
 * registers this object with LocationKit, and the listener removes itself after the first location
 * or address update. The MapState LiveData is kept apart from the map and only carries state to
 * observers.
 */
package com.library.zomato.ordering.searchv14

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Handler
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationListener2
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.searchv14.viewmodels.MapState
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.permission.PermissionHelper
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SearchMapController : LocationListener2 {
    interface SearchMapListener {
        fun onCardClicked(card: SimpleRestaurantCardType1)
        fun onCameraMoveStarted2()
    }

    companion object {
        /**
         * Finds the great-circle midpoint of two coordinates, not the plain average of their
         * degrees. For example, (0, 0) and (0, 90) give dLng = π/2, bx = 0 and by = 1, so meanLat
         * = atan2(0, √2) = 0 and meanLng = 0 + atan2(1, 1) = π/4, which is (0, 45).
         */
        fun computeMidpoint(latLng1: LatLng, latLng2: LatLng): LatLng {
            val lat1 = latLng1.latitude
            val lng1 = latLng1.longitude
            val lat2 = latLng2.latitude
            val lng2 = latLng2.longitude
            val dLng = Math.toRadians(lng2 - lng1)

            val lat1Rad = Math.toRadians(lat1)
            val lat2Rad = Math.toRadians(lat2)
            val lng1Rad = Math.toRadians(lng1)

            val bx = cos(lat2Rad) * cos(dLng)
            val by = cos(lat2Rad) * sin(dLng)
            val meanLat = atan2(
                sin(lat1Rad) + sin(lat2Rad),
                sqrt((cos(lat1Rad) + bx) * (cos(lat1Rad) + bx) + by * by)
            )
            val meanLng = lng1Rad + atan2(by, cos(lat1Rad) + bx)

            println("${Math.toDegrees(meanLat)} ${Math.toDegrees(meanLng)}")
            return LatLng(Math.toDegrees(meanLat), Math.toDegrees(meanLng))
        }
    }

    private var mapFragment: SupportMapFragment? = null
    private var map: GoogleMap? = null
    private var listener: SearchMapListener? = null
    /**
     * A camera gesture sets this to true, and while it is true a location update does not move the
     * camera. requestLocation sets it back to false.
     */
    private var followingUser: Boolean = false
    /**
     * The one marker that currently shows the enlarged selected pin, or null when no marker is
     * selected.
     */
    private var selectedMarker: Marker? = null
    private var routePolyline: Polyline? = null
    private var mapPadding: Int = 0
    private val mapStateLiveData: MutableLiveData<MapState> = MutableLiveData()
    /**
     * Maps each card to its marker so focusCard can find a pin. The key uses the card's equals and
     * hashCode, so an equal card added again replaces the earlier entry.
     */
    private val markersByCard: MutableMap<SimpleRestaurantCardType1, Marker> = HashMap()
    /**
     * Runs the delayed camera move in updateSelectedMarker. Because it is shared, a new selection
     * can cancel a move that is still pending.
     */
    private val handler = Handler()

    fun attachMapFragment(mapFragment: SupportMapFragment, location: ZomatoLocation?) {
        this.mapFragment = mapFragment
        setupMap(location)
    }

    /**
     * Drops every reference to the map and the fragment and stops location updates. After this,
     * map calls do nothing until attachMapFragment is called again.
     */
    fun release() {
        mapFragment = null
        map = null
        markersByCard.clear()
        selectedMarker = null
        routePolyline = null
        LocationKit.instance.removeLocationListener(this)
    }

    private fun setupMap(zomatoLocation: ZomatoLocation?) {
        mapFragment?.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                map = googleMap
                map?.run {
                    mapType = GoogleMap.MAP_TYPE_NORMAL
                    // All gestures are turned off first and then scroll, zoom, tilt and rotate are
                    // turned back on. Each later call overrides the first one, so this order is
                    // what leaves those four gestures enabled.
                    uiSettings?.setAllGesturesEnabled(false)
                    uiSettings?.setZoomControlsEnabled(false)
                    uiSettings?.setTiltGesturesEnabled(true)
                    uiSettings?.setRotateGesturesEnabled(true)
                    uiSettings?.setCompassEnabled(false)
                    uiSettings?.setMyLocationButtonEnabled(false)
                    uiSettings?.setScrollGesturesEnabled(true)
                    uiSettings?.setZoomGesturesEnabled(true)
                    uiSettings?.setMapToolbarEnabled(false)

                    setMapPadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_12))
                    enableMyLocation()
                    setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            mapFragment?.context,
                            R.raw.style_json
                        )
                    )
                    // A marker's tag is its card, set in addMarkers. Returning false lets the map
                    // also run its default click handling after the selection is updated.
                    setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                        override fun onMarkerClick(marker: Marker): Boolean {
                            val image =
                                marker.getTag() as? SimpleRestaurantCardType1
                            if (image != null) {
                                listener?.onCardClicked(image)
                            }
                            updateSelectedMarker(false, marker)
                            return false
                        }
                    })
                    setOnCameraMoveStartedListener(object :
                        GoogleMap.OnCameraMoveStartedListener {
                        override fun onCameraMoveStarted(reason: Int) {
                            // Only camera moves made by the user count here. Moves started by
                            // animateCamera or moveCamera in this class do not set followingUser.
                            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                                followingUser = true
                                listener?.onCameraMoveStarted2()
                            }
                        }
                    })
                }
                // Without animation the camera jumps to the entity at the default zoom of 14.25
                // with a 45° tilt, once the map exists.
                zomatoLocation?.let { animateToLatLng(it.entityLatitude, it.entityLongitude) }
            }
        })
    }

    /**
     * Called both when the map becomes ready and on each location update, so the my-location layer
     * turns on once fine-location permission has been granted.
     */
    private fun enableMyLocation() {
        if(mapFragment?.activity!=null) {
            if (ContextCompat.checkSelfPermission(
                    mapFragment?.activity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                map?.setMyLocationEnabled(true)
            }
        }
    }

    /**
     * Fits the camera to the box around all the given points. Optionally it then tilts to 45°
     * while keeping the resulting target and zoom.
     */
    private fun zoomToBounds(boundCoordinates: List<LatLng>, tiltAfter: Boolean) {
        if (boundCoordinates.isEmpty()) return
        // The values start at opposite extremes so that the first coordinate sets both the minimum
        // and the maximum. For example, (10, 20) and (12, 18) give the corners NE (12, 20) and SW
        // (10, 18).
        var minLat = Integer.MAX_VALUE.toDouble()
        var maxLat = Integer.MIN_VALUE.toDouble()
        var minLon = Integer.MAX_VALUE.toDouble()
        var maxLon = Integer.MIN_VALUE.toDouble()

        boundCoordinates.forEach { coordinate: LatLng ->
            maxLat = Math.max(coordinate.latitude, maxLat)
            minLat = Math.min(coordinate.latitude, minLat)
            maxLon = Math.max(coordinate.longitude, maxLon)
            minLon = Math.min(coordinate.longitude, minLon)
        }

        val bounds = LatLngBounds.Builder()
            .include(LatLng(maxLat, maxLon))
            .include(LatLng(minLat, minLon))
            .build()
        map?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                ResourceUtils.getDimensionPixelOffset(R.dimen.map_padding)
            ),
            300,
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    if (tiltAfter) {
                        map?.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(map?.getCameraPosition()?.target)
                                    .zoom(
                                        map?.getCameraPosition()?.zoom
                                            ?: 14.25f
                                    )
                                    .tilt(45f)
                                    .build()
                            )
                        )
                    }
                }

                // When the fit is interrupted, no tilt is applied.
                override fun onCancel() {}
            })
    }

    /**
     * Items that are not SimpleRestaurantCardType1, or that lack map data or coordinates, are
     * skipped. The camera is only refit when includeRoute is true, and then the route's own points
     * are included in the bounds.
     */
    fun addMarkers(
        markers: List<UniversalRvData>,
        includeRoute: Boolean = false,
        tiltAfter: Boolean = false
    ) {
        val points: MutableList<LatLng> = mutableListOf()
        markers.forEach {
            val card = it as? SimpleRestaurantCardType1
            val mapData = card?.mapData
            val markerData = mapData?.marker
            val lat = markerData?.latitude
            val lon = markerData?.longitude
            if (card != null && mapData != null && lat != null && lon != null) {
                val latLng = LatLng(lat, lon)
                val marker = map?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(createPinIcon(mapData, false))
                )
                // The tag is the same object as the card, and clicks and clearSelection read it
                // back as a card.
                marker?.tag = it
                marker?.let {
                    markersByCard[card] = it
                }
                points.add(latLng)
            }
        }
        if (includeRoute) {
            // This reads routePolyline before drawPolyline replaces it. The old polyline is removed
            // from the map before the new one is added.
            val polylinePoints = routePolyline?.points
            polylinePoints?.let {
                clearPolyline()
                drawPolyline(it)
                points.addAll(it)
            }
            zoomToBounds(points, tiltAfter)
        }
    }

    /**
     * Turns screen pixel points into map coordinates using the current projection. It returns null
     * if the input is null or the map is not ready yet.
     */
    fun toLatLngs(points: List<Point>?): List<LatLng>? {
        return points?.let { l ->
            map?.projection?.let { projection -> l.map { projection.fromScreenLocation(it) } }
        }
    }

    /**
     * Sets routePolyline to the new line without removing any earlier one, so callers that replace
     * a route call clearPolyline first, as addMarkers does.
     */
    fun drawPolyline(points: List<LatLng>?) {
        points ?: return
        routePolyline = map?.addPolyline(
            PolylineOptions().addAll(points).clickable(false)
                .color(ResourceUtils.getColor(R.color.color_red))
                .width(ResourceUtils.getDimension(R.dimen.sushi_spacing_micro))
        )
    }

    fun clearPolyline() {
        routePolyline?.remove()
        routePolyline = null
    }

    /**
     * Returns 11 points along the edges of the visible area. They go clockwise from near the NE
     * corner: down the east side, west along the south side, up the west side, and east along the
     * north side, ending at northMid. The corners themselves are not included. It returns an empty
     * list when the map or its projection is not available.
     */
    fun getVisibleBoundsOutline(): List<LatLng> {
        return map?.projection?.visibleRegion?.latLngBounds?.let {

            val northEast = it.northeast
            val southWest = it.southwest
            val northWest = LatLng(it.northeast.latitude, it.southwest.longitude)
            val southEast = LatLng(it.southwest.latitude, it.northeast.longitude)
            val eastMid = computeMidpoint(northEast, southEast)
            val southMid = computeMidpoint(southWest, southEast)
            val westMid = computeMidpoint(northWest, southWest)
            val northMid = computeMidpoint(northWest, northEast)

            listOf(
                computeMidpoint(northEast, eastMid),
                eastMid,
                computeMidpoint(eastMid, southEast),
                computeMidpoint(southEast, southMid),
                southMid,
                computeMidpoint(southMid, southWest),
                computeMidpoint(southWest, westMid),
                westMid,
                computeMidpoint(westMid, northWest),
                computeMidpoint(northWest, northMid),
                northMid,
            )
        } ?: kotlin.collections.emptyList()
    }

    fun setMapState(mapState: MapState) {
        // postValue hands the value over asynchronously, so a getMapState call made right after
        // this can still return the old state.
        mapStateLiveData.postValue(mapState)
    }

    fun getMapState(): MapState = mapStateLiveData.value ?: MapState.DEFAULT

    fun observeMapState(observer: Observer<MapState>) {
        // The observer is not tied to any lifecycle and stays registered regardless of the
        // fragment.
        mapStateLiveData.observeForever(observer)
    }

    /**
     * Permission is requested if it is missing. Otherwise a single location update is requested
     * through LocationKit. Both paths do nothing when the fragment or its activity is gone.
     */
    fun requestLocation() {
        followingUser = false
        if(mapFragment==null) return
        if(mapFragment?.activity==null) return

        if(!LocationKit.isLocationPermissionGranted()) {
            PermissionHelper.requestLocationPermission(mapFragment?.activity!!)
        } else {
            LocationKit.instance.addLocationListener(this)
            LocationKit.instance.onActivityStarted(mapFragment?.activity!!)
        }
    }

    /**
     * Only the first update is used: the listener is removed right after it, so a later move needs
     * another requestLocation call. When animated, the camera move ends by calling
     * onCameraMoveStarted2.
     */
    override fun onLocationChanged(location: Location) {
        enableMyLocation()
        if (!followingUser) {
            animateToLatLng(location.latitude, location.longitude, animate = true)
        }
        LocationKit.instance.removeLocationListener(this)
    }

    override fun onAddressUpdated(address: String?) {
        LocationKit.instance.removeLocationListener(this)
    }

    fun setListener(listener: SearchMapListener) {
        this.listener = listener
    }

    /**
     * map.clear also removes the route polyline from the map along with the markers.
     */
    fun clearMarkers() {
        markersByCard.clear()
        map?.clear()
        selectedMarker = null
    }

    /**
     * Does nothing for a card that addMarkers never placed, or that was removed by clearMarkers.
     */
    fun focusCard(id: SimpleRestaurantCardType1, animate: Boolean) {
        markersByCard[id]?.let {
            updateSelectedMarker(animate, it)
        }
    }

    /**
     * Puts the previously selected pin back to its plain icon and leaves no marker selected.
     */
    fun clearSelection() {
        val previousMapData = (selectedMarker?.tag as? SimpleRestaurantCardType1)?.mapData
        if (previousMapData != null) {
            selectedMarker?.setIcon(createPinIcon(previousMapData, false))
        }
        selectedMarker = null
    }


    /**
     * Does nothing when the marker is already selected or its tag has no map data. Otherwise the
     * old pin goes back to plain, the new one is enlarged, and, if animate is true, the camera
     * pans to it after 600 ms while keeping the current zoom and tilt. Any earlier pending pan is
     * cancelled first.
     */
    private fun updateSelectedMarker(animate: Boolean, marker: Marker?) {
        val card = marker?.tag as? SimpleRestaurantCardType1
        val mapData = card?.mapData
        val previousSelectedCard = (selectedMarker?.tag as? SimpleRestaurantCardType1)
        val previousSelectedMapData = previousSelectedCard?.mapData
        if (marker != selectedMarker && mapData != null) {
            if (previousSelectedMapData != null) {
                selectedMarker?.setIcon(createPinIcon(previousSelectedMapData, false))
            }
            marker?.setIcon(createPinIcon(mapData, true))
            selectedMarker = marker
            if (animate) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val currentZoom =
                            map?.cameraPosition?.zoom ?: 14.25f
                        val currentTilt =
                            map?.cameraPosition?.tilt ?: 45f
                        map?.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(marker?.getPosition())
                                    .zoom(currentZoom)
                                    .tilt(currentTilt)
                                    .build()
                            ),
                            300,
                            null
                        );
                    }
                }, 600)
            }
        }
    }

    fun getZoom(): Float? {
        val currentZoom = map?.cameraPosition?.zoom
        return currentZoom
    }

    /**
     * Inflates the pin layout again on every call, binds the tag text and tints the pin with the
     * tag color, falling back to black. IconGenerator then renders the view on a transparent
     * background into a bitmap. A selected pin has both image views enlarged. Without an activity
     * there is no context to inflate with, so the view step is skipped.
     */
    private fun createPinIcon(data: MapData, showBackground: Boolean): BitmapDescriptor {
        val context = mapFragment?.activity ?: return BitmapDescriptorFactory.fromBitmap(null)
        val markerView = LayoutInflater.from(context)
            .inflate(R.layout.layout_map_search_pin, null, false)
        val textView =
            markerView.findViewById<ZTextView>(R.id.pin_text_view)
        val tagText = data.marker?.tag?.tagText
        textView.bindTextData(tagText)
        val imageView =
            markerView.findViewById<ImageView>(R.id.pin_image_view)
        val colorData: ColorData? = data.marker?.tag?.tagColorData
        ImageViewCompat.setImageTintList(
            imageView,
            ColorStateList.valueOf(
                ViewUtils.getColorOrDefault(
                    context,
                    colorData,
                    ResourceUtils.getColor(R.color.sushi_black)
                )
            )
        )
        if (showBackground) {
            val image =
                markerView.findViewById<ZImageView>(R.id.pin_image_view_background)
            var params = image.getLayoutParams()
            params.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
            params.height = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_44)
            image.setLayoutParams(params)
            val image2 =
                markerView.findViewById<ZImageView>(R.id.pin_image_view)
            params = image2.getLayoutParams()
            params.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
            params.height = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_44)
            image2.setLayoutParams(params)
        }
        val iconGen = IconGenerator(context)
        iconGen.setBackground(ColorDrawable(ResourceUtils.getColor(R.color.color_transparent)))
        iconGen.setContentView(markerView)
        return BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon())
    }

    /**
     * Moves the camera to the point with a 45° tilt and the given zoom. An animated move takes 300
     * ms and calls onCameraMoveStarted2 when it finishes. A move that is not animated jumps at
     * once and calls nothing.
     */
    private fun animateToLatLng(
        lat: Double, lng: Double,
        zoom: Float = 14.25f,
        animate: Boolean = false
    ) {
        val latLng = LatLng(lat, lng)
        val camera =
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(latLng)
                    .zoom(zoom)
                    .tilt(45f)
                    .build()
            )
        if (animate) {
            map?.animateCamera(camera, 300, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    listener?.onCameraMoveStarted2()
                }

                override fun onCancel() {}
            })
        } else {
            map?.moveCamera(camera)
        }
    }

    /**
     * The left and right padding stay at the fixed 12-unit dimension and only the top and bottom
     * padding change. The value is stored even if the map is not ready yet, so getMapPadding
     * always reports the last request.
     */
    fun setMapPadding(padding: Int) {
        val dp12 = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_12)
        map?.setPadding(dp12, padding, dp12, padding)
        mapPadding = padding
    }

    fun getMapPadding(): Int {
        return mapPadding
    }

    /**
     * Animates to the current target and zoom without setting tilt or bearing, so both go back to
     * the builder's default of zero.
     */
    fun recenterMap(){
        val currentZoom = map?.cameraPosition?.zoom ?: 14.25f
        map?.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(map?.getCameraPosition()?.target)
                    .zoom(currentZoom)
                    .build()
            ),
            300,
            null
        );
    }

}
