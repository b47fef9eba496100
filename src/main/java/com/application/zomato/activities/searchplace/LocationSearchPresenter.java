/*
 * Lets a user find a location by typing a place query or by taking a device location fix. A query
 * goes to the repository as a place search, and the suggestions of every returned country are
 * merged into one list for the view. A picked suggestion becomes a coordinate, either straight
 * from its own fields or after a repository lookup. Device fixes arrive through this presenter's
 * registration with the app-wide location listener. The presenter keeps the current coordinate,
 * which the launch arguments, a fix or a map pan can set, plus the launch address, and it pushes
 * results out only through the LocationSearchView callbacks.
 */
package com.application.zomato.activities.searchplace;

import android.location.Location;
import android.os.Bundle;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.location.LocationCallback;
import com.google.android.gms.maps.model.LatLng;
import com.library.zomato.ordering.location.model.CountryModel;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.location.search.SearchType;
import com.library.zomato.ordering.location.search.api.LocationSearchRepository;
import com.library.zomato.ordering.location.search.model.LocationSearchViewModel2;
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse;
import com.zomato.commons.helpers.CommonExtensionsKt;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.ResultCallback;
import com.zomato.ui.android.mvvm.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationSearchPresenter extends BasePresenter implements LocationCallback {
    /**
     * Current coordinate, set by restoreState, onLocationReceived or setLocation; the view model
     * reads it back when the screen returns its result.
     */
    private LatLng location;
    /**
     * Set only from the launch arguments in restoreState and not changed after that.
     */
    private String address;

    /**
     * Callbacks the presenter uses to push state to its owner; SearchPlaceViewModel implements
     * them and turns each one into view-model state or Listener calls.
     */
    interface LocationSearchView extends BasePresenter.ViewContract {
        void showCurrentLocation(double latitude, double longitude);

        void showLocation(LatLng location, String address);

        void showSuggestions(ArrayList<ZomatoLocation> surgestions);

        void showLoading();

        void enableLocation();

        void showSearchError();

        void hideSuggestions();

        boolean checkPermission();

        void showLocationError();
    }

    private LocationSearchRepository searchInteractor;
    private LocationSearchView view;

    LocationSearchPresenter(Bundle bundle, LocationSearchView view, LocationSearchRepository searchInteractor) {
        this.arguments = bundle;
        this.view = view;
        this.searchInteractor = searchInteractor;
        // Registering here is what makes onLocationReceived fire when the app-wide location check
        // produces a fix.
        ZomatoApp.getInstance().locationListener.addListener(this);

    }

    public void start() {
        restoreState();
    }

    /**
     * Reads the same "latlng" and "address" keys that SearchPlaceActivity.start writes. The
     * coordinate must be assigned before showLoading, because the view model's setupViews reads
     * getLocation to show the restored pin. With null arguments the method returns early and
     * showLoading is never called.
     */
    private void restoreState() {
        if (arguments == null) {
            return;
        }
        location = arguments.getParcelable("latlng");
        address = arguments.getString("address");
        if (view != null) {
            view.showLoading();
        }

    }

    @Override
    protected void onAction(String argAction, Map argKeyValues) {

    }

    @Override
    protected void onEvent(String argAction, Map argKeyValues) {

    }

    /**
     * enableLocation here enables the location flag in the view model before the search is sent.
     */
    void search(String argQuery) {
        if (view != null) {
            // Raises the view model's locationEnabled flag before the request; showSuggestions or
            // showSearchError lowers it again.
            view.enableLocation();
        }

        searchInteractor.searchLocations(argQuery, null,
                null,
                SearchType.GOOGLE_PLACE,
                false,
                new ResultCallback<LocationSearchViewModel2.LocationSearchResponse>() {
                    @Override
                    public void onSuccess(LocationSearchViewModel2.LocationSearchResponse response) {
                        List<CountryModel> countries = response.getCountries();
                        ArrayList<ZomatoLocation> locations;
                        // Merges every country's suggestion list in order. For example, countries
                        // [A with 2 suggestions, B with null] yield a 2-item list. If countries
                        // exist but all their lists are null, an empty list is still shown.
                        if (!ListUtils.isEmpty(countries)) {
                            locations = new ArrayList<>();
                            for (int i = 0; i < countries.size(); i++) {
                                ArrayList<ZomatoLocation> suggestions = countries.get(i).getLocationSuggestions();
                                if (suggestions == null) {
                                    continue;
                                }
                                locations.addAll(suggestions);
                            }
                            notifySuggestions(locations);
                        } else {
                            // A null or empty country list goes through the same path as a network
                            // failure, so the view shows the search error.
                            onFailure(new Throwable("Empty response"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.showSearchError();
                        }
                    }
                });


    }

    private void notifySuggestions(ArrayList<ZomatoLocation> locations) {
        if (view != null) {
            view.showSuggestions(locations);
        }
    }

    /**
     * Hiding the suggestions first makes the view model clear the adapter and set loading, so the
     * address text written into the field afterwards does not start a new search. Only when both
     * coordinates are nonzero is the location shown at once. Otherwise the repository is asked
     * first, and on success the coordinates are read again from the same zomatoLocation object;
     * the response itself is not read.
     */
    void selectLocation(final ZomatoLocation zomatoLocation) {
        if (view != null) {
            view.hideSuggestions();
        }
        if(CommonExtensionsKt.isNonZero(zomatoLocation.getEntityLatitude()) && CommonExtensionsKt.isNonZero(zomatoLocation.getEntityLongitude())){
            view.showLocation(new LatLng(zomatoLocation.getEntityLatitude(), zomatoLocation.getEntityLongitude()), zomatoLocation.getDisplaySubtitle());
        }else{
            searchInteractor.fetchLocationFromLatLng(null, zomatoLocation, false, null, new ResultCallback<LocationFromLatLngResponse>() {
                @Override
                public void onSuccess(LocationFromLatLngResponse response) {
                    if (view != null) {
                        view.showLocation(new LatLng(zomatoLocation.getEntityLatitude(), zomatoLocation.getEntityLongitude()), zomatoLocation.getDisplaySubtitle());
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }

    }

    /**
     * In the view model this reaches the activity's enableLocation, which starts an app-wide
     * location check; the fix comes back through onLocationReceived.
     */
    void requestPermission() {
        if (view != null) {
            view.checkPermission();
        }
    }

    @Override
    public void onLocationSearchStarted() {

    }

    @Override
    public void onLocationInterrupted() {

    }

    @Override
    public void onLocationIdentified() {

    }

    @Override
    public void onLocationDisabled() {

    }

    @Override
    public void onLocationSettingsUpgradeRequired() {

    }

    @Override
    public void onLocationReceived(Location location) {
        // A non-null fix replaces the stored coordinate before the view is told. A null fix makes
        // the view model hide the map and open location settings.
        if (location != null) {
            this.location = new LatLng(location.getLatitude(), location.getLongitude());
            if (view != null) {
                view.showCurrentLocation(location.getLatitude(), location.getLongitude());
            }
        } else {
            if (view != null) {
                view.showLocationError();
            }

        }
    }

    @Override
    public void onLocationError(String s) {

    }

    LatLng getLocation() {
        return location;
    }

    /**
     * Called with the map's camera target each time the camera settles after a pan.
     */
    void setLocation(LatLng location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }
}
