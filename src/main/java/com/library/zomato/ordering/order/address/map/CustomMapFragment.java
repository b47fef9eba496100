/*
 * Hosts a CustomMapView inflated from a layout and forwards the fragment's lifecycle calls to it,
 * as MapView requires. loadMap must follow onCreateView. It waits for the GoogleMap, installs the
 * view's custom gestures and initializes the Maps SDK, then hands the map to the caller's
 * callback.
 */
package com.library.zomato.ordering.order.address.map;

import com.library.zomato.ordering.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

public class CustomMapFragment extends Fragment {

    CustomMapView mapView;
    Bundle savedState;

    public CustomMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that onCreateView can pass the saved state to the map view's onCreate.
        savedState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.order_fragment_map, container, false);
        mapView = (CustomMapView) view.findViewById(R.id.mapview);

        mapView.onCreate(savedState);
        // The map view is resumed as soon as it is created, and again on each fragment onResume.
        mapView.onResume();

        return view;
    }

    public void loadMap(OnMapReadyCallback callback) {
        mapView.getMapAsync(googleMap -> initMap(callback, googleMap));

    }

    private void initMap(OnMapReadyCallback callback, GoogleMap googleMap) {
        // The gesture detectors need the map before the caller starts using it.
        mapView.setup(googleMap);
        MapsInitializer.initialize(getActivity());
        callback.onMapReady(googleMap);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Cleared after destroy; onLowMemory checks for this null before forwarding.
        mapView = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }
}
