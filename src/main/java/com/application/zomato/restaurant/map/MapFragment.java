/*
 * Shows one restaurant on a Google map with a status header, an address, an optional restaurant
 * snippet and a directions row that appears once a driving distance from the user is known.
 * Restaurant data comes from the argument bundle or from saved state; bindRestaurant copies it
 * into fields, and initMap then loads the map asynchronously, wires the views, adds the marker and
 * only after that starts location updates. The fragment registers itself as a listener on the
 * application's location listener, and the first location it receives starts a distance task whose
 * result feeds updateDirections. Flags such as locationReceived, locationSettingsDenied and
 * wasResumedBefore keep location requests from repeating across the resume, permission and
 * settings-result callbacks.
 */
package com.application.zomato.restaurant.map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.DistanceObject;
import com.application.zomato.data.DistanceResponse;
import com.application.zomato.location.LocationCallback;
import com.application.zomato.restaurant.MapWrapperLayout;
import com.application.zomato.restaurant.RestaurantDistanceTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.City;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.BaseFragment;
import com.zomato.ui.android.buttons.ZButton;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.permission.PermissionHelper.PermissionInfo;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

public class MapFragment extends BaseFragment implements LocationCallback {

    private City city;
    private RestaurantCompact restaurant;

    /**
     * Holds (-1, -1) until bindRestaurant or initMap replaces it with the restaurant's
     * coordinates; the marker, the camera moves and openDirections all read this field.
     */
    private LatLng restaurantLatLng = new LatLng(-1, -1);
    private String restaurantName = "";
    private int restaurantId;
    private int countryId;
    private boolean isRouteLoading = false;
    private boolean isDirectionsShown = false;
    /**
     * Set by the first onLocationReceived call, so only that first location starts a distance
     * fetch and is stored as userLocation.
     */
    private boolean locationReceived = false;
    /**
     * onLocationReceived sets this to true; when it is false, updateDirections shows the error
     * container and makes the directions header invisible.
     */
    private boolean isNetworkOk = true;
    /**
     * Chooses the target of the next my-location button press: while true, the press moves the
     * camera to the user and clears the flag; while false, it moves to the restaurant and sets the
     * flag. addRestaurantMarker sets it to true, so the first press goes to the user.
     */
    private boolean isCameraOnUser = false;
    private boolean isDestroyed = false;
    private boolean isResumed = false;
    private boolean locationRequested = false;
    /**
     * Set when the user cancels the location-settings result for request code 1; while set,
     * onResume and initMap do not turn on the map's my-location layer.
     */
    private boolean locationSettingsDenied = false;
    /**
     * The first onResume with permission granted only sets this flag, because the map-ready path
     * in initMap already requests location; later resumes request location again.
     */
    private boolean wasResumedBefore = false;
    /**
     * hasStatus records whether the status header is shown and decides whether the header gets a
     * top margin when the snippet is hidden; isBottomSheet comes from the arguments and shortens
     * the map and turns off layout transitions.
     */
    private boolean hasStatus = false, isBottomSheet;

    private Location userLocation;
    private TextView outletsTextView;
    private GoogleMap googleMap;
    private DistanceResponse distanceResponse;
    private double distanceValue;
    private View touchLayer;
    private ZomatoApp zomatoApp;
    private View rootView;
    /**
     * Cached pin bitmap that createPinIcon builds on its first call.
     */
    private BitmapDescriptor pinIcon;
    private LinearLayout controlsContainer, errorContainer, statusHeader;
    private View controlsHeader;
    private RelativeLayout outletHeader;
    private ViewGroup infoWindowView;

    private NitroZSeparator controlsSeparator;
    private NitroZSeparator distanceSeparator;

    private NitroRestaurantSnippet restaurantSnippet;

    /**
     * Arguments are attached only when non-null; without them onActivityCreated finds no
     * "restaurant" key, binds nothing, and initMap does not load the map.
     */
    public static MapFragment newInstance(Bundle args) {
        MapFragment fragment = new MapFragment();
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Read from the argument bundle in onActivityCreated and written back under the same keys in
     * onSaveInstanceState.
     */
    private String timingText, statusText, outletText, timingColor, deeplink;

    /**
     * Does nothing once onDestroy has run. Otherwise it marks the request, clears callPending on
     * the shared listener, and starts the app's location check for this fragment unless the app's
     * locationState equals 6.
     */
    private void requestLocationUpdates() {
        if(!isDestroyed && canRequestLocation()) {
            locationRequested = true;
            zomatoApp.locationListener.callPending = false;
            if (zomatoApp.locationState != 6) {
                zomatoApp.startLocationCheckForFragment(this);
            }
        }
    }

    /**
     * Saves the restaurant and the header strings under the argument keys; onViewStateRestored
     * reads back only "restaurant", while the strings are read again from the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable("restaurant", restaurant);
            outState.putString("res_timing", timingText);
            outState.putString("res_status", statusText);
            outState.putString("res_outlet", outletText);
            outState.putString("key_timing_color", timingColor);
            outState.putString("res_deeplink", deeplink);
        }
    }

    /**
     * With a saved restaurant, binds it again and runs initMap a second time; loadMap does no work
     * once googleMap has been set.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("restaurant") && savedInstanceState.getSerializable("restaurant") != null) {
            restaurant = (RestaurantCompact) savedInstanceState.getSerializable("restaurant");
            bindRestaurant(restaurant);
            initMap();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because every later view lookup, in loadMap, updateDirections and
        // adjustMapLayout, goes through it.
        rootView = inflater.inflate(R.layout.activity_maps_respage, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The listener is registered before initMap so location callbacks reach this fragment;
        // onDestroy removes it again.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        zomatoApp = ZomatoApp.getInstance();
        if (bundle !=null && bundle.containsKey("restaurant")) {
            restaurant = (RestaurantCompact) bundle.getSerializable("restaurant");
            timingText = bundle.getString("res_timing");
            statusText = bundle.getString("res_status");
            outletText = bundle.getString("res_outlet");
            timingColor = bundle.getString("key_timing_color");
            deeplink = bundle.getString("res_deeplink");
            isBottomSheet = bundle.getBoolean("is_bottomsheet", false);
            if(restaurant != null) {
                bindRestaurant(restaurant);
            }
        }

        zomatoApp.locationListener.addListener(this);

        initMap();
    }

    /**
     * Copies coordinates, name, id and country from the restaurant and takes the current city from
     * LocationKit. fetchDistance needs that city and does nothing without it.
     */
    private void bindRestaurant(RestaurantCompact restaurant) {
        if (restaurant != null) {
            restaurantLatLng = new LatLng(restaurant.getLatitude(), restaurant.getLongitude());
            restaurantName = restaurant.getName();
            restaurantId = restaurant.getId();
            countryId = restaurant.getCountryID();
            city = LocationKit.Companion.getCity();
        }
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds to the nearest
     * pixel for positive values; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28
     * px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Only request code 1 is handled: RESULT_OK asks for location again, RESULT_CANCELED sets
     * locationSettingsDenied, and any other result code leaves state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AppHelper.logString("zll", "User agreed to make required location settings changes.");
                    requestLocationUpdates();
                    break;
                case Activity.RESULT_CANCELED:
                    AppHelper.logString("zll", "User chose not to make required location settings changes.");
                    locationSettingsDenied = true;

                    break;
            }
        }
    }

    /**
     * Returns true, so requestLocationUpdates is gated only by isDestroyed.
     */
    private boolean canRequestLocation() {
        return true;
    }

    /**
     * Returns true, so every setMyLocationEnabled call in this class turns the layer on.
     */
    private boolean isMyLocationEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (getContext() != null && androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                !locationSettingsDenied) {
            if (wasResumedBefore) {
                requestLocationUpdates();
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(isMyLocationEnabled());
                }
            } else {
                wasResumedBefore = true;
            }
        }
    }

    /**
     * The whole body runs only while googleMap is null. The view lookups and listeners after
     * getMapAsync run at once, before the map-ready callback, which fills in the rest and runs
     * onMapLoaded last.
     */
    private void loadMap(final Runnable onMapLoaded) {
        if (googleMap == null) {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(
                    new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap _googleMap) {
                            googleMap = _googleMap;
                            // A null map gets a toast asking to update Play services, and the
                            // hosting activity is finished.
                            if (googleMap == null) {
                                Toast.makeText(getActivity(),
                                        ResourceUtils.getString3(R.string.update_google_play_services),
                                        Toast.LENGTH_SHORT).show();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                if (googleMap != null) {
                                    // The built-in location button stays off until
                                    // onLocationReceived turns it on.
                                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                                    googleMap.getUiSettings().setMapToolbarEnabled(false);

                                    final MapWrapperLayout layout = (MapWrapperLayout)
                                            rootView.findViewById(R.id.map_relative_layout);

                                    statusHeader = (LinearLayout) rootView.findViewById(R.id.restaurant_status_header);
                                    NitroTextView timing = (NitroTextView) rootView.findViewById(R.id.restaurant_timing);
                                    NitroTextView dot = (NitroTextView) rootView.findViewById(R.id.restaurant_timing_dot);
                                    ZTextButton status = (ZTextButton) rootView.findViewById(R.id.restaurant_status);
                                    // The status header shows only when there is status text; an
                                    // empty timing hides both the timing and its dot, and the
                                    // colour is applied only when a named colour was given.
                                    if (!TextUtils.isEmpty(statusText)) {
                                        statusHeader.setVisibility(View.VISIBLE);
                                        status.setText(statusText);
                                        if (!TextUtils.isEmpty(timingColor)) {
                                            status.setColor(ResourceUtils.getNamedColor(timingColor));
                                        }
                                        if(!TextUtils.isEmpty(timingText)) {
                                            timing.setText(timingText);
                                        } else {
                                            timing.setVisibility(View.GONE);
                                            dot.setVisibility(View.GONE);
                                        }
                                        hasStatus = true;
                                    } else {
                                        statusHeader.setVisibility(View.GONE);
                                        hasStatus = false;
                                    }
                                    layout.setMapOffset(googleMap, dpToPx(getActivity(), 10));

                                    restaurantSnippet = (NitroRestaurantSnippet) rootView.findViewById(R.id.restaurantSnippet);
                                    LinearLayout addressContainer = (LinearLayout) rootView.findViewById(R.id.maps_address_container);
                                    NitroTextView address = (NitroTextView) rootView.findViewById(R.id.restaurant_address);
                                    // restaurant is non-null here because initMap calls loadMap
                                    // only when a restaurant is set.
                                    if (!TextUtils.isEmpty(restaurant.getAddress())) {
                                        addressContainer.setVisibility(View.VISIBLE);
                                        address.setText(restaurant.getAddress());
                                    } else {
                                        addressContainer.setVisibility(View.GONE);
                                    }

                                    RestaurantSnippetData restaurantSnippetData = new RestaurantSnippetData();

                                    // By operator precedence the snippet is hidden when the
                                    // fragment is a bottom sheet, when the name is empty, when
                                    // both locality fields are empty, or when the aggregate rating
                                    // is empty. For example, a name with an empty locality but a
                                    // non-empty verbose locality and a rating still shows the
                                    // snippet. getUserRating() is dereferenced here, so it must be
                                    // non-null.
                                    if (isBottomSheet || TextUtils.isEmpty(restaurant.getName()) || (TextUtils.isEmpty(restaurant.getLocality()) && TextUtils.isEmpty(restaurant.getLocalityVerbose()) || TextUtils.isEmpty(restaurant.getUserRating().getAggregateRating()))) {
                                        restaurantSnippet.setVisibility(View.GONE);
                                        // With the snippet gone, the status header gets the
                                        // nitro_padding_16 top margin in its place.
                                        if(hasStatus) {
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            lp.topMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_16);
                                            statusHeader.setLayoutParams(lp);
                                        }
                                        // The button listener and info-window adapter are set only
                                        // in the snippet-hidden branch. A press does nothing until
                                        // a user location exists; returning true consumes the
                                        // click, so the map's default camera move does not run.
                                        googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                                            @Override
                                            public boolean onMyLocationButtonClick() {
                                                if (userLocation != null) {
                                                    if (isCameraOnUser) {
                                                        googleMap.animateCamera(
                                                                CameraUpdateFactory.newLatLng(new LatLng(userLocation.getLatitude(), userLocation.getLongitude())));

                                                        isCameraOnUser = false;
                                                    } else {
                                                        googleMap.animateCamera(
                                                                CameraUpdateFactory.newLatLng(restaurantLatLng));

                                                        isCameraOnUser = true;
                                                    }

                                                }
                                                return true;
                                            }
                                        });
                                        // Returning null from getInfoWindow keeps the default
                                        // window frame, with infoWindowView as its contents after
                                        // it is registered with the wrapper layout for that
                                        // marker.
                                        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                            @Override
                                            public View getInfoWindow(Marker marker) {
                                                return null;
                                            }

                                            @Override
                                            public View getInfoContents(Marker marker) {
                                                layout.setMarkerInfoView(marker, infoWindowView);
                                                return infoWindowView;
                                            }
                                        });
                                    } else {
                                        restaurantSnippetData.setRestaurantName(restaurant.getName());
                                        // The verbose locality is preferred, and the plain
                                        // locality is the fallback.
                                        restaurantSnippetData.setRestaurantAddress(!TextUtils.isEmpty(restaurant.getLocalityVerbose())
                                                ? restaurant.getLocalityVerbose() : restaurant.getLocality());
                                        restaurantSnippetData.setRestaurantRating(restaurant.getUserRating());
                                        restaurantSnippetData.setRestaurantLogoUrl(restaurant.getThumbimage());
                                        restaurantSnippetData.setRestaurantSnippetType(4);
                                        restaurantSnippet.setRestaurantSnippetData(restaurantSnippetData);
                                        restaurantSnippet.updateBindings();
                                    }

                                    // The marker is added after the header and snippet are set up;
                                    // addRestaurantMarker also moves the camera to the restaurant.
                                    addRestaurantMarker();

                                    // Tapping the info window opens driving directions only while
                                    // no user location is known.
                                    googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                        @Override
                                        public void onInfoWindowClick(Marker marker) {
                                            if (userLocation == null) {
                                                openDirections("DRIVING");
                                            }
                                        }
                                    });
                                    if (onMapLoaded != null) {
                                        onMapLoaded.run();
                                    }
                                }
                            }
                        }
                    });
            // These lookups run right after getMapAsync and before the map is ready, so
            // updateDirections can use them once a distance arrives.
            touchLayer = rootView.findViewById(R.id.map_touch_layer);

            controlsContainer = (LinearLayout) rootView.findViewById(R.id.map_controls_container);
            controlsHeader = rootView.findViewById(R.id.map_controls_header);
            outletHeader = (RelativeLayout) rootView.findViewById(R.id.map_outlet_header);
            errorContainer = (LinearLayout) rootView.findViewById(R.id.map_controls_error_container);
            controlsSeparator = (NitroZSeparator) rootView.findViewById(R.id.map_controls_container_separator);
            distanceSeparator = (NitroZSeparator) rootView.findViewById(R.id.map_distance_control_separator);

            // Keeps the scrolling parent from taking over touches while the map is dragged
            touchLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // DOWN and MOVE ask the parent not to intercept and return false so the event
                    // still reaches the map below; UP lets the parent intercept again, and UP and
                    // every other action are consumed.
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            return false;
                        case MotionEvent.ACTION_MOVE:
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            return false;
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        default:
                            return true;
                    }
                }
            });

            outletHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The deeplink opens only when it is non-empty and the fragment is attached
                    // with a context.
                    if(!TextUtils.isEmpty(deeplink) && isAdded() && getContext() != null) {
                        LoginHelper.openDeeplink(getContext(), deeplink);
                    }
                }
            });

            controlsHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the directions row always asks for driving directions.
                    openDirections("DRIVING");
                }
            });
        }
    }

    /**
     * Any Throwable thrown while adding the marker or moving the camera is logged, not rethrown.
     * The camera animates to zoom 14 around the restaurant over 200 ms, and both animation
     * callbacks are empty.
     */
    private void addRestaurantMarker() {
        try {
            if (googleMap != null) {
                isCameraOnUser = true;
                MarkerOptions markerOptions = new MarkerOptions().position(restaurantLatLng).title(restaurantName);
                markerOptions.icon(createPinIcon());

                googleMap.getUiSettings().setScrollGesturesEnabled(true);
                googleMap.addMarker(markerOptions);

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(restaurantLatLng, 14), 200, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Builds the bitmap once: the pin drawable is stretched over a canvas of pin_w by pin_h
     * pixels, and later calls return the cached descriptor.
     */
    private BitmapDescriptor createPinIcon() {
        if(pinIcon == null) {
            Drawable mapPin = ResourceUtils.getDrawable(R.drawable.ic_map_pin);
            int w = ResourceUtils.getDimensionPixelOffset2(R.dimen.pin_w);
            int h = ResourceUtils.getDimensionPixelOffset2(R.dimen.pin_h);

            Bitmap pinBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pinBitmap);
            mapPin.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            mapPin.draw(canvas);
            pinIcon = BitmapDescriptorFactory.fromBitmap(pinBitmap);
        }
        return pinIcon;
    }

    /**
     * Returns early when no distance response has arrived, which also covers the fallback call
     * from fetchDistance after a rejected task.
     */
    private void updateDirections() {
        if (distanceResponse == null) {
            return;
        }

        disableLayoutTransitions();

        ArrayList<DistanceObject> distanceObjList = distanceResponse.getDistanceObjects();
        // Reset on every call; no line in this class assigns it another value afterwards.
        distanceValue = 0;
        boolean driving = false;
        boolean limited = false;
        String distanceString;

        if (!ListUtils.isEmpty(distanceObjList)) {

            for (DistanceObject distObj : distanceObjList) {
                // Only DRIVING entries are used; if there are several, the text from the last one
                // stays on the directions row.
                if (distObj.getTravelMode().name().equals("DRIVING")) {
                    // The distance text carries its unit; only digits and the dot are parsed
                    float distance = Float.parseFloat(distObj.getDistance().replaceAll("[^\\d.]", ""));

                    if (distance < 50) {
                        distanceString = ResourceUtils.getString3(R.string.directions_normal) + "  " + "(" + distObj.getDistance() + ")";
                    } else {
                        distanceString = ResourceUtils.getString3(R.string.app_directions_google_maps);
                    }

                    ((NitroTextView)controlsHeader.findViewById(R.id.direction_text)).setText(distanceString);
                    driving = true;
                }
            }
        } else {
            // An empty or null list still shows the row, with the generic maps-directions text.
            limited = true;
            ((NitroTextView)controlsHeader.findViewById(R.id.direction_text)).setText(ResourceUtils.getString3(R.string.app_directions_google_maps));
        }

        // The row and its separator show when either a driving entry or the generic text was used;
        // otherwise the row and the controls separator are hidden.
        if (driving || limited) {
            controlsHeader.setVisibility(View.VISIBLE);
            distanceSeparator.setVisibility(View.VISIBLE);

            updateOutletsText();
        } else {
            controlsHeader.setVisibility(View.GONE);
            controlsSeparator.setVisibility(View.GONE);
        }

        // Runs after the branches above, so a network error overrides them; INVISIBLE keeps the
        // row's space in the layout while the error container shows.
        if (!isNetworkOk) {
            errorContainer.setVisibility(View.VISIBLE);
            controlsHeader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies only in bottom-sheet mode: removing the LayoutTransition from the controls container
     * and the map container makes the visibility changes in updateDirections take effect without
     * animation.
     */
    private void disableLayoutTransitions() {
        if (!isBottomSheet) {
            return;
        }
        controlsContainer.setLayoutTransition(null);
        ViewGroup map_container = (ViewGroup) rootView.findViewById(R.id.map_container);
        map_container.setLayoutTransition(null);
    }


    /**
     * The outlet header and the controls separator show only when outlet text was passed in the
     * arguments.
     */
    private void updateOutletsText() {
        if(!TextUtils.isEmpty(outletText)) {
            controlsSeparator.setVisibility(View.VISIBLE);
            outletHeader.setVisibility(View.VISIBLE);
            outletsTextView = (TextView) rootView.findViewById(R.id.outlets_text);
            outletsTextView.setText(outletText);
        } else {
            controlsSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Returns if the fragment is detached and skips the fetch when no city is bound. The distance
     * task gets the user's and the restaurant's coordinates and a metric flag, which is true
     * unless the city uses miles.
     */
    public void fetchDistance(Location location) {
        if (!isAdded()) {
            return;
        }
        if (city != null) {
            try {
                new RestaurantDistanceTask(new LatLng(location.getLatitude(), location.getLongitude()),
                        restaurantLatLng, !city.useMiles()) {
                    @Override
                    protected void onPrepare() {
                    }

                    @Override
                    protected void onDistanceReady(DistanceResponse distanceResponse) {
                        // Checked again because the result arrives later and the fragment may have
                        // been detached meanwhile.
                        if (!isAdded()) {
                            return;
                        }
                        if (distanceResponse != null) {
                            MapFragment.this.distanceResponse = distanceResponse;
                            updateDirections();
                        } else {
                            // A null response only shows a toast; no response is stored, so the
                            // directions row stays as it was.
                            Toast.makeText(getContext(), getResources().getString(R.string.error_directions), Toast.LENGTH_LONG).show();
                        }
                    }
                }.execute();
            } catch (RejectedExecutionException e) {
                // If the executor rejects the task, the exception is logged and updateDirections
                // runs with any response stored earlier, returning at once if there is none.
                ZCrashLogger.logException(e);
                updateDirections();
            }
        }
    }

    /**
     * This and the next four location callbacks are empty; only onLocationReceived and
     * onLocationDisabled act.
     */
    @Override
    public void onLocationSearchStarted() {

    }

    @Override
    public void onLocationSettingsUpgradeRequired() {

    }

    @Override
    public void onLocationError(String errorMessage) {

    }

    @Override
    public void onLocationIdentified() {

    }

    @Override
    public void onLocationInterrupted() {

    }

    @Override
    public void onLocationReceived(Location location) {
        // Reset on every location, even though only the first location goes on to fetch a
        // distance.
        isNetworkOk = true;
        if (!locationReceived) {
            // Runs before userLocation is stored, so during the fetch userLocation is still null
            // and info-window taps still open directions.
            fetchDistance(location);
            locationReceived = true;
            userLocation = location;

            if (googleMap != null) {
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            }
        }
    }

    @Override
    public void onLocationDisabled() {
        // Each disabled notification builds and shows a new dialog.
        showLocationErrorDialog();
    }

    /**
     * Maps WALKING to "w" and TRANSIT to "r", and any other mode, including DRIVING, to "d".
     * Directions open only while an activity is attached.
     */
    public void openDirections(String travelMode) {
        String type = "d";

        if (travelMode.equals("WALKING")) {
            type = "w";
        } else if (travelMode.equals("TRANSIT")) {
            type = "r";
        }

        if (getActivity() != null) {
            LoginHelper.openMapsDirections(restaurantLatLng.latitude, restaurantLatLng.longitude, getActivity(), type);
        }

    }

    @Override
    public void onDestroy() {
        // isDestroyed is set first so any later requestLocationUpdates returns early; the listener
        // added in onActivityCreated is removed before the superclass teardown.
        isDestroyed = true;
        zomatoApp.locationListener.removeListener(this);
        super.onDestroy();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 3 is handled. A grant logs an analytics event, asks for location and
        // turns on the my-location layer.
        if (requestCode == 3) {
            if (grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CleverTapHelper.INSTANCE.pushEvent(OrderAnalyticsTracker.createCleverTapEvent("Location_Permission_Given"));
                requestLocationUpdates();
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(isMyLocationEnabled());
                }
            } else if (permissions.length > 0) {
                PermissionDialogs.requestPermission(new PermissionInfo(permissions[0], getActivity()), this,
                    requestCode, true, new PermissionDialogs.PermissionCallback() {
                        @Override
                        public void onPermissionRequested() {
                        }

                        @Override
                        public void onAlreadyGranted() {
                        }

                        @Override
                        public void onRationaleDenied() {
                        }

                        @Override
                        public void onSettingsOpened() {
                        }

                        @Override
                        public void onSettingsDismissed() {
                        }

                    });
            }
        }
    }

    /**
     * OK opens the system location settings and then dismisses; Cancel only dismisses, and a
     * cancelable dialog also closes on back. It needs a context, so it is meant for when the
     * fragment is attached.
     */
    public void showLocationErrorDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.maps_dialog_layout, null);

        final ZTextView tvDialogTitle = (ZTextView) dialogView.findViewById(R.id.dialog_title);
        final ZTextView tvDialogContent = (ZTextView) dialogView.findViewById(R.id.dialog_text);
        final ZButton bOk = (ZButton) dialogView.findViewById(R.id.ok);
        final ZButton bCancel = (ZButton) dialogView.findViewById(R.id.cancel);

        tvDialogTitle.setText(R.string.dialog_location_error_title);
        tvDialogContent.setText(R.string.dialog_location_error);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        final AlertDialog dialog = dialogBuilder.create();

        bOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * adjustMapLayout runs first so the map and touch layer have their sizes before the map loads.
     * Nothing loads without a restaurant.
     */
    private void initMap() {
        adjustMapLayout();

        if (restaurant != null) {
            restaurantLatLng = new LatLng(restaurant.getLatitude(), restaurant.getLongitude());
            loadMap(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main thread so the location request and setMyLocationEnabled
                    // run there. The layer is enabled only if the fragment is still attached,
                    // permission is granted and settings were not denied.
                    AppHelper.runOnMainThread((new Runnable() {
                        @Override
                        public void run() {
                            requestLocationUpdates();
                            if (isAdded() && getActivity() != null && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED && !locationSettingsDenied) {
                                if (googleMap != null) {
                                    googleMap.setMyLocationEnabled(isMyLocationEnabled());
                                }
                            }
                        }
                    }));
                }
            });
        }
    }

    /**
     * Passes -1 unless in bottom-sheet mode, where the height is a third of the screen with
     * integer division; for example, a 2000 px screen gives 666 px. The map and its touch layer
     * get the same height.
     */
    private void adjustMapLayout() {
        int mapHeight = -1;
        if (isBottomSheet) {
            mapHeight = ViewUtils.getScreenHeight() / 3;
        }
        ViewUtils.setViewHeight(rootView.findViewById(R.id.map), mapHeight);
        ViewUtils.setViewHeight(rootView.findViewById(R.id.map_touch_layer), mapHeight);
    }

}
