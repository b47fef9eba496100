/*
 * Lets the user pick a spot on a Google map under a fixed centre pin, and reports the camera
 * target to the host's MapViewModel once the camera settles. onAttach takes the activity as
 * MapHost. When the map loads, setupMap observes the host's LiveData for POIs, chosen and current
 * locations, messages and page count. POIs become polygons, markers and floating title views that
 * layoutPoiMarkers places. The cameraIdle flag is set before each focusCamera call; it makes the
 * shared idle listener bounce the pin in on the next idle, and later idles report the new centre.
 * Location access runs through LocationKit, the permission request and onActivityResult.
 */
package com.library.zomato.ordering.order.address.v2.views

import com.library.zomato.ordering.R
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.library.zomato.ordering.databinding.LayoutLocationMapBinding
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationListener2
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.order.address.map.CustomMapFragment
import com.library.zomato.ordering.order.address.map.CustomMapView
import com.library.zomato.ordering.order.address.v2.mapping.LocationMapViewModelImpl
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.animation.BounceAnimationListener
import com.zomato.ui.android.dialogs.PermissionDialogs
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.zdatakit.permission.PermissionHelper

/**
 * Implements OnTouchListener for the floating POI title views and LocationListener2 for
 * LocationKit fixes; the BounceAnimationListener callbacks are left empty.
 */
class LocationMapFragment : BaseLocationFragment(), View.OnTouchListener, LocationListener2, BounceAnimationListener {

    /**
     * The host's view model implements this. The fragment pushes map state into it (centre,
     * moving, loading, tracked events) and observes its LiveData streams once the map has loaded.
     */
    interface MapViewModel {
        fun setLocation(location: LatLng)
        fun trackEvent(event: String)

        fun setMapMoving(mapMoving: Boolean)
        fun setLocationLoading(locationLoading: Boolean)

        /**
         * A null list means there are no POIs: the map overlays are cleared and the ripple
         * animation on the content view starts.
         */
        fun getPois(): MutableLiveData<List<POIData>?>
        fun mapLatLngData(): LiveData<LatLng>
        fun errorMessage(): LiveData<MessageData>
        fun emptyMessage(): LiveData<MessageData>


        /**
         * The Boolean in the pair picks the path. True runs a full focusCamera entrance and
         * reports the location after 1500 ms; false only animates the camera to zoom 17.
         */
        fun getCurrentLocation(): LiveData<Pair<Location, Boolean>>?
        fun pageCountData(): LiveData<Int>
    }

    /**
     * The activity implements this and onAttach picks it up. Every host call in this class goes
     * through ?., so with no host those calls are skipped and nothing is observed from it.
     */
    interface MapHost {

        fun getMapViewModel(): LocationMapFragment.MapViewModel?
        fun getPromptData(): MutableLiveData<LocationMapFooter>?
        fun getHidePinSignal(): LiveData<Void>?
    }

    /**
     * Pairs a map marker with its floating title view. The two orientations record which side of
     * the marker the title sits on horizontally and vertically, and layoutPoiMarkers flips them
     * against the screen centre.
     */
    class PoiMarker(val marker: Marker, val view: View,
                    var leftRightorientation: POIOrientation,
                    var topBottomOrientation: POIOrientation)

    /**
     * LEFT and RIGHT apply only to leftRightorientation, and TOP and BOTTOM only to
     * topBottomOrientation.
     */
    enum class POIOrientation {
        TOP,
        RIGHT,
        LEFT,
        BOTTOM
    }

    private var host: LocationMapFragment.MapHost? = null
    private lateinit var binding: LayoutLocationMapBinding
    private lateinit var map: GoogleMap
    private lateinit var viewModel: LocationMapViewModelImpl
    /**
     * Set to true before a programmatic focus so that the next camera idle bounces the pin in. The
     * idle listener then clears it, so later idles caused by panning report the new centre
     * instead.
     */
    private var cameraIdle = true
    /**
     * Holds only POIs whose title view was created, which needs zoom 15 or more. The list is
     * cleared together with the map on each POI emission.
     */
    private val poiMarkers = arrayListOf<PoiMarker>()

    /**
     * Holds the delayed location reports. Both handlers are emptied when a camera move starts, so
     * a centre reported after a new move begins is never sent.
     */
    private val mainHandler = Handler()
    /**
     * Holds the 500 ms delayed POI focus tasks posted from onTouch.
     */
    private val touchHandler = Handler()
    private val backButtonEvent = "LocationMapScreenBackButtonTapped"
    private val currentLocationEvent = "LocationMapScreenCurrentLocationTapped"

    /**
     * Set from emptyMessage. It decides whether the pin message layout is shown again when the pin
     * bounce ends or is cancelled.
     */
    private var pinMessageShown = false

    companion object Factory {
        fun newInstance(): LocationMapFragment {
            return LocationMapFragment()
        }
    }

    override fun isSearchEnabled(): Boolean {
        return false
    }

    /**
     * host stays null if the context does not implement MapHost.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LocationMapFragment.MapHost) {
            host = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with a ContextThemeWrapper of the activity and R.style.AppTheme,
        // so the layout resolves its attributes against that theme.
        binding = DataBindingUtil.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)), R.layout.layout_location_map, container, false)
        binding.lifecycleOwner = this
        // A fresh local view model is created for each view and bound to the layout. Its
        // mutableText holds the selected POI name that drives the title pin.
        viewModel = LocationMapViewModelImpl()
        binding.viewmodel = viewModel
        ViewUtils.setViewWidth(binding.poiTitleContainer, ViewUtils.getScreenWidth() + 100)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setupMap looks up the child map fragment inside the inflated layout, so it runs only
        // after onCreateView has produced that layout.
        setupMap()
        setupBackButton()
    }

    override fun clearViews() {

    }

    override fun onDestroyView() {
        // Remove map fragment
        val mapFragment = this.childFragmentManager.findFragmentById(R.id.map)
        // The child map fragment is removed while this view is being torn down, before
        // super.onDestroyView.
        mapFragment?.let {
            this.childFragmentManager.beginTransaction().remove(it).commit()
        }

        super.onDestroyView()
    }

    override fun onAnimationStart2(view: View?, animationId: Int) {

    }

    override fun setUp() {

    }

    override fun onAnimationEnd2(view: View?, animationId: Int) {

    }

    override fun onBounceComplete(view: View?, animationId: Int) {

    }

    private fun setupBackButton() {
        binding.leftIconContainer.visibility = View.VISIBLE
        // The back tap is tracked on the host view model before the activity's back handling runs.
        binding.leftIcon.setOnClickListener {
            host?.getMapViewModel()?.trackEvent(backButtonEvent)
            activity?.onBackPressed()
        }
    }

    /**
     * Most observers are registered inside the loadMap callback because they use map, a lateinit
     * set there. The hide-pin and prompt observers and the title pin background do not touch the
     * map, so they are set up immediately.
     */
    private fun setupMap() {
        val mapFragment = this.childFragmentManager.findFragmentById(R.id.map) as CustomMapFragment
        mapFragment.loadMap { googleMap ->
            map = googleMap
            configureMap(googleMap)
            // The start of any camera move cancels pending delayed reports and POI focuses,
            // collapses the POI title, marks the map as moving, and hides the pin message and the
            // ripple.
            googleMap.setOnCameraMoveStartedListener {
                mainHandler.removeCallbacksAndMessages(null)
                touchHandler.removeCallbacksAndMessages(null)
                viewModel.mutableText.value = null
                host?.getMapViewModel()?.setMapMoving(true)
                binding.pinMessageLayout.visibility = View.GONE
                binding.content.stopRippleAnimation()
            }
            // Floating titles are placed by screen margins taken from the projection, so they are
            // dropped on every move frame and rebuilt only when POIs are emitted again.
            googleMap.setOnCameraMoveListener {
                host?.getMapViewModel()?.setMapMoving(true)
                binding.poiTitleContainer.removeAllViews()
                // A measured width above 0 means the title pin is expanded, because the collapsed
                // width is 0. The title is collapsed only outside a focus that is still waiting
                // for its bounce idle.
                if (binding.poiTitlePin.measuredWidth > 0 && !cameraIdle) {
                    viewModel.mutableText.value = null
                }
            }

            // map is now initialised, so the my-location layer setting can be applied.
            updateMyLocationEnabled()
            // A tap on the custom my-location button is tracked and then either asks for
            // permission or starts location updates.
            binding.myLocation.setOnClickListener {
                host?.getMapViewModel()?.trackEvent(currentLocationEvent)
                requestLocationAccess()
            }
            // A location chosen by the host refocuses the camera. cameraIdle is set first, so the
            // resulting idle bounces the pin instead of reporting the centre back.
            host?.getMapViewModel()?.mapLatLngData()?.observe(this@LocationMapFragment, Observer { selectedLocation ->
                if (selectedLocation != null) {
                    binding.poiLayout.visibility = View.GONE
                    viewModel.mutableText.value = null
                    cameraIdle = true
                    setLocationLoading(false)
                    focusCamera(selectedLocation)
                }
            })
            // Every emission replaces all overlays. map.clear removes the previous markers and
            // polygons, and poiMarkers, the title views and the selected name are reset to match.
            host?.getMapViewModel()?.getPois()?.observe(this@LocationMapFragment, Observer { pois ->
                map.clear()
                poiMarkers.clear()
                binding.poiTitleContainer.removeAllViews()
                viewModel.mutableText.value = null
                if (pois != null) {
                    addPoiMarkers(pois)
                    binding.content.stopRippleAnimation()
                } else {
                    binding.content.startRippleAnimation()
                }
            })
            // Binds the pin message title and subtitle. The layout itself is shown only when the
            // idle bounce ends, and only if pinMessageShown is true. A background is applied only
            // when a color resolves from the message.
            host?.getMapViewModel()?.emptyMessage()?.observe(this@LocationMapFragment, Observer { message ->
                pinMessageShown = message != null
                binding.pinTitle.bindTextData(message?.title)
                binding.pinSubtitle.bindTextData(message?.subtitle)
                context?.let { context ->
                    context.getColorFromData(message?.bgColor)?.let {
                        ViewUtils.setRoundedBackground(binding.pinMessageTextLayout, it, ResourceUtils.getDimension2(R.dimen.sushi_corner_radius))
                    }
                }
            })
            host?.getMapViewModel()?.errorMessage()?.observe(this@LocationMapFragment, Observer { message ->
                val backgroundApplied = if (message != null) {
                    // Unlike the pin message, the GPS message is shown or hidden right away.
                    binding.gpsMessageLayout.visibility = View.VISIBLE
                    binding.gpsMessageTitle.bindTextData(message.title)
                    binding.gpsMessageSubtitle.bindTextData(message.subtitle)
                    // If the message carries no color, ColorData black 500 is used as the
                    // background color.
                    context?.let { context ->
                        context.getColorFromData(message.bgColor ?: ColorData("black", "500"))?.let {
                            ViewUtils.setRoundedBackground(binding.gpsMessageTextLayout, it, ResourceUtils.getDimension2(R.dimen.sushi_corner_radius))
                        }
                    }
                } else {
                    null
                }
                // Hidden when there is no message or its background color could not be applied
                if (backgroundApplied == null) {
                    binding.gpsMessageLayout.visibility = View.GONE
                }
            })

            // isAdded guards against emissions after detach. A null pair requests location access;
            // otherwise the Boolean chooses between a focus with a delayed report and a plain
            // camera animation.
            host?.getMapViewModel()?.getCurrentLocation()?.observe(this@LocationMapFragment, Observer { location ->
                if (isAdded) {
                    val latLng = if (location?.first != null) {
                        LatLng(location.first.latitude, location.first.longitude)
                    } else {
                        null
                    }
                    if (latLng != null) {
                        if (location.second) {
                            binding.poiLayout.visibility = View.GONE
                            viewModel.mutableText.value = null
                            cameraIdle = true
                            focusCamera(latLng)
                            // 1500 ms equals the delay after which focusCamera restores POI
                            // content. A camera move started in between clears mainHandler, and
                            // this report is then dropped.
                            mainHandler.postDelayed({
                                notifyLocationChanged(latLng)
                            }, 1500)
                        } else {
                            moveCameraToLocation(latLng)
                        }
                        updateMyLocationEnabled()
                    } else {// location not fetched
                        requestLocationAccess()
                    }
                    // Loading is cleared on both branches, including when location access had to
                    // be requested.
                    setLocationLoading(false)
                }
            })

            // A non-null name expands the title pin and null collapses it.
            viewModel.mutableText.observe(this@LocationMapFragment, Observer { poiName ->
                animatePoiTitle(poiName != null)
            })

            // A count of 0 hides the my-location button; INVISIBLE keeps its space. Any other
            // count shows it and lifts the button, the GPS message and the prompt, and pads the
            // map. For example, count 2 lifts the button by padding_bigger and the prompt by
            // size_25, and pads the map by size_25. Count 1 uses padding_small and zerodp.
            host?.getMapViewModel()?.pageCountData()?.observe(this@LocationMapFragment, Observer {
                when (it) {
                    0 -> {
                        binding.myLocation.visibility = View.INVISIBLE
                    }
                    else -> {
                        binding.myLocation.visibility = View.VISIBLE

                        // A negative translationY moves the view up, so the dimension is negated.
                        val distance = -1 * ResourceUtils.getDimensionPixelSize2(when (it) {
                            3 -> R.dimen.iconfont_size_80
                            2 -> R.dimen.padding_bigger
                            else -> R.dimen.padding_small
                        })
                        binding.myLocation.animate().translationY(distance.toFloat())
                        binding.gpsMessageLayout.animate().translationY(distance.toFloat())
                        binding.promptLayout.animate().translationY(-1 * ResourceUtils.getDimensionPixelSize2(when (it) {
                            2 -> R.dimen.size_25
                            else -> R.dimen.zerodp
                        }).toFloat())
                        // The padding change is wrapped in a transition on the map's own view,
                        // found by the mapview id.
                        this.childFragmentManager.findFragmentById(R.id.map)?.let { fragment ->
                            val parentLayout = (fragment as? CustomMapFragment)?.view?.findViewById<CustomMapView?>(R.id.mapview)
                            parentLayout?.let { mapView ->
                                TransitionManager.beginDelayedTransition(mapView)
                                val padding = ResourceUtils.getDimensionPixelSize2(
                                        when (it) {
                                            3 -> R.dimen.iconfont_size_80
                                            2 -> R.dimen.size_25
                                            else -> R.dimen.zerodp
                                        }
                                )
                                // Equal top and bottom padding keeps the camera target at the
                                // vertical centre of the visible map area, where the centre pin
                                // sits.
                                map.setPadding(0, padding, 0, padding)
                            }

                        }
                    }
                }

            })
        }

        // Only the pin and its message are hidden. Later camera idles set pinMapPin visible again.
        host?.getHidePinSignal()?.observe(this@LocationMapFragment, Observer {
            binding.pinMapPin.visibility = View.GONE
            binding.pinMessageLayout.visibility = View.GONE
        })
        // A null footer hides the prompt. Otherwise the title and subtitle are bound in white.
        host?.getPromptData()?.observe(this@LocationMapFragment, Observer { data ->
            if (data != null) {
                binding.promptLayout.visibility = View.VISIBLE
                binding.promptLayout.findViewById<ZTextView>(R.id.prompt_title).bindZTextData(ZTextData.create(
                        24,
                        data.title,
                        colorResId = R.color.sushi_white
                ))
                binding.promptLayout.findViewById<ZTextView>(R.id.prompt_subtitle).bindZTextData(ZTextData.create(
                        21,
                        data.subtitle,
                        colorResId = R.color.sushi_white
                ))
            } else {
                binding.promptLayout.visibility = View.GONE
            }
        })
        // The title pin always gets a rounded black background, whatever the map state.
        ViewUtils.setRoundedBackground(binding.poiTitlePin, ResourceUtils.getColor2(R.color.sushi_black), ResourceUtils.getDimension2(R.dimen.sushi_spacing_extra))
    }

    /**
     * POIs with a null latitude or longitude are skipped entirely. A selected POI gets a
     * selected-style polygon and sets mutableText to its name, with no marker. An expanded POI
     * gets a lighter polygon and a hidden marker. Any other POI gets a visible marker.
     * Non-selected POIs also get a title view, but only at zoom 15 or more.
     */
    private fun addPoiMarkers(pois: List<POIData>) {
        // One bitmap icon is built per batch and shared by all its markers.
        val markerIcon = createMarkerIcon()
        pois.forEach {
            val latitude = it.latitude
            val longitude = it.longitude
            if (latitude != null && longitude != null) {
                if (it.isSelected == true) {
                    val polygonPositions = arrayListOf<LatLng>()
                    // A vertex with a null coordinate is dropped on its own; the rest of the
                    // polygon is still drawn.
                    it.polygon?.forEach {
                        val lat = it.latitude
                        val lng = it.longitude
                        if (lat != null && lng != null) {
                            polygonPositions.add(LatLng(lat, lng))
                        }
                    }
                    val polygon = createSelectedPolygonOptions(polygonPositions)

                    map.addPolygon(polygon)
                    // If several POIs are selected, the name of the last one in the list remains.
                    viewModel.mutableText.value = it.name
                } else {
                    val latlng = LatLng(latitude, longitude)
                    val markerOptions = MarkerOptions().position(latlng).icon(markerIcon).anchor(0.5f, 0.5f)
                    if (it.isExpanded == true) {
                        val polygonPositions = arrayListOf<LatLng>()
                        it.polygon?.forEach {
                            val lat = it.latitude
                            val lng = it.longitude
                            if (lat != null && lng != null) {
                                polygonPositions.add(LatLng(lat, lng))
                            }
                        }
                        val polygon = createExpandedPolygonOptions(polygonPositions)
                        map.addPolygon(polygon)
                        // An expanded POI still keeps a marker, hidden, so its position can anchor
                        // a title view and focusOnPoi.
                        markerOptions.visible(false)
                    }
                    val marker = map.addMarker(markerOptions)
                    if (map.cameraPosition.zoom >= 15) {
                        val projection = map.projection
                        // The initial margins put the view's top-left corner at the marker's
                        // screen point; layoutPoiMarkers later shifts it according to orientation.
                        val point = projection.toScreenLocation(LatLng(latitude, longitude))
                        val rootView = LayoutInflater.from(activity).inflate(R.layout.poi_layout, null, false)
                        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.leftMargin = point.x
                        params.topMargin = point.y

                        rootView.layoutParams = params
                        (rootView.findViewById<ZTextView>(R.id.poi_title_lt)).text = it.name

                        ViewUtils.setStrokedBackground(rootView.findViewById(R.id.poi_title_lt), ResourceUtils.getColor2(R.color.sushi_white),
                                ResourceUtils.getDimension2(R.dimen.sushi_corner_radius), ResourceUtils.getColor2(R.color.sushi_blue_500), ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_pico))

                        // The tag carries the POI id, and focusOnPoi matches the touched view by
                        // this tag.
                        rootView.tag = it.id
                        // The view is not clickable and onTouch returns false, so the title view
                        // does not consume the touch even though a delayed focus is queued.
                        rootView.isClickable = false
                        rootView.setOnTouchListener(this)
                        // The view stays hidden until layoutPoiMarkers has positioned it with its
                        // measured size.
                        rootView.visibility = View.INVISIBLE
                        binding.poiTitleContainer.addView(rootView)

                        // It starts as RIGHT and BOTTOM, which fits the margins not yet offset;
                        // layoutPoiMarkers flips them as needed.
                        poiMarkers.add(PoiMarker(marker, rootView, POIOrientation.RIGHT, POIOrientation.BOTTOM))
                    }
                }
            }
        }

        // The layout is posted so the new title views have been measured before their width and
        // height feed the offsets; the views fade in over 300 ms.
        binding.poiTitleContainer.post {
            TransitionManager.beginDelayedTransition(binding.poiTitleContainer, Fade(Fade.IN).setDuration(300))
            layoutPoiMarkers()
            binding.poiTitleContainer.requestLayout()
        }
    }

    /**
     * Expanding gives the pin wrap-content size. Collapsing sets the width to 0 and the height to
     * dimen_11. Both animate over 100 ms.
     */
    private fun animatePoiTitle(expand: Boolean) {
        val transition = AutoTransition()
        transition.duration = 100
        TransitionManager.beginDelayedTransition(binding.poiLayout, transition)
        if (expand) {
            binding.poiTitlePin.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            binding.poiTitlePin.layoutParams = LinearLayout.LayoutParams(0, ResourceUtils.getDimensionPixelSize2(R.dimen.dimen_11))
        }
    }

    /**
     * Pans over 300 ms to the marker whose title view has the same tag as v. With no match, the
     * camera does not move.
     */
    fun focusOnPoi(v: View?) {
        poiMarkers.find { it.view.tag == v?.tag }?.let {
            map.animateCamera(CameraUpdateFactory.newLatLng(it.marker.position), 300, null)
        }
    }

    /**
     * Every touch event (down, move, up) posts another focus after 500 ms. The start of a camera
     * move clears all of them, so a drag that moves the map cancels the focus.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        touchHandler.postDelayed({
            focusOnPoi(v)
        }, 500)
        return false
    }

    /**
     * The margins are reset to the marker's screen point on each pass, so offsets never build up.
     * Each title is then pushed to the side away from the screen centre. For example, with the
     * centre at x 540, a marker at x 300 set to RIGHT flips to LEFT, and its leftMargin becomes
     * 300 − dimen_10 − the view width.
     */
    private fun layoutPoiMarkers() {
        poiMarkers.forEach {
            val projection = map.projection
            val point = projection.toScreenLocation(it.marker.position)
            var params = it.view.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = point.x
            params.topMargin = point.y

            val position = it.marker.position
            val markerWidth = it.view.measuredWidth
            val markerHeight = it.view.measuredHeight

            // The screen point of the camera target is the reference that decides which side each
            // title goes to.
            val centerPoint = map.projection.toScreenLocation(map.cameraPosition.target)
            // The orientation changes only when the marker's side of the centre disagrees with it;
            // otherwise the current orientation's offset is applied again.
            params = when {
                params.leftMargin <= centerPoint.x && it.leftRightorientation == POIOrientation.RIGHT -> {
                    it.leftRightorientation = POIOrientation.LEFT
                    applyOrientationOffset(params, markerWidth, markerHeight, POIOrientation.LEFT)
                }
                params.leftMargin > centerPoint.x && it.leftRightorientation == POIOrientation.LEFT -> {
                    it.leftRightorientation = POIOrientation.RIGHT
                    applyOrientationOffset(params, markerWidth, markerHeight, POIOrientation.RIGHT)
                }
                else -> {
                    applyOrientationOffset(params, markerWidth, markerHeight, it.leftRightorientation)
                }
            }

            params = when {
                params.topMargin <= centerPoint.y && it.topBottomOrientation == POIOrientation.BOTTOM -> {
                    it.topBottomOrientation = POIOrientation.TOP
                    applyOrientationOffset(params, markerWidth, markerHeight, POIOrientation.TOP)
                }
                params.topMargin > centerPoint.y && it.topBottomOrientation == POIOrientation.TOP -> {
                    it.topBottomOrientation = POIOrientation.BOTTOM
                    applyOrientationOffset(params, markerWidth, markerHeight, POIOrientation.BOTTOM)
                }
                else -> {
                    applyOrientationOffset(params, markerWidth, markerHeight, it.topBottomOrientation)
                }
            }

            // All four arrows are reset, then only the one at the title corner nearest the marker
            // is shown.
            it.view.findViewById<ZImageView>(R.id.top_left_arrow).visibility = View.INVISIBLE
            it.view.findViewById<ZImageView>(R.id.top_right_arrow).visibility = View.INVISIBLE
            it.view.findViewById<ZImageView>(R.id.bottom_left_arrow).visibility = View.INVISIBLE
            it.view.findViewById<ZImageView>(R.id.bottom_right_arrow).visibility = View.INVISIBLE

            // LEFT with TOP puts the title above and to the left, so the bottom-right arrow points
            // at the marker. The other three cases mirror this.
            if (it.leftRightorientation == POIOrientation.LEFT) {
                if (it.topBottomOrientation == POIOrientation.TOP) {
                    it.view.findViewById<ZImageView>(R.id.bottom_right_arrow).visibility = View.VISIBLE
                } else {
                    it.view.findViewById<ZImageView>(R.id.top_right_arrow).visibility = View.VISIBLE
                }
            } else {
                if (it.topBottomOrientation == POIOrientation.TOP) {
                    it.view.findViewById<ZImageView>(R.id.bottom_left_arrow).visibility = View.VISIBLE
                } else {
                    it.view.findViewById<ZImageView>(R.id.top_left_arrow).visibility = View.VISIBLE
                }
            }

            // The mutated params are assigned again so the view lays out at its new margins.
            it.view.layoutParams = params
            it.view.visibility = View.VISIBLE
        }
    }

    /**
     * Mutates and returns the same params. TOP and LEFT move the view by the offset plus its own
     * height or width, so its near edge ends up the offset away from the marker. BOTTOM and RIGHT
     * move it by the offset only. For example, with an offset of 10, a height of 40 and a marker
     * at y 500, TOP gives a topMargin of 450.
     */
    private fun applyOrientationOffset(params: FrameLayout.LayoutParams, markerWidth: Int, markerHeight: Int, orientation: POIOrientation): FrameLayout.LayoutParams {
        val offset = ResourceUtils.getDimensionPixelSize2(R.dimen.dimen_10)
        when (orientation) {
            POIOrientation.TOP -> {
                params.topMargin -= offset + markerHeight
            }
            POIOrientation.BOTTOM -> {
                params.topMargin += offset
            }
            POIOrientation.RIGHT -> {
                params.leftMargin += offset
            }
            POIOrientation.LEFT -> {
                params.leftMargin -= offset + markerWidth
            }
        }
        return params
    }


    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, because marker icons take
     * a BitmapDescriptor.
     */
    private fun createMarkerIcon(): BitmapDescriptor {
        val vectorDrawable = ResourceUtils.getDrawable(R.drawable.poi_marker)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Same stroke width as the expanded style. The selected style uses a blue 400 stroke and the
     * blue 500 fill with 2 alpha.
     */
    private fun createSelectedPolygonOptions(polygonPositions: List<LatLng>): PolygonOptions {
        val polygon = PolygonOptions()
        polygon.addAll(polygonPositions)
        polygon.strokeWidth(3.5f)
        polygon.strokeColor(ResourceUtils.getColor2(R.color.sushi_blue_400))
        polygon.fillColor(ResourceUtils.getColor2(R.color.sushi_blue_500_with_2_alpha))
        return polygon
    }

    /**
     * The expanded style uses a blue 300 stroke and the blue 500 fill with 1 alpha.
     */
    private fun createExpandedPolygonOptions(polygonPositions: List<LatLng>): PolygonOptions {
        val polygon = PolygonOptions()
        polygon.addAll(polygonPositions)
        polygon.strokeWidth(3.5f)
        polygon.strokeColor(ResourceUtils.getColor2(R.color.sushi_blue_300))
        polygon.fillColor(ResourceUtils.getColor2(R.color.sushi_blue_500_with_1_alpha))
        return polygon
    }

    private fun configureMap(googleMap: GoogleMap) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        val uiSettings = googleMap.uiSettings
        uiSettings.isZoomGesturesEnabled = true
        // The built-in my-location button is off; the layout's myLocation view is used instead.
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isCompassEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isTiltGesturesEnabled = false

        googleMap.isIndoorEnabled = false
        googleMap.isTrafficEnabled = false

        // Maximum zoom is 16 on API level LOLLIPOP_MR1 and 22 on any other; minimum zoom is 10 on
        // all.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            googleMap.setMaxZoomPreference(16f)
        } else {
            googleMap.setMaxZoomPreference(22f)
        }
        googleMap.setMinZoomPreference(10f)

        // Applies the raw JSON style resource map_home to the map.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_home))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isAdded) {
            return
        }
        // For request code 1 with RESULT_OK, the map is marked as moving and location updates
        // start.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                host?.getMapViewModel()?.setMapMoving(true)
                requestLocationUpdates()
            } else {
                // resultCode is passed as the requestCode argument here, exactly as
                // LocationKit.isLocationAvailableForMode expects in this call.
                if (LocationKit.isLocationAvailableForMode(mode = resultCode)) {
                    LocationKit.instance.onActivityDestroyed()
                }
            }
        }

    }

    /**
     * Registers this fragment with LocationKit and starts it against the activity.
     * onLocationChanged, onAddressUpdated or onDestroy unregisters it again. Nothing happens
     * without an activity.
     */
    private fun requestLocationUpdates() {
        activity?.let {
            LocationKit.instance.addLocationListener(this)
            LocationKit.instance.onActivityStarted(it)
        }
    }


    /**
     * When LocationKit reports that location is not enabled, location permission is requested;
     * otherwise updates start directly.
     */
    private fun requestLocationAccess() {
        activity?.let {
            if (!LocationKit.isLocationEnabled()) {
                PermissionHelper.requestLocationPermission(it)
            } else {
                requestLocationUpdates()
            }
        }

    }

    /**
     * Unlike focusCamera, this leaves cameraIdle and the idle listener as they are, so the idle
     * after this 500 ms animation follows whichever branch cameraIdle selects.
     */
    private fun moveCameraToLocation(latLng: LatLng) {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder()
                .target(latLng)      // Sets the center of the map to location user
                .bearing(0f)                // Sets the orientation of the camera to north
                .zoom(17f)                   // Sets the zoom
                .build()), 500, null)
    }

    private fun focusCamera(latLng: LatLng) {
        val cameraPosition = map.cameraPosition
        // Already centred on the target: the camera will not move and no idle will come, so the
        // idle listener is set up and run at once.
        if (cameraPosition != null &&
                cameraPosition.target != null &&
                cameraPosition.target.latitude == latLng.latitude &&
                cameraPosition.target.longitude == latLng.longitude) {
            hidePinTemporarily()
            map.setOnCameraIdleListener(cameraIdleListener)
            cameraIdleListener.onCameraIdle()
        } else {
            // Otherwise the camera jumps at once to the target at bearing −45 and zoom 16, then
            // animates to bearing 0 and to zoom 17.
            val cameraPositionAtSource = CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to location user
                    .bearing(-45f)                // Sets the orientation of the camera to north-west
                    .zoom(16f)                   // Sets the zoom
                    .build()
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPositionAtSource))
            val cameraPositionWith45bearing = CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to location user
                    .bearing(0f)                // Sets the orientation of the camera to north
                    .build()

            val cameraPositionWith45zoom = CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to location user
                    .zoom(17f)                   // Sets the zoom
                    .build()

            // POI content is hidden and the title container swallows touches for 1500 ms, then
            // both are restored.
            updatePoiState(false)
            ViewUtils.getRootHandler(binding).postDelayed({
                updatePoiState(true)
            }, 1500)
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionWith45bearing), 500, null)
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionWith45zoom), 1000, null)
            hidePinTemporarily()
            // Callers set cameraIdle to true before calling here, so the idle reached after these
            // animations takes the bounce branch.
            map.setOnCameraIdleListener(cameraIdleListener)
        }
    }

    /**
     * false hides the content, shows the title container and makes it swallow touches through
     * BlockingTouchListener. true removes that listener and shows the content, and leaves the
     * container's visibility to the idle listener.
     */
    private fun updatePoiState(change: Boolean) {
        if (change) {
            binding.poiTitleContainer.setOnTouchListener(null)
            binding.content.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.GONE
            binding.poiTitleContainer.visibility = View.VISIBLE
            binding.poiTitleContainer.setOnTouchListener(BlockingTouchListener)
        }
    }

    /**
     * The pin comes back after 1000 ms, but only if the fragment is still added. The pin message
     * stays hidden until the bounce ends.
     */
    private fun hidePinTemporarily() {
        binding.pinMessageLayout.visibility = View.GONE
        binding.pinMapPin.visibility = View.GONE
        ViewUtils.getRootHandler(binding).postDelayed({
            if (isAdded) {
                binding.pinMapPin.visibility = View.VISIBLE
            }
        }, 1000)
    }


    /**
     * The map isInitialized check lets this run before loadMap has set map. The my-location layer
     * is on only when permission is granted and location is enabled.
     */
    private fun updateMyLocationEnabled() {
        if (activity != null && isAdded && ::map.isInitialized) {
            map.isMyLocationEnabled = LocationKit.isLocationPermissionGranted() &&
                    LocationKit.isLocationEnabled()
        }
    }
    /**
     * Handles a single fix: the camera moves to it, loading ends and the fragment stops listening.
     */
    override fun onLocationChanged(location: Location) {
        if (!isAdded)
            return
        updateMyLocationEnabled()
        moveCameraToLocation(LatLng(location.latitude, location.longitude))
        setLocationLoading(false)
        val instance = LocationKit.instance
        instance.removeLocationListener(this@LocationMapFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        val instance = LocationKit.instance
        // The listener is removed here too, so LocationKit keeps no reference once the fragment is
        // destroyed.
        instance.removeLocationListener(this@LocationMapFragment)
    }

    /**
     * An address update also ends listening; the address value itself is not used.
     */
    override fun onAddressUpdated(address: String?) {
        val instance = LocationKit.instance
        instance.removeLocationListener(this@LocationMapFragment)
    }

    /**
     * For request code 3, a grant in the first result starts updates. Otherwise, if any permission
     * was named, the permission dialog is shown again for the first one with this fragment and the
     * same code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (!isAdded) {
            return
        }
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates()
            } else {
                if (permissions.isNotEmpty()) {
                    PermissionDialogs.requestPermission(PermissionHelper.PermissionInfo(permissions[0], activity!!),
                            this, requestCode, true, null)
                }
            }
        }
    }

    /**
     * Every idle marks the map as stopped and shows the pin. After a focus (cameraIdle true), the
     * flag is cleared and the pin bounces in from 200 px up over 1000 ms. Otherwise loading starts
     * and the centre is reported after 300 ms, unless a new move clears mainHandler first.
     */
    private val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        host?.getMapViewModel()?.setMapMoving(false)
        binding.pinMapPin.visibility = View.VISIBLE
        if (cameraIdle) {
            cameraIdle = false
            setLocationLoading(false)
            binding.poiTitleContainer.visibility = View.GONE
            binding.content.visibility = View.VISIBLE

            // bounce in animations
            binding.pinMapPin.translationY = -200f
            // The pin message and POI layout are hidden while the bounce plays and shown again
            // afterwards.
            val animator = binding.pinMapPin.animate().setInterpolator(BounceInterpolator()).translationY(0f).setDuration(1000).setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (pinMessageShown) {
                        binding.pinMessageLayout.visibility = View.VISIBLE
                    }
                    binding.poiLayout.visibility = View.VISIBLE

                }

                // Cancel restores the same layouts as end, so an interrupted bounce does not leave
                // them hidden.
                override fun onAnimationCancel(animation: Animator) {
                    if (pinMessageShown) {
                        binding.pinMessageLayout.visibility = View.VISIBLE
                    }
                    binding.poiLayout.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.pinMessageLayout.visibility = View.GONE
                    binding.poiLayout.visibility = View.GONE
                }

            })
            animator.start()
        } else {
            // Loading stays on until an observer or a location callback sets it to false.
            setLocationLoading(true)
            binding.pinMessageLayout.visibility = View.GONE
            binding.poiLayout.visibility = View.VISIBLE
            binding.poiTitleContainer.visibility = View.VISIBLE
            mainHandler.postDelayed({
                // The target is read when the delayed task runs; a move in between would already
                // have cancelled the task.
                val latLng = map.cameraPosition.target
                notifyLocationChanged(latLng)
            }, 300)
        }
    }

    private fun setLocationLoading(loading: Boolean) {
        // With no host or view model, nothing is forwarded.
        host?.getMapViewModel()?.setLocationLoading(loading)

    }

    private fun notifyLocationChanged(latLng: LatLng) {
        // This is the only place a location is pushed to the host's view model.
        host?.getMapViewModel()?.setLocation(latLng)
    }
}
