/*
 * Hosts the map-pin location picker. start launches it for a result with an optional starting
 * coordinate and address, and returnResult sends back the search-field text and the view model's
 * coordinate under the same "address" and "latlng" keys. The view model reports selections and map
 * changes through its Listener, and the activity answers by moving the camera and filling the
 * search field. When no address text is given, the field is filled by reverse geocoding instead.
 * The map loads asynchronously, so camera moves before it is ready are dropped and onMapReady
 * applies the stored selectedLocation. A granted permission, or an OK return from settings, asks
 * the view model for a fresh device location.
 */
package com.application.zomato.activities.searchplace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.databinding.PinMapBaseBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.library.zomato.ordering.order.address.ApiLevelCompat;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.permission.PermissionHelper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SearchPlaceActivity extends ViewModelActivity {
    /**
     * Checked in onRequestPermissionsResult and passed again to PermissionDialogs when the
     * permission is re-requested after a denial.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 3;

    private SearchPlaceViewModel viewModel;
    private GoogleMap googleMap;
    /**
     * Last coordinate the view model selected, kept so onMapReady can center on a selection that
     * arrived before the map was loaded.
     */
    private LatLng selectedLocation;
    private PinMapBaseBinding binding;

    /**
     * location and address may be null; LocationSearchPresenter.restoreState reads these two keys.
     */
    public static void start(Activity activity,int requestCode,LatLng location,String address) {
        Intent intent = new Intent(activity, SearchPlaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("address",address);
        bundle.putParcelable("latlng",location);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle2("");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Camera and my-location settings can only be applied here, once the map instance exists;
        // until then googleMap stays null.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap gMap) {
                googleMap = gMap;
                moveCameraTo(selectedLocation);
                // The my-location layer follows the permission state at map load time;
                // onRequestPermissionsResult turns it on later if permission is granted.
                if(PermissionHelper.hasLocationPermission(SearchPlaceActivity.this)){
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }else{
                    googleMap.setMyLocationEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
            }
        });
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // Extras may be null, in which case the presenter skips restoring a location and
        // setupViews is not run.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        viewModel = new SearchPlaceViewModel(bundle, new SearchPlaceViewModel.Listener() {

            @Override
            public void onLocationSelected(LatLng location,String address) {
                selectedLocation = location;
                moveCameraTo(location);
                // A device fix arrives with an empty address, so the address is looked up by
                // reverse geocoding instead.
                if(TextUtils.isEmpty(address)){
                    showAddressFor(location);
                }else{
                    binding.searchEditText.setText(address);
                }

            }

            @Override
            public void onLocationChanged(LatLng locationChangedTo) {
                showAddressFor(locationChangedTo);
            }

            @Override
            public void onSearchFocused() {
                KeyboardPadder.hideKeyboard(SearchPlaceActivity.this);
            }

            @Override
            public void onDoneClicked() {
                returnResult();
            }

            @Override
            public boolean requestLocationPermission() {
                return SearchPlaceActivity.this.enableLocation();
            }

            @Override
            public void openLocationSettings() {
                LoginHelper.openLocationSettings(SearchPlaceActivity.this);
            }
        });
        return viewModel;
    }

    /**
     * Asks Geocoder for at most one result and writes its first address line into the search
     * field. No results, a null address, an empty line or an IOException all leave the field
     * unchanged. getFromLocation is a blocking call and runs on the calling thread.
     */
    private void showAddressFor(LatLng locationChangedTo){
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = gcd.getFromLocation(locationChangedTo.latitude,
                    locationChangedTo.longitude, 1);
            if(!ListUtils.isEmpty(addresses)){
                Address address = addresses.get(0);
                if(address != null && !TextUtils.isEmpty(address.getAddressLine(0))){
                    binding.searchEditText.setText(address.getAddressLine(0));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void moveCameraTo(LatLng location){
        if(googleMap == null || location == null){
            return;
        }
        // Jumps to the location at the ApiLevelCompat zoom value, then animates the zoom to 15
        // over 2000 ms.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, ApiLevelCompat.COMPAT_LEVEL));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
        // Reinstalled on every call. Each time the camera settles, including after a user pan, the
        // target goes to the view model, which stores it in the presenter and calls
        // onLocationChanged to reverse-geocode. Pans made before the first successful camera move
        // are not reported.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                viewModel.updateLocation(googleMap.getCameraPosition().target);
            }
        });
    }

    private void returnResult(){
        Intent intent = new Intent();
        // The field's Editable is passed as a CharSequence extra, and the coordinate may be null
        // if nothing was ever selected.
        intent.putExtra("address",binding.searchEditText.getText());
        intent.putExtra("latlng",viewModel.getLocation());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected ViewDataBinding createBinding() {
        // The binding is kept so the listener callbacks and returnResult can read and write the
        // search field.
        binding = DataBindingUtil.setContentView(this, R.layout.search_page_layout);
        return binding;
    }

    @Override
    protected void showFinish() {
        // Binds the view model into the layout; its getters supply the visibilities, listeners and
        // adapter.
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1 asks the view model for a fresh device location.
        if(requestCode ==1 && resultCode == RESULT_OK){
            viewModel.refreshLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // On grant, records an analytics event, turns on the my-location layer if the map is
            // loaded, and requests a fresh location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //update analytics for location permission given
                CleverTapHelper.INSTANCE.pushEvent(OrderAnalyticsTracker.createCleverTapEvent("Location_Permission_Given"));

                // permission granted

                if(googleMap != null){
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }

                viewModel.refreshLocation();
                return;
            } else {
                // On denial with a permission name present, asks PermissionDialogs to re-request
                // with the same request code; every one of its callbacks is empty.
                if(permissions.length > 0) {
                    PermissionHelper.PermissionInfo info = new PermissionHelper.PermissionInfo(permissions[0], this);
                    PermissionDialogs.requestPermission(info, this, REQUEST_LOCATION_PERMISSION, true, new PermissionDialogs.PermissionCallback() {
                        @Override
                        public void onSettingsOpened() {

                        }

                        @Override
                        public void onSettingsDismissed() {

                        }

                        @Override
                        public void onAlreadyGranted() {

                        }

                        @Override
                        public void onRationaleDenied() {

                        }

                        @Override
                        public void onPermissionRequested() {

                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Sets callPending on the shared listener before starting the check; the result reaches the
     * presenter's onLocationReceived. Always returns true.
     */
    boolean enableLocation() {
        ZomatoApp.getInstance().locationListener.callPending = true;
        ZomatoApp.getInstance().startLocationCheck(this);
        return true;
    }
}
