/*
 * Hosts a single map fragment under a toolbar and passes the activity's intent extras on to it.
 * The fragment is looked up by a fixed tag before a new one is created. Permission and activity
 * results that reach the activity are then forwarded to the fragment found under that same tag.
 */
package com.application.zomato.restaurant;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.application.zomato.R;
import com.application.zomato.restaurant.map.MapFragment;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.utils.RestaurantSectionCurator;

public class MapsActivity extends ZToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to contain fragment_container, because showFinish places the map fragment
        // there.
        setContentView(R.layout.fragment_activity_reviews);
        super.setUpToolbar("", true, 0);
        showFinish();
    }

    private void showFinish() {
        // Must match the tag in findMapFragment, or forwarded results will not find the fragment.
        String TAG_MAP = "map_fragment";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_MAP);
        // A fragment the fragment manager restored, for example after a rotation, is reused so
        // that no second map fragment is added.
        if (fragment == null) {
            fragment = createMapFragment();
        }
        RestaurantSectionCurator.addFragment(fragment, R.id.fragment_container,getSupportFragmentManager(), TAG_MAP);
    }

    private Fragment createMapFragment() {
        // Forwards all intent extras unchanged as the fragment's arguments.
        return MapFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment does not get these callbacks on its own here, so the activity forwards
        // them. Nothing is done if no fragment is registered under the tag.
        Fragment fragment = findMapFragment();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = findMapFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Fragment findMapFragment() {
        String TAG_MAP = "map_fragment";
        return getSupportFragmentManager().findFragmentByTag(TAG_MAP);
    }
}
