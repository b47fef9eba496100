/*
 * Shows a delivery map with restaurant, customer and rider markers, a route polyline and a
 * customer accuracy circle, and animates the rider along the route. The map arrives asynchronously
 * in onMapReady, which stores googleMap, clears all state and applies the map settings and style;
 * most other methods use googleMap and need that to have happened first. Callers pass marker data
 * through the show methods and the encoded route through drawEncodedRoute, then call
 * fitCameraToMarkers, which frames the camera and, through addRoutePoint, starts
 * moveRiderAlongRoute. Each rider update builds a ValueAnimator whose update listener moves and
 * rotates the rider marker segment by segment, and animationCount lets a newer run cancel an older
 * one.
 */
package com.library.zomato.ordering.crystalrevolution.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystal.data.MapAnimator
import com.library.zomato.ordering.crystal.v4.view.CrystalMapView
import com.library.zomato.ordering.crystal.view.ZMapSupportFragment
import com.library.zomato.ordering.crystalrevolution.data.MapPathData
import com.library.zomato.ordering.crystalrevolution.data.MarkerData
import com.library.zomato.ordering.crystalrevolution.data.PathType
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.tags.Tag
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.setRoundedBackgroundShape
import com.zomato.zdatakit.permission.PermissionHelper
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CrystalMapFragment : ZMapSupportFragment(), OnMapReadyCallback {
    /**
     * Set only in onMapReady. Members that read it without an isMapReady check throw if they are
     * called before the map callback has arrived.
     */
    private lateinit var googleMap: GoogleMap
    private var restaurantMarker: Marker? = null
    private var customerMarker: Marker? = null
    private var riderMarker: Marker? = null
    private var restaurantData: MarkerData? = null
    private var customerData: MarkerData? = null
    private var currentLocationData: MarkerData? = null
    private var riderData: MarkerData? = null
    private var tagData: TagData? = null
    private var routePolyline: Polyline? = null
    /**
     * Number of rider animations started but not yet finished or cancelled. It goes up in
     * moveRiderAlongRoute and down on the final frame, on a superseded frame, or when a running
     * animator is stopped, so a value above 1 means a newer run exists.
     */
    private var animationCount = 0
    /**
     * The rider animation currently in use; each moveRiderAlongRoute call after the first replaces
     * it with a new 0..1 animator.
     */
    private var animator: ValueAnimator = ValueAnimator()
    /**
     * Cumulative breakpoints for routeSegments, compared against the animator's 0..1 fraction; it
     * is rebuilt from routeSegments so both lists have the same length.
     */
    private var pathDistances: List<Double> = ArrayList()
    /**
     * True until the camera has framed the markers once; resetState sets it back so the next
     * framing jumps instead of animating.
     */
    private var firstCameraMove = true
    private var interpolatedPath: List<LatLng> = ArrayList()
    /**
     * Points the rider marker walks through during the current animation, from its old position
     * towards the new one.
     */
    private var routeSegments: List<LatLng> = ArrayList()
    /**
     * Route that rider positions are snapped against; it is taken from decodedPolyline on the
     * first update and again whenever the rider has strayed or updates are stale.
     */
    private var routePoints: List<LatLng>? = null
    /**
     * Counts rider updates; only the very first one places the marker without animating.
     */
    private var updateCount = 0
    private var mapPathData: MapPathData? = null
    private var animationListener: CrystalMapView.ResetListener? = null
    private var mapLoadedListener: CrystalMapView.ClearListener? = null
    private var accuracyCircle: Circle? = null
    /**
     * Latest route decoded in drawEncodedRoute, kept so that the rider logic can reset routePoints
     * to it.
     */
    private var decodedPolyline: List<LatLng> = ArrayList()
    /**
     * One drawable shared by every info window render and handed to setRoundedBackgroundShape.
     */
    private var markerBackground: GradientDrawable = GradientDrawable()
    private var cache: HashMap<Any, Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The map is requested before the view is created; googleMap stays uninitialized until
        // onMapReady runs.
        getMapAsync(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The camera starts at LocationKit's coordinates until the markers are framed.
        val location = com.google.android.gms.maps.model.LatLng(
            LocationKit.instance.latitude,
            LocationKit.instance.longitude
        )
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location))
        setupMap(googleMap)
    }

    fun isMapReady(): Boolean {
        return this::googleMap.isInitialized
    }

    private fun setupMap(googleMap: com.google.android.gms.maps.GoogleMap) {
        googleMap.setInfoWindowAdapter(MarkerInfoWindowAdapter())
        // Returning true consumes every marker click, so the map's default centering and info
        // window do not happen; any click only shows the rider's tag window, and only when tagData
        // is set.
        googleMap.setOnMarkerClickListener { marker ->
            if (tagData != null) riderMarker?.showInfoWindow()
            true
        }

        // configureMap can apply UI settings now because googleMap was assigned before setupMap
        // was called.
        configureMap(googleMap)
        // Clears any markers, route, tag and location state left from before the map was ready.
        resetState()
        restoreDragListener()

        applyMapStyle(googleMap)

        // Forwards the map's loaded event to whichever listener setMapLoadedListener last stored,
        // if any.
        googleMap.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                mapLoadedListener?.onMapLoaded()
            }
        })

        googleMap.uiSettings.isRotateGesturesEnabled = false
    }

    private fun applyMapStyle(googleMap: com.google.android.gms.maps.GoogleMap) {
        try {
            // When the style resource fails to load or apply, the exception is logged and the map
            // keeps its default style.
            val style: MapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                requireActivity(),
                R.raw.style_json
            )
            googleMap.setMapStyle(style)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }


    /**
     * Frames the current markers, route and location; this is also where the rider animation is
     * started, through addRoutePoint.
     */
    fun fitCameraToMarkers() {
        zoomToBounds(
            customerData,
            riderData,
            restaurantData,
            currentLocationData,
            mapPathData,
            riderMarker,
            customerMarker,
            restaurantMarker
        )
    }

    private fun configureMap(googleMap: com.google.android.gms.maps.GoogleMap) {
        googleMap.mapType = com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL
        configureUiSettings()
        googleMap.isIndoorEnabled = false
        googleMap.isTrafficEnabled = false
        // Reserves the bottom half of the screen, so on a 2000 px tall screen the bottom padding
        // is 1000 px and framed content sits in the upper half.
        googleMap.setPadding(0, 0, 0, (0.50 * ViewUtils.getScreenHeight()).toInt())
        googleMap.setMinZoomPreference(10f)
    }

    /**
     * Removes every marker, the route, the tag and the location layer, and the first camera move
     * jumps again afterwards.
     */
    fun resetState() {
        clearRiderMarker()
        clearRestaurantMarker()
        clearCustomerMarker()
        clearMapPath()
        clearTagData()
        clearCurrentLocation()
        firstCameraMove = true
    }

    fun drawEncodedRoute(encodedPolyline: String, type: PathType) {
        // Stored for later rider updates whatever the path type is.
        decodedPolyline = MapHelper.decodePolyline(encodedPolyline)
        when (type) {
            PathType.SOLID_ANIMATION -> {
                // The route is handed to MapAnimator only when a polyline exists and is hidden;
                // the plain polyline is then updated either way.
                if (routePolyline != null && !routePolyline!!.isVisible) MapAnimator.getInstance().animateRoute(
                    googleMap,
                    decodedPolyline
                )
                updatePolyline(decodedPolyline)
            }
            else -> MapAnimator.getInstance().removeAll()
        }
        // With MapHelper enabled, an empty route or an already visible polyline is left as is, so
        // points trimmed during the snapped rider animation are not replaced; otherwise the
        // decoded route is drawn.
        if (MapHelper.enabled && (decodedPolyline.isEmpty() || (routePolyline != null && routePolyline!!.isVisible))){
        } else {
            updatePolyline(decodedPolyline)
        }
    }

    private fun updatePolyline(path: List<LatLng>){
        // An empty path keeps whatever line is already drawn.
        if (path.isEmpty()) return
        // The polyline is created lazily and only while the fragment is attached; when detached,
        // routePolyline stays null and the later calls do nothing.
        if (routePolyline == null && activity != null)
            routePolyline = googleMap.addPolyline(buildPolylineOptions(PolyUtil.decode("")))
        routePolyline?.points = path
        routePolyline?.isVisible = true
    }

    /**
     * Setting routePolyline to null makes the next updatePolyline create a fresh polyline.
     */
    fun clearRoute() {
        routePolyline?.remove()
        routePolyline?.isVisible = false
        routePolyline = null
    }

    private fun buildPolylineOptions(
        coordinates: List<com.google.android.gms.maps.model.LatLng>
    ): PolylineOptions {
        // Draws an 8 px line in the sushi_blue_500 colour.
        return PolylineOptions().addAll(coordinates).width(8f)
            .color(ContextCompat.getColor(requireContext(), R.color.sushi_blue_500))
    }

    fun showRestaurantMarker(
        restaurant: MarkerData,
        iconBitmap: Bitmap? = null
    ) {
        this.restaurantData = restaurant
        // An existing restaurant marker is only moved; its title and icon are kept from the first
        // call. Null coordinates become 0.0, which keeps a new marker hidden and out of the camera
        // bounds.
        if (restaurantMarker != null) {
            restaurantMarker?.position = com.google.android.gms.maps.model.LatLng(
                restaurant.latitude ?: 0.0,
                restaurant.longitude ?: 0.0
            )
        } else {
            val markerView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_marker_maps,
                null,
                false
            )
            restaurantMarker = addMarkerToMap(
                markerView,
                restaurant.infoTitle?.text,
                ContextCompat.getColor(requireContext(), R.color.sushi_absolute_black),
                ContextCompat.getColor(requireContext(), R.color.color_white),
                ContextCompat.getDrawable(requireContext(), R.drawable.pin_rest),
                com.google.android.gms.maps.model.LatLng(
                    restaurant.latitude ?: 0.0,
                    restaurant.longitude ?: 0.0
                ),
                iconBitmap,
                0.5f,
                0.5f,
                false
            )
        }
    }

    fun showCustomerMarker(
        customer: MarkerData,
        iconBitmap: Bitmap? = null
    ) {
        this.customerData = customer
        // Only a visible customer marker is moved; when none exists or it is hidden, a new marker
        // is added and stored in customerMarker.
        if (customerMarker?.isVisible == true) {
            customerMarker?.position = com.google.android.gms.maps.model.LatLng(
                customer.latitude ?: 0.0,
                customer.longitude ?: 0.0
            )
        } else {
            val markerView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_marker_maps,
                null,
                false
            )
            customerMarker = addMarkerToMap(
                markerView,
                customer.infoTitle?.text ?: "",
                ContextCompat.getColor(requireContext(), R.color.sushi_absolute_black),
                ContextCompat.getColor(requireContext(), R.color.color_white),
                ContextCompat.getDrawable(requireContext(), R.drawable.pin),
                com.google.android.gms.maps.model.LatLng(
                    customer.latitude ?: 0.0,
                    customer.longitude ?: 0.0
                ),
                iconBitmap,
                0.5f,
                0.5f,
                false
            )
        }

        customerData?.let {
            // The accuracy circle is added here only once; later redraws go through
            // drawAccuracyCircle at the end of each rider animation.
            if (it.circle != null && accuracyCircle == null)
                accuracyCircle = googleMap.addCircle(buildCircleOptions(it))
        }


    }

    fun showRiderMarker(
        riderDetails: MarkerData,
        iconBitmap: Bitmap? = null
    ) {
        riderData = riderDetails
        // The rider marker is created once and not moved here; its position changes only through
        // moveRiderAlongRoute and initRiderMarker.
        if (riderMarker == null) {
            riderMarker = createRiderMarker(
                ContextCompat.getDrawable(requireContext(), R.drawable.del_boy),
                com.google.android.gms.maps.model.LatLng(
                    riderDetails.latitude ?: 0.0,
                    riderDetails.longitude ?: 0.0
                ),
                null,
                0,
                0,
                iconBitmap
            )
        }
        // A tag makes the info window show through MarkerInfoWindowAdapter, which reads tagData;
        // without a tag a shown window is hidden.
        if (riderDetails.tag != null) {
            tagData = riderDetails.tag
            riderMarker?.showInfoWindow()
        } else {
            if (riderMarker?.isInfoWindowShown == true || riderMarker == null)
                riderMarker?.hideInfoWindow()
        }

    }

    fun setCurrentLocation(currentLocationMarkerData: MarkerData) {
        currentLocationData = currentLocationMarkerData
        // The My Location layer is turned on only with location permission and a ready map;
        // computeBounds reads the fix from that layer.
        if (PermissionHelper.checkLocationPermission(activity)) {
            if (this.isMapReady())
                googleMap.isMyLocationEnabled = true
        }
    }

    fun setAnimationListener(mapAnimationListener: CrystalMapView.ResetListener) {
        animationListener = mapAnimationListener
    }

    fun setMapLoadedListener(mapLoadedCallBackListener: CrystalMapView.ClearListener) {
        mapLoadedListener = mapLoadedCallBackListener
    }


    private fun zoomToBounds(
        customerData: MarkerData?,
        riderData: MarkerData?,
        restaurantData: MarkerData?,
        currentLocationData: MarkerData?,
        mapPathData: MapPathData?,
        riderMarker: Marker?,
        customerMarker: Marker?,
        restaurantMarker: Marker?
    ) {
        try {
            val bounds = computeBounds(
                customerData,
                riderData,
                restaurantData,
                currentLocationData,
                mapPathData,
                riderMarker,
                customerMarker,
                restaurantMarker
            )
            val distance =
                SphericalUtil.computeDistanceBetween(bounds.southwest, bounds.northeast).toInt()
            // Bounds at most 50 m across count as close. First move and close: jump to the centre
            // at defaultZoom. First move and wide: jump to fit the bounds. Later and wide: animate
            // to the bounds. Later and close: animate in to the centre. For example, a 30 m box on
            // the first call jumps to zoom 18 (16 on API 22).
            if (distance < 0 || distance > 50 || firstCameraMove)
                if (distance in 0..50 && firstCameraMove) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, defaultZoom))
                    // Each camera branch starts the rider update, except the first wide jump at
                    // moveToBounds.
                    addRoutePoint(riderData)
                    firstCameraMove = false
                } else {
                    //zoom out.
                    if (!firstCameraMove) animateToBounds(
                        bounds,
                        riderData
                    ) else { //first zoom out.
                        // firstCameraMove is cleared here without starting a rider update.
                        moveToBounds(bounds)
                        firstCameraMove = false
                    }
                }
            else {
                //zoom in.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, defaultZoom))
                addRoutePoint(riderData)
            }
        } catch (e: Exception) {
            // Any failure while framing is logged and leaves the camera and rider as they were.
            ZCrashLogger.logException(e)
        }
    }

    private fun animateToBounds(bounds: LatLngBounds, riderData: MarkerData?) {
        // 32 * 5 gives 160 px of padding around the bounds; the rider update runs only once the
        // animation finishes, not when it is cancelled.
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, 32 * 5),
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    addRoutePoint(riderData)
                }

                override fun onCancel() {
                    return
                }
            })
    }

    private fun moveToBounds(bounds: LatLngBounds) {
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, 32 * 5)
        )
    }

    /**
     * Nothing happens without rider data; otherwise the rider path is updated and the reset
     * listener is told.
     */
    private fun addRoutePoint(riderData: MarkerData?) {
        riderData?.let { riderDetails ->
            val route = riderDetails.path.takeIf { it.isEmpty() }
            route?.add(
                com.google.android.gms.maps.model.LatLng(
                    riderDetails.latitude ?: 0.0,
                    riderDetails.longitude ?: 0.0
                )
            )
            updateRoute(riderDetails.path)
            animationListener?.onReset()
        }
    }

    private fun updateRoute(polyPoints: ArrayList<LatLng>) {
        moveRiderAlongRoute(polyPoints)
    }

    private fun computeBounds(
        customerData: MarkerData?,
        riderData: MarkerData?,
        restaurantData: MarkerData?,
        currentLocationData: MarkerData?,
        mapPathData: MapPathData?,
        riderMarker: Marker?,
        customerMarker: Marker?,
        restaurantMarker: Marker?
    ): LatLngBounds {
        // Only points that were included shape the bounds; build() throws IllegalStateException
        // when none were, which the catch below handles.
        val builder = LatLngBounds.Builder()
        return try {
            // Markers with a 0.0 coordinate or no marker at all are skipped, as are entries
            // flagged shouldExcludeInZoom.
            if (customerData != null && customerData.shouldExcludeInZoom != true && customerMarker.isValidPosition()) {
                builder.include(customerMarker?.position)
                accuracyCircle?.let {
                    builder.include(it.circleBounds().northeast)
                    builder.include(it.circleBounds().southwest)
                }
            }
            if (riderData != null && riderData.shouldExcludeInZoom != true && riderMarker.isValidPosition())
                builder.include(riderMarker?.position)
            if (restaurantData != null && restaurantData.shouldExcludeInZoom != true && restaurantMarker.isValidPosition())
                builder.include(restaurantMarker?.position)
            // The route is included only while the polyline exists and is visible, adding every
            // drawn point.
            if (mapPathData != null && mapPathData.shouldExcludeInZoom != true && (routePolyline != null && routePolyline?.isVisible == true))
                listOfNotNull(routePolyline?.points)
                    .flatten()
                    .forEach {
                        builder.include(it)
                    }
            if (customerData != null && customerData.shouldExcludeInZoom != true && customerMarker.isValidPosition())
                builder.include(customerMarker?.position)
            // This reads googleMap.myLocation, which may be null before a location fix. The
            // current location is then left out of the bounds.
            if (currentLocationData != null && currentLocationData.shouldExcludeInZoom != true)
                googleMap.myLocation?.let {
                    builder.include(
                        com.google.android.gms.maps.model.LatLng(
                            it.latitude,
                            it.longitude
                        )
                    )
                }
            builder.build()
        } catch (ex: IllegalStateException) {
            ZCrashLogger.logException(ex)
            // When nothing could be included, the bounds fall back to the customer's coordinates
            // if both are present, or otherwise to LocationKit's position, giving a single-point
            // box.
            if (customerData != null && customerData.latitude != null && customerData.longitude != null)
                builder.include(
                    com.google.android.gms.maps.model.LatLng(
                        customerData.latitude ?: 0.0,
                        customerData.longitude ?: 0.0
                    )
                ).build()
            else
                builder.include(
                    com.google.android.gms.maps.model.LatLng(
                        LocationKit.instance.latitude,
                        LocationKit.instance.longitude
                    )
                ).build()
        }
    }

    /**
     * Corners lie at the radius along bearings 45 and 225 degrees, so with a 100 m radius each
     * side of the box reaches about 70.7 m north, south, east and west of the centre.
     */
    private fun Circle.circleBounds(): LatLngBounds {
        return LatLngBounds.Builder()
            .include(SphericalUtil.computeOffset(center, radius, 45.0))
            .include(SphericalUtil.computeOffset(center, radius, 225.0))
            .build()
    }

    /**
     * Treats a null marker, a null position or a latitude or longitude of exactly 0.0 as unusable
     * for framing.
     */
    private fun Marker?.isValidPosition() = !(this == null || this.position == null || this.position.latitude == 0.0 || this.position.longitude == 0.0)

    /**
     * Rider markers use their own layout and a (0, 0) fallback position, which keeps them hidden
     * until they are moved.
     */
    private fun createRiderMarker(
        riderIcon: Drawable?,
        latlng: com.google.android.gms.maps.model.LatLng?,
        title: String?,
        titleColor: Int,
        tagColor: Int,
        iconBitmap: Bitmap?
    ): Marker? {
        val markerView = LayoutInflater.from(requireContext()).inflate(
            R.layout.item_rider_marker_maps,
            null,
            false
        )
        return addMarkerToMap(
            markerView,
            title,
            titleColor,
            tagColor,
            riderIcon,
            latlng ?: com.google.android.gms.maps.model.LatLng(0.0, 0.0),
            iconBitmap,
            0.5f,
            0.5f,
            true
        )
    }

    private fun addMarkerToMap(
        markerView: View,
        title: String?,
        textColor: Int,
        tagColor: Int,
        riderIcon: Drawable?,
        latlng: com.google.android.gms.maps.model.LatLng,
        iconBitmap: Bitmap?,
        anchorX: Float,
        anchorY: Float,
        shouldShowInfoWindow: Boolean
    ): Marker? {

        val markerIcon = createMarkerIcon(
            markerView,
            title,
            textColor,
            tagColor,
            riderIcon,
            iconBitmap
        )

        // Markers are flat, drawn at zIndex 6, anchored by the given fractions, and open info
        // windows from their top centre.
        return googleMap.addMarker(
            MarkerOptions()
                .position(latlng)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon.makeIcon()))
                .flat(true)
                .visible(latlng.latitude != 0.0 && latlng.longitude != 0.0)
                .infoWindowAnchor(0.5f, 0.0f)
                .anchor(anchorX, anchorY)
                .apply {
                    zIndex(6f)
                }
        )
    }

    /**
     * Fills the view, then renders it through IconGenerator; addMarkerToMap turns the result into
     * the marker bitmap with makeIcon.
     */
    private fun createMarkerIcon(
        markerView: View,
        title: String?,
        textColor: Int,
        tagColor: Int,
        riderIcon: Drawable?,
        iconBitmap: Bitmap?
    ): IconGenerator {
        bindMarkerViews(markerView, title, textColor, tagColor, riderIcon, iconBitmap)

        return IconGenerator(requireContext()).apply {
            // An empty or null title removes the text view from the rendered icon.
            if (TextUtils.isEmpty(title)){
                markerView.findViewById<View>(R.id.text).visibility = View.GONE
            }
            // The generator's background is the marker image's own background when the layout has
            // a marker view, otherwise transparent.
            if (markerView.findViewById<View>(R.id.marker) != null) {
                val markerColor = markerView.findViewById<View>(R.id.marker)
                setBackground(markerColor.background)
            } else {
                setBackground(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_transparent)))
            }
            setContentView(markerView)
        }
    }

    /**
     * Text settings apply only when the text view is a Tag; other view types are left untouched.
     */
    private fun bindMarkerViews(
        markerView: View,
        title: String?,
        textColor: Int,
        tagColor: Int,
        riderIcon: Drawable?,
        iconBitmap: Bitmap?
    ) {
        (markerView.findViewById<View>(R.id.text) as? Tag)?.setTagText(title)
        (markerView.findViewById<View>(R.id.text) as? Tag)?.setTagTextColor(textColor)
        (markerView.findViewById<View>(R.id.text) as? Tag)?.setTagColor(tagColor)

        bindMarkerImage(markerView, iconBitmap, riderIcon)
    }

    /**
     * A bitmap wins over the drawable; with neither, the image view is hidden.
     */
    private fun bindMarkerImage(markerView: View, iconBitmap: Bitmap?, riderIcon: Drawable?) {
        (markerView.findViewById<View>(R.id.marker) as? ZImageView)?.apply {
            if (iconBitmap != null) {
                visibility = View.VISIBLE
                setImageBitmap(iconBitmap)
            } else if (riderIcon != null) {
                visibility = View.VISIBLE
                setImageDrawable(riderIcon)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The new position is always the path's first point; addRoutePoint guarantees that the path is
     * not empty.
     */
    private fun moveRiderAlongRoute(polyPoints: ArrayList<LatLng>) {
        updateCount = updateCount.inc()
        var duration = MapHelper.nextAnimationDuration()
        var snap = false
        val newRiderPosition = com.google.android.gms.maps.model.LatLng(polyPoints[0].latitude, polyPoints[0].longitude)

        // The first update only places the marker and draws the route; later updates animate.
        if (updateCount == 1)
            initRiderMarker(duration, newRiderPosition)
        else {
            var latestOriginalPosition = polyPoints[0]
            var oldRiderPosition = riderMarker?.position ?: LatLng(0.0,0.0)


            // A point more than 50 from routePoints by MapHelper.distanceToPath, stale data or a
            // disabled MapHelper resets routePoints to the latest decoded route, shortens the run
            // to 1000 ms and turns smoothing on. Otherwise both old and new positions are replaced
            // by MapHelper.snapToPath results and the route line is later trimmed.
            if (MapHelper.distanceToPath(latestOriginalPosition, routePoints) > 50 || MapHelper.isStale() || !MapHelper.enabled) {
                routePoints = decodedPolyline
                duration = 1000
                MapHelper.smoothing = true
            } else if (MapHelper.enabled) {
                latestOriginalPosition = MapHelper.snapToPath(latestOriginalPosition, routePoints)
                oldRiderPosition = MapHelper.snapToPath(oldRiderPosition, routePoints)
                snap = true
            }

            // The segment list is built first and then rebuilt from the old position, and
            // pathDistances must follow it because the update listener indexes both lists
            // together.
            updateRouteSegments(oldRiderPosition, latestOriginalPosition)
            routeSegments =
                MapHelper.buildSnappedPath(oldRiderPosition, routeSegments, true)
            interpolatedPath = MapHelper.buildSnappedPath(latestOriginalPosition, routePoints, true)
            pathDistances =
                MapHelper.cumulativeDistanceFractions(routeSegments)
            // A fresh animator each time; the old one is not cancelled here but stops itself on
            // its next frame, because animationCount has risen above 1.
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator.run {
                this.duration = duration.toLong()
                interpolator = LinearInterpolator()
                startRouteAnimation(this, duration, snap)
                start()
            }
            // Counted after start so that the previous run sees the higher count.
            animationCount = animationCount.inc()
        }
    }


    /**
     * The listener maps the animator's fraction onto routeSegments through pathDistances and moves
     * and rotates the rider marker on each frame.
     */
    private fun CrystalMapFragment.startRouteAnimation(
        animator: ValueAnimator,
        duration: Int,
        snap: Boolean
    ) {
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                // The frame stops the animation once the fragment is detached.
                if (activity == null){
                    valueAnimator.cancel()
                    return
                }
                val percentageComplete = valueAnimator.animatedFraction
                // The final frame only lowers the count and ends smoothing; the marker keeps the
                // position from the previous frame.
                if (percentageComplete == 1.0f) {
                    animationCount = animationCount.dec()
                    if (MapHelper.smoothing) MapHelper.smoothing = false
                } else if (animationCount > 1) {
                    animationCount = animationCount.dec()
                    if (MapHelper.smoothing) MapHelper.smoothing = false
                    valueAnimator.cancel()
                } else {
                    // Finds the segment holding the fraction. With pathDistances [0, 0.25, 1] and
                    // fraction 0.5, i is 1 and midPointBetweenSegments is (0.5 - 0.25) / 0.75 =
                    // 1/3, placing the marker a third of the way from routeSegments[1] to
                    // routeSegments[2].
                    for (i in 0 until pathDistances.size - 1) {
                        if (percentageComplete >= pathDistances[i] && percentageComplete <= pathDistances[i + 1]) {
                            val distanceBetweenSegments = pathDistances[i + 1] - pathDistances[i]
                            val midPointBetweenSegments =
                                (percentageComplete - pathDistances[i]) / distanceBetweenSegments
                            val longitude = routeSegments[i + 1].longitude * midPointBetweenSegments +
                                    routeSegments[i].longitude * (1 - midPointBetweenSegments)
                            val latitude = routeSegments[i + 1].latitude * midPointBetweenSegments +
                                    routeSegments[i].latitude * (1 - midPointBetweenSegments)
                            val targetPosition = LatLng(latitude, longitude)
                            // The previous heading is read from MapHelper.lastDistance, which this
                            // listener sets to the marker rotation below.
                            val oldAngle = (MapHelper.lastDistance.toInt() % 360).toDouble()
                            var newAngle = (MapHelper.bearingBetween(
                                routeSegments[i],
                                routeSegments[i + 1]
                            ).toInt() % 360).toDouble()
                            // Headings under 10 degrees apart are averaged, so 350 and 355 give
                            // 352.5.
                            if (abs((newAngle - oldAngle) % 360) < 10) newAngle =
                                (newAngle + oldAngle) / 2 % 360
                            // turn the shorter way round across 0/360
                            if (abs(oldAngle - newAngle) > 180 && oldAngle > newAngle) newAngle = oldAngle + (360 - oldAngle + newAngle)
                            else if (abs(oldAngle - newAngle) > 180 && oldAngle < newAngle) newAngle = -(360 - newAngle)
                            // The turn finishes within maxTime ms of entering the segment. With
                            // duration 2000, maxTime is 400; for a segment spanning 0.5 of the
                            // run, the turn is complete past a segment fraction of 0.4, and at 0.2
                            // it is half done: 0.5 × 0.2 × 2000 / 400 = 0.5.
                            val maxTime = min(1000.0, duration * 0.2)
                            val scaleOfAngleRotation =
                                if (midPointBetweenSegments > maxTime / (duration * distanceBetweenSegments)) 1.0 else distanceBetweenSegments * midPointBetweenSegments * duration / maxTime
                            val scaledNewAngle =
                                oldAngle * (1 - scaleOfAngleRotation) + newAngle * scaleOfAngleRotation
                            // MapHelper.animating is set while the marker is moved, and the frame
                            // skips the move if it is already set.
                            if (!MapHelper.animating) {
                                MapHelper.animating = true
                                // Adding 360 before the modulo keeps negative headings such as -10
                                // in range, giving 350.
                                riderMarker?.rotation = ((scaledNewAngle + 360).toInt() % 360).toFloat()
                                rotateInfoWindow(riderMarker?.rotation)
                                MapHelper.lastDistance = ((scaledNewAngle + 360).toInt() % 360).toDouble()
                                // Positions with a latitude or longitude of exactly 0.0 never move
                                // the marker. This keeps the (0, 0) fallback points off the
                                // map.
                                if (targetPosition.latitude != 0.0 && targetPosition.longitude != 0.0)
                                    riderMarker?.position = targetPosition
                                val points = ArrayList<LatLng>()
                                points.add(targetPosition)
                                for (j in i + 1 until routeSegments.size)
                                    points.add(routeSegments[j])
                                // The anchor is re-centred on each frame so that rotation turns
                                // the marker about its middle.
                                riderMarker?.setAnchor(.5f, .5f)
                                if (snap) updatePolyline(
                                    MapHelper.buildSnappedPath(riderMarker?.position ?: LatLng(0.0,0.0), routePoints, true)
                                ) //fast forward route
                                MapHelper.animating = false
                            }
                            break
                        }
                    }
                }
            }
        })
        // Only the end of the animation matters; since cancel also ends an animation, a superseded
        // run refreshes the circle and info window too.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) { refreshInfoWindows(riderMarker?.position) }
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
    }

    /**
     * Moves the info window anchor around the marker edge against its rotation. At 0 degrees the
     * anchor is (0.5, 0), the top centre; at 90 degrees it is (0, 0.5), the left middle, so the
     * window stays above the icon on screen.
     */
    private fun CrystalMapFragment.rotateInfoWindow(angle: Float?) {
        if (angle != null) {
            val angleRad = -angle * Math.PI / 180
            val offsetX = 0.5 + 0.5 * sin(angleRad)
            val offsetY = 0.5 - 0.5 * cos(angleRad)
            riderMarker?.setInfoWindowAnchor(offsetX.toFloat(), offsetY.toFloat())
        }
    }

    private fun CrystalMapFragment.updateRouteSegments(
        oldRiderPosition: LatLng,
        latestOriginalPosition: LatLng
    ) {
        // While smoothing or with MapHelper disabled, the walk is a straight two-point path from
        // the old position to the new one; otherwise it follows routePoints.
        val latestSnappedPositionSet =
            if (MapHelper.smoothing || !MapHelper.enabled)
                MapHelper.buildSnappedPath(
                    latestOriginalPosition,
                    listOf(oldRiderPosition, latestOriginalPosition),
                    false
                )
            else MapHelper.buildSnappedPath(latestOriginalPosition, routePoints, false)
        MapHelper.run { routeSegments = latestSnappedPositionSet }
    }

    private fun CrystalMapFragment.initRiderMarker(
        duration: Int,
        newRiderPosition: com.google.android.gms.maps.model.LatLng
    ) {
        // The whole decoded route is drawn and adopted as the snapping path before the marker is
        // first placed.
        updatePolyline(decodedPolyline)
        routePoints = decodedPolyline
        riderMarker?.run {
            setAnchor(.5f, .5f)
            position = newRiderPosition
        }
    }


    fun refreshInfoWindows(oldRiderPosition: LatLng?) {
        if (activity == null) return
        // Redraws the customer accuracy circle from the current data after each rider animation.
        customerData?.let { customer -> drawAccuracyCircle(customer) }

        if (tagData != null) {
            riderMarker?.showInfoWindow()
        } else {
            if (riderMarker?.isInfoWindowShown == true || riderMarker == null)
                riderMarker?.hideInfoWindow()
        }
    }

    /**
     * The previous circle is removed so that only one exists at a time.
     */
    fun drawAccuracyCircle(markerData: MarkerData) {
        accuracyCircle?.remove()
        accuracyCircle = googleMap.addCircle(buildCircleOptions(markerData))
    }

    private fun buildCircleOptions(data: MarkerData): CircleOptions {
        val circlePosition =
            com.google.android.gms.maps.model.LatLng(data.latitude ?: 0.0, data.longitude ?: 0.0)
        // Without circle data the radius is 0, so the circle has no visible area.
        val circleRadius = data.circle?.radius?.toDouble() ?: 0.0
        return CircleOptions()
            .center(circlePosition)
            .radius(circleRadius)
            .strokeWidth(2f)
            .strokeColor(
                ColorUtils.setAlphaComponent(
                    activity?.getColorFromData(data.circle?.strokeColor) ?: R.color.sushi_color_blue,
                    (255 * (data.circle?.strokeColor?.alpha?.toFloat() ?: 1f)).toInt()

                )
            )
            .fillColor(
                ColorUtils.setAlphaComponent(
                    activity?.getColorFromData(data.circle?.fillColor) ?: R.color.sushi_color_blue,
                    (255 * (data.circle?.fillColor?.alpha?.toFloat() ?: 1f)).toInt()
                )
            )
    }

    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Ignored until the map is ready.
        if (this.isMapReady()) googleMap.setPadding(left, top, right, bottom)
    }

    fun setMapPathData(mapPathData: MapPathData?) {
        this.mapPathData = mapPathData
    }

    fun clearRestaurantMarker() {
        this.restaurantData = null
        restaurantMarker?.remove()
        restaurantMarker = null
    }

    fun clearCustomerMarker() {
        this.customerData = null
        customerMarker?.remove()
        customerMarker = null
    }

    fun clearRiderMarker() {
        this.riderData = null
        riderMarker?.remove()
        riderMarker = null
        // Listeners are removed before cancelling, so this cancel does not refresh the info
        // window, and the count is lowered here because no listener will do it.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        if (animator.isRunning) animationCount = animationCount.dec()
        animator.cancel()
    }

    fun clearMapPath() {
        this.mapPathData = null
        // Also removes anything MapAnimator drew, so neither line remains.
        clearRoute()
        MapAnimator.getInstance().removeAll()
    }

    fun clearTagData() {
        this.tagData = null
    }

    fun clearCurrentLocation() {
        this.currentLocationData = null
        if (this.isMapReady())
            googleMap.isMyLocationEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared MapAnimator drawings and the rider animator are stopped so that no frame runs
        // after the fragment is gone.
        MapAnimator.getInstance().removeAll()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.cancel()
    }

    /**
     * Stops the rider's running animation; the next map data starts it again.
     */
    fun stopMapUpdates() {
        // Cancel does not deliver a final frame, so a running animation is removed from the count
        // here; its end listener still refreshes the info window.
        if (animator.isRunning) animationCount = animationCount.dec()
        animator.cancel()
    }

    fun disableGestures() {
        // Needs a ready map, since googleMap is read without a check.
        googleMap.getUiSettings()?.setAllGesturesEnabled(false)
    }

    fun configureUiSettings() {
        // Has no effect before the map is ready; onMapReady applies it again through configureMap.
        if (!this.isMapReady()) return
        googleMap.getUiSettings()?.apply {
            // All gestures are turned on first, then compass, location button, indoor picker,
            // toolbar, tilt and rotation are switched off.
            setAllGesturesEnabled(true)
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
        }
    }

    fun clearCache() {
        if (cache != null) {
            cache?.clear()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    /**
     * One info window view is inflated when the adapter is created and reused for every marker;
     * its content always comes from tagData, not from the marker passed in.
     */
    inner class MarkerInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        private val infoView: View
        override fun getInfoWindow(marker: Marker): View {
            bindInfoWindow(marker, infoView)
            return infoView
        }

        /**
         * Returning null here leaves the full frame to getInfoWindow.
         */
        override fun getInfoContents(marker: Marker): View? {
            return null
        }

        private fun bindInfoWindow(
            marker: Marker,
            view: View
        ) {
            val tag: View = view.findViewById(R.id.tagParentView)
            // Falls back to sushi_black when there is no tag colour or the fragment is detached.
            val bgColor = activity?.getColorFromData(tagData?.tagColorData)
                ?: ContextCompat.getColor(requireContext(), R.color.sushi_black)
            tag.setRoundedBackgroundShape(
                bgColor,
                ResourceUtils.getDimension(R.dimen.corner_radius_nano), 0, 0,
                markerBackground
            )
            // Without tagData only the background is set, and the text keeps whatever the last
            // render left.
            tagData?.let {
                (view.findViewById<View>(R.id.text) as? com.zomato.ui.lib.atom.ZTag)?.apply {
                    text = it.tagText?.text
                }
                (view.findViewById<View>(R.id.text) as? com.zomato.ui.lib.atom.ZTag)?.apply {
                    setTextColor(
                        activity?.getColorFromData(it.tagText?.color)
                            ?: ContextCompat.getColor(requireContext(), R.color.sushi_white)
                    )
                }
                (view.findViewById<View>(R.id.text) as? com.zomato.ui.lib.atom.ZTag)?.apply {
                    setTagColor(
                        activity?.getColorFromData(it.tagColorData)
                            ?: ContextCompat.getColor(requireContext(), R.color.sushi_black)
                    )
                }
            }
        }

        init {
            infoView = LayoutInflater.from(requireActivity()).inflate(
                R.layout.item_marker_flag_maps,
                null
            )
        }
    }

    companion object {
        /**
         * API 22 (LOLLIPOP_MR1) uses zoom 16; every other level uses 18.
         */
        private val defaultZoom = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) 16f else 18f
    }
}
