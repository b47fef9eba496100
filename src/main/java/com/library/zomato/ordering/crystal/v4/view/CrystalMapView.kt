/*
 * Hosts a map fragment inside a frame layout with reset and directions buttons on top, and feeds
 * it padding, markers, a route and the current location from MapData. The fragment is added to the
 * hosting activity during init, and most drawing calls need the map to be ready. For that reason,
 * setMapData wraps its work in pendingAction, which runs at once if the map is ready or otherwise
 * from the map-loaded callback. Dragging the map shows the reset button, and tapping it refits the
 * camera and hides it again. Detaching from the window calls release, which drops the listeners,
 * stops map updates and removes the fragment.
 */
package com.library.zomato.ordering.crystal.v4.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystal.view.MapTouchWrapper
import com.library.zomato.ordering.crystalrevolution.data.MapData
import com.library.zomato.ordering.crystalrevolution.data.MapPathData
import com.library.zomato.ordering.crystalrevolution.data.MarkerData
import com.library.zomato.ordering.crystalrevolution.data.PathType
import com.library.zomato.ordering.crystalrevolution.map.CrystalMapFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.tags.Tag
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setLayoutMargins
import com.zomato.zimageloader.ZImageLoader
import kotlinx.android.synthetic.main.crystal_v4_map_item.view.*

class CrystalMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    // Created in init; every map call goes through this nullable reference.
    private var mapFragment: CrystalMapFragment? = null
    private var directionsListener: ViewClickListener? = null
    private var resetClickListener: View.OnClickListener? = null
    private var mapListener: ActionListener? = null
    // Holds only the latest setMapData work not yet applied, so a second call made before the map
    // loads replaces the first.
    private var pendingAction: (() -> Unit)? = null

    init {
        // Attached to this view so that the synthetic reset_button and directions_button
        // references resolve to the inflated children.
        LayoutInflater.from(context).inflate(
            R.layout.crystal_v4_map_item,
            this,
            true
        )

        ViewUtils.setRoundedStrokeBackground(
            reset_button,
            ResourceUtils.getColor(R.color.color_white),
            ResourceUtils.getDimension(R.dimen.corner_radius_small),
            ResourceUtils.getColor(R.color.color_light_grey),
            ResourceUtils.getColor(R.color.white_feedback_color)
        )
        ViewUtils.setRoundedStrokeBackground(
            directions_button,
            ResourceUtils.getColor(R.color.color_white),
            ResourceUtils.getDimension(R.dimen.corner_radius_small),
            ResourceUtils.getColor(R.color.color_light_grey),
            ResourceUtils.getColor(R.color.white_feedback_color))

        mapFragment = CrystalMapFragment()

        // Added into the map_fragment container from the layout; if the context chain yields no
        // FragmentActivity, no transaction is made and the map is never shown.
        mapFragment?.run {
            (findActivity(context) as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.add(
                R.id.map_fragment,
                this
            )?.commit()
        }

        reset_button.setOnClickListener(object : View.OnClickListener {
            // Order on tap: refit the camera, notify the external listener, then hide the button.
            override fun onClick(v: View) {
                mapFragment?.fitCameraToMarkers()
                resetClickListener?.onClick(v)
                reset_button.visibility = View.GONE
            }
        })
        directions_button?.setOnClickListener {
            directionsListener?.onViewClicked(it)
        }

        // Keeps the directions button's height equal to the reset button's once the reset button
        // is first measured.
        reset_button?.run {
            viewTreeObserver.addOnGlobalLayoutListener(
                ButtonHeightSyncListener(
                    this
                )
            )
        }
        mapFragment?.setAnimationListener(object: ResetListener {
            override fun onReset() {
                reset_button.visibility = View.GONE
            }
        })
        mapFragment?.setMapLoadedListener(object: ClearListener{
            // The external listener is notified before deferred data is applied, and the action is
            // cleared after it runs so it runs only once.
            override fun onMapLoaded() {
                mapListener?.onTriggered()

                pendingAction?.invoke()
                pendingAction = null
            }
        })
    }

    // Unwraps ContextThemeWrapper layers until an Activity is found; for example, a theme wrapper
    // around an Activity returns that Activity, while any other context type returns null.
    private fun findActivity(context: Context?): Activity? {
        if (context == null) return null

        return when (context) {
            is Activity -> context
            is ContextThemeWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    // Wraps the caller's listener so that each drag reveals the reset button before the event is
    // forwarded.
    fun setMapTouchListener(listener: MapTouchWrapper.DragListener) {
        mapFragment?.setDragListener(object : MapTouchWrapper.DragListener {
            override fun onDrag(event: MotionEvent) {
                reset_button.visibility = View.VISIBLE
                listener.onDrag(event)
            }
        })
    }

    fun setMapEnabled(enabled: Boolean) {
        if (enabled) {
            mapFragment?.configureUiSettings()
        } else {
            mapFragment?.disableGestures()
        }
    }

    // pair.second is read as left, top, right, bottom padding, with missing entries treated as 0;
    // a null pair or a null MapData returns at once, leaving the map and the reset button
    // untouched.
    fun setMapData(pair: Pair<MapData?, ArrayList<Int>>?) {
        val mapData = pair?.first ?: return
        pendingAction = {
            val padding = pair.second
            val leftPadding = padding.getOrNull(0) ?: 0
            val topPadding = padding.getOrNull(1) ?: 0
            val rightPadding = padding.getOrNull(2) ?: 0
            val bottomPadding = padding.getOrNull(3) ?: 0
            mapFragment?.setMapPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            padding.getOrNull(3)?.takeIf { ViewCompat.isLaidOut(reset_button) }?.let {
                // Runs only when a bottom value was given and the reset button is laid out; for
                // example, padding [0, 10, 0, 120] lifts both buttons to 120 plus the micro
                // spacing.
                directions_button.setLayoutMargins(
                    bottom = it +
                            resources.getDimension(R.dimen.sushi_spacing_micro).toInt()
                )
                reset_button.setLayoutMargins(
                    bottom = it +
                            resources.getDimension(R.dimen.sushi_spacing_micro).toInt()
                )
            }

            mapData.customerDetails?.takeIf {
                // let returns Unit, which is non-null, so the clear call after ?: runs only when
                // the details are absent or lack a coordinate.
                it.latitude != null && it.longitude != null
            }?.let(::showCustomerMarker) ?: mapFragment?.clearCustomerMarker()

            mapData.restaurantDetails?.takeIf {
                it.latitude != null && it.longitude != null
            }?.let(::showRestaurantMarker) ?: mapFragment?.clearRestaurantMarker()

            mapData.riderDetails?.takeIf {
                it.latitude != null && it.longitude != null
            }?.let(::showRiderMarker) ?: mapFragment?.clearRiderMarker()

            mapData.paths?.takeIf { it.isNotEmpty() }?.let(::drawPaths)
                ?: mapFragment?.clearMapPath()

            if (mapData.riderDetails?.tag == null) {
                // Tag data is cleared when there is no rider or the rider has no tag.
                mapFragment?.clearTagData()
            }

            mapData.customerDetails?.takeIf {
                // The accuracy circle is drawn only when the customer is the sole marker and has
                // circle data.
                it.latitude != null && it.longitude != null
                        && mapData.riderDetails == null && mapData.restaurantDetails == null
                        && it.circle != null
            }?.let {
                mapFragment?.drawAccuracyCircle(it)
            }

            mapData.currentLocationDetails?.let {
                // The directions button is tied to the current location: it is shown with it, and
                // hidden when the location is absent.
                showDirectionsButton(mapData.directionsButton)
                mapFragment?.setCurrentLocation(it)
            } ?: run {
                mapFragment?.clearCurrentLocation()
                directions_button?.visibility = View.GONE
            }

            if (mapFragment?.isMapReady() == true) {
                mapFragment?.fitCameraToMarkers()
            }
            if (mapData.shouldDisableMapInteraction == true) {
                // true freezes the map with no gestures and no updates; null or false restores the
                // UI settings and clears the cache.
                mapFragment?.disableGestures()
                mapFragment?.stopMapUpdates()
            } else {
                mapFragment?.configureUiSettings()
                mapFragment?.clearCache()
            }
        }
        if (mapFragment?.isMapReady() == true) {
            // run now if the map is ready, else the map loaded callback runs it
            pendingAction?.invoke()
            // Cleared so that the map-loaded callback does not apply the same data a second time.
            pendingAction = null
        }
        // Hidden on every non-null update, even when the drawing itself is deferred.
        reset_button.visibility = View.GONE
    }

    // Only the first path is used; its data is handed to the fragment regardless of readiness.
    // Solid types are drawn when the map is ready, and any other type clears the existing route.
    private fun drawPaths(paths: ArrayList<MapPathData>?) {
        paths?.takeIf { it.isNotEmpty() }?.getOrNull(0)?.let { route ->
            mapFragment?.setMapPathData(route)
            when (route.type) {
                PathType.SOLID, PathType.SOLID_ANIMATION -> {
                    mapFragment?.takeIf { it.isMapReady() }?.let {
                        drawPath(route) }
                }
                else -> mapFragment?.takeIf { it.isMapReady() }?.let {
                    mapFragment?.clearRoute()
                }
            }
        }
    }

    // The inflated marker view serves only as the image-loading target, with its tag hidden. With
    // no icon URL, or when loading fails, the fragment's default rider marker is shown; on
    // success, the bitmap is passed along. Nothing happens while the map is not ready.
    private fun showRiderMarker(marker: MarkerData?) {
        marker ?: return

        mapFragment?.takeIf { it.isMapReady() }?.let {
            val markerView =
                LayoutInflater.from(context).inflate(R.layout.item_marker_maps, null, false)
            val tagView = markerView.findViewById<Tag>(R.id.text)
            tagView.visibility = View.GONE
            if (marker.icon?.url.isNullOrEmpty()) {
                mapFragment?.showRiderMarker(marker)
            } else {
                markerView.findViewById<ZImageView>(R.id.marker).loadImage(
                    marker.icon,
                    null, object : ZImageLoader.LoadingListener {
                        override fun onLoadingStarted(view: View?) {}

                        override fun onLoadingFailed(view: View?) {
                            mapFragment?.showRiderMarker(marker)
                        }

                        override fun onLoadingComplete(view: View?, bitmap: Bitmap?) {
                            mapFragment?.showRiderMarker(marker, bitmap)
                        }
                    },
                    false
                )
            }
        }
    }

    // Same flow as showRiderMarker, applied to the restaurant marker.
    private fun showRestaurantMarker(marker: MarkerData?) {
        marker ?: return

        mapFragment?.takeIf { it.isMapReady() }?.let {
            val markerView =
                LayoutInflater.from(context).inflate(R.layout.item_marker_maps, null, false)
            val tagView = markerView.findViewById<Tag>(R.id.text)
            tagView.visibility = View.GONE
            if (marker.icon?.url.isNullOrEmpty()) {
                mapFragment?.showRestaurantMarker(marker)
            } else {
                markerView.findViewById<ZImageView>(R.id.marker).loadImage(
                    marker.icon,
                    null, object : ZImageLoader.LoadingListener {
                        override fun onLoadingStarted(view: View?) {}

                        override fun onLoadingFailed(view: View?) {
                            mapFragment?.showRestaurantMarker(marker)
                        }

                        override fun onLoadingComplete(view: View?, bitmap: Bitmap?) {
                            mapFragment?.showRestaurantMarker(marker, bitmap)
                        }
                    },
                    false
                )
            }
        }
    }

    // Same flow as showRiderMarker, applied to the customer marker.
    private fun showCustomerMarker(marker: MarkerData?) {
        marker ?: return

        mapFragment?.takeIf { it.isMapReady() }?.let {
            val markerView =
                LayoutInflater.from(context).inflate(R.layout.item_marker_maps, null, false)
            val tagView = markerView.findViewById<Tag>(R.id.text)
            tagView.visibility = View.GONE
            if (marker.icon?.url.isNullOrEmpty()) {
                mapFragment?.showCustomerMarker(marker)
            } else {
                markerView.findViewById<ZImageView>(R.id.marker).loadImage(
                    marker.icon,
                    null, object : ZImageLoader.LoadingListener {
                        override fun onLoadingStarted(view: View?) {}

                        override fun onLoadingFailed(view: View?) {
                            mapFragment?.showCustomerMarker(marker)
                        }

                        override fun onLoadingComplete(view: View?, bitmap: Bitmap?) {
                            mapFragment?.showCustomerMarker(marker, bitmap)
                        }
                    },
                    false
                )
            }
        }
    }

    private fun showDirectionsButton(data: ButtonData?) {
        // Null data, or a map that is not ready, leaves the button's visibility as it was.
        data ?: return

        mapFragment?.takeIf { it.isMapReady() }?.let {
            setDataAndShowButton(data)
        }
    }

    private fun setDataAndShowButton(data: ButtonData) {
        directions_button?.visibility = View.VISIBLE
        directions_button?.bind(data, R.dimen.sushi_spacing_micro, false)
    }



    // Draws only when the type is set, the encoded polyline is non-empty and the map is ready;
    // otherwise it returns silently.
    private fun drawPath(mapPathData: MapPathData?) {
        mapPathData ?: return

        val polyline = mapPathData.polyline
        val type = mapPathData.type ?: return
        if (polyline.isNullOrEmpty() || mapFragment == null || mapFragment?.isMapReady() != true
        ) return

        mapFragment?.drawEncodedRoute(polyline, type)
    }

    // Null detaches the listener; taps on the directions button are then ignored.
    fun setDirectionsListener(listener: ViewClickListener?) {
        directionsListener = listener
    }

    fun setResetClickListener(listener: OnClickListener?) {
        resetClickListener = listener
    }

    fun setMapListener(listener: ActionListener?) {
        mapListener = listener
    }

    // Clears the listeners and stops and resets the map before removing the fragment.
    // commitAllowingStateLoss lets the removal go through even after the activity has saved its
    // state.
    fun release() {
        directionsListener = null
        resetClickListener = null
        mapListener = null
        mapFragment?.stopMapUpdates()
        mapFragment?.resetState()
        mapFragment?.let { mapFragment ->
            findActivity(context)?.let {
                // A finishing or destroyed activity skips the removal transaction.
                if (it.isDestroyed || it.isFinishing) {
                    return@let
                }

                (it as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.remove(mapFragment)?.commitAllowingStateLoss()
            }
        }
    }

    // Every detach from the window releases the map and its listeners.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    // Implemented in init to hide the reset button when the fragment reports a reset.
    interface ResetListener {
        fun onReset()
    }

    // Implemented in init to notify mapListener and apply any pending data once the map loads.
    interface ClearListener {
        fun onMapLoaded()
    }
    companion object
}
