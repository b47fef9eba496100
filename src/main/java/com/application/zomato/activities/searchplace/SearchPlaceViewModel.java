/*
 * Backs the search page's data-bound views: header, search text, text watcher, touch and click
 * listeners, suggestions adapter and visibility flags. Each setter raises a property-change
 * notification so the bound views re-read their getters. The view model wires a suggestions
 * adapter and a LocationSearchPresenter together, turning presenter callbacks into state changes
 * and Listener calls to the activity. onStart lets the presenter restore the launch arguments and,
 * when they exist, call setupViews through showLoading. Typing starts searches, tapping a
 * suggestion or current location starts a selection, and map movement reported by the activity is
 * written back into the presenter's coordinate.
 */
package com.application.zomato.activities.searchplace;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.adapter.LocationListAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.location.search.api.LocationSearchRepositoryImpl;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

import java.util.ArrayList;

public class SearchPlaceViewModel extends BaseViewModel {
    private PageHeaderViewModel pageHeader;
    private String searchText;
    private boolean mapVisible;
    private TextWatcher searchTextWatcher;
    private LocationListAdapter suggestionsAdapter;
    private boolean hasSuggestions;
    /**
     * True from resetSearch until suggestions arrive or the field is emptied. While it is true,
     * text changes start no search, so text written into the field after a selection does not
     * trigger a search.
     */
    private boolean loading;
    /**
     * Raised when a search is sent, and lowered when suggestions or a search error come back.
     */
    private boolean locationEnabled;
    private LocationSearchPresenter locationPresenter;
    private Listener listener;

    private View.OnClickListener doneClickListener;
    private View.OnClickListener cancelClickListener;
    private View.OnTouchListener touchListener;

    SearchPlaceViewModel(Bundle bundle, Listener argListener) {
        this.listener = argListener;

        // locationPresenter is assigned below, after this adapter is built; these callbacks only
        // run on later user taps, by which time it is set.
        setSuggestionsAdapter(new LocationListAdapter(new LocationListAdapter.LocationListener2() {
            @Override
            public void onLocationSelected(ZomatoLocation location) {
                if (listener != null) {
                    listener.onSearchFocused();
                }
                locationPresenter.selectLocation(location);
            }

            // Shows the map, then starts a location check through the presenter; the fix returns
            // through showCurrentLocation.
            @Override
            public void onCurrentLocationClicked() {
                if (listener != null) {
                    listener.onSearchFocused();
                }
                setMapVisible(true);
                locationPresenter.requestPermission();
            }
        }));

        locationPresenter = new LocationSearchPresenter(bundle,
                new LocationSearchPresenter.LocationSearchView() {

                    @Override
                    public void showCurrentLocation(double latitude, double longitude) {
                        setMapVisible(false);
                        hideSuggestions();
                        LatLng current = new LatLng(latitude, longitude);
                        if (listener != null) {
                            listener.onLocationSelected(current, "");
                        }

                    }

                    @Override
                    public void showLocation(LatLng location, String subtitle) {
                        if (listener != null) {
                            listener.onLocationSelected(location, subtitle);
                        }

                    }

                    @Override
                    public void showLoading() {
                        // Reached from the presenter's restoreState, so the page is set up only
                        // when launch arguments exist.
                        setupViews();
                    }

                    @Override
                    public void enableLocation() {
                        setLocationEnabled(true);
                    }

                    @Override
                    public void showSearchError() {
                        setLocationEnabled(false);
                    }

                    @Override
                    public void showSuggestions(ArrayList<ZomatoLocation> surgestions) {
                        setLocationEnabled(false);
                        SearchPlaceViewModel.this.showSuggestions(surgestions);
                    }

                    @Override
                    public void hideSuggestions() {
                        // Clears the adapter, hides the map and sets loading before the selected
                        // address is written into the field.
                        SearchPlaceViewModel.this.resetSearch();
                    }

                    @Override
                    public boolean checkPermission() {
                        if (listener != null) {
                            return listener.requestLocationPermission();
                        }
                        return false;
                    }

                    @Override
                    public void showLocationError() {
                        // Reached when the location check delivers a null fix; the map is hidden
                        // and location settings are opened.
                        setMapVisible(false);
                        if (listener != null) {
                            listener.openLocationSettings();
                        }
                    }

                    @Override
                    public void onStart2() {

                    }

                    @Override
                    public void onResume2() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onPreUnlock() {

                    }
                },
                new LocationSearchRepositoryImpl());
    }


    public PageHeaderViewModel getPageHeader() {
        return pageHeader;
    }

    public void setPageHeader(PageHeaderViewModel pageHeader) {
        this.pageHeader = pageHeader;
        notifyPropertyChanged(471);
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        notifyPropertyChanged(603);
    }

    public void setSearchTextWatcher(TextWatcher searchTextWatcher) {
        this.searchTextWatcher = searchTextWatcher;
        notifyPropertyChanged(606);
    }

    public TextWatcher getSearchTextWatcher() {
        return searchTextWatcher;
    }

    /**
     * Follows the same loading flag as getLoadingVisibility.
     */
    public int getResultsVisibility() {
        if (loading) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public View.OnClickListener getDoneClickListener() {
        return doneClickListener;
    }

    public void setDoneClickListener(View.OnClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
        notifyPropertyChanged(80);
    }

    private void setupViews() {

        PageHeaderItem pageItem = new PageHeaderItem();
        pageItem.setPageTitle(ResourceUtils.getString(R.string.app_set_location));
        setPageHeader(new PageHeaderViewModel(pageItem));


        setSearchText(ResourceUtils.getString(R.string.app_search_for_a_location));
        setSearchTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field shows only the current-location entry, clears loading and hides
                // the map, which lets the next typed text search again. Non-empty text searches
                // only while loading is false; for example, an address written after a selection
                // is not searched.
                String search = s.toString();
                if (TextUtils.isEmpty(search)) {
                    suggestionsAdapter.showCurrentLocationOnly();
                    setLoading(false);
                    setMapVisible(false);
                } else if (!loading) {
                    locationPresenter.search(search);
                }
            }
        });

        setTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.onSearchFocused();
                }
                // Returning false leaves the touch unconsumed, so the view still gets focus and
                // handles the touch after the keyboard is hidden.
                return false;
            }
        });

        setDoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDoneClicked();
                }
            }
        });

        // A restored coordinate is shown with the restored address. resetSearch runs first so that
        // the address written into the field starts no search, and an empty address makes the
        // activity reverse-geocode.
        if (locationPresenter.getLocation() != null && listener != null) {
            resetSearch();
            listener.onLocationSelected(locationPresenter.getLocation(),locationPresenter.getAddress());
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting the presenter here is what restores the arguments and, through showLoading,
        // runs setupViews.
        locationPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        notifyPropertyChanged(598);
    }

    public LocationListAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    public void setSuggestionsAdapter(LocationListAdapter suggestionsAdapter) {
        this.suggestionsAdapter = suggestionsAdapter;
        notifyPropertyChanged(597);
    }

    public boolean isLoading() {
        return loading;
    }

    private void setLoading(boolean argLoading) {
        this.loading = argLoading;
        notifyPropertyChanged(378);
    }

    public int getLoadingVisibility() {
        if (loading) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public boolean isHasSuggestions() {
        return hasSuggestions;
    }

    public boolean isMapVisible() {
        return mapVisible;
    }

    public void setMapVisible(boolean mapVisible) {
        this.mapVisible = mapVisible;
        notifyPropertyChanged(219);
    }

    public int getEmptyVisibility() {
        // Non-short-circuit OR on booleans; the result is visible when either the map or
        // suggestions are flagged.
        if (mapVisible | hasSuggestions) {
            return View.VISIBLE;
        }

        return View.GONE;

    }

    public int getMapVisibility() {
        if (mapVisible) {
            return View.VISIBLE;
        }

        return View.GONE;

    }

    public View.OnClickListener getCancelClickListener() {
        return cancelClickListener;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
        notifyPropertyChanged(685);
    }


    /**
     * Hides the map, clears loading so typing can search again, and replaces the adapter contents
     * with the new list.
     */
    void showSuggestions(ArrayList<ZomatoLocation> surgestions) {
        setMapVisible(false);
        setLoading(false);
        suggestionsAdapter.updateLocations(surgestions);
    }

    private void resetSearch() {
        suggestionsAdapter.clearLocations();
        setMapVisible(false);
        setLoading(true);
    }

    /**
     * on updating location within map view
     */
    void updateLocation(LatLng locationChanged) {
        // The coordinate is stored first and then read back, so the listener gets the same value
        // the presenter now holds.
        locationPresenter.setLocation(locationChanged);
        if (listener != null) {
            listener.onLocationChanged(locationPresenter.getLocation());
        }
    }

    LatLng getLocation() {
        return locationPresenter.getLocation();
    }

    void refreshLocation() {
        // Takes the same path as tapping current location, without showing the map.
        locationPresenter.requestPermission();
    }

    /**
     * Implemented by SearchPlaceActivity to move the map, fill the search field, hide the
     * keyboard, return the result and handle location permission and settings.
     */
    interface Listener {
        void onLocationSelected(LatLng location, String address);

        void onLocationChanged(LatLng locationChangedTo);

        void onSearchFocused();

        void onDoneClicked();

        boolean requestLocationPermission();

        void openLocationSettings();
    }

}
