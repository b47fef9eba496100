/*
 * Hosts the collections screen: it sets the container layout and toolbar title, then adds a
 * collections fragment built from the launching intent's extras.
 */
package com.application.zomato.collections;

import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;

public class NitroCollectionActivity extends ZToolBarActivityWithAeroBar {

    private final String pageName = "collections";
    private final String transitionName = "homeview_to_collectionview";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setToolbarTitle2(ResourceUtils.getString(R.string.Collections));

        Intent intent = getIntent();
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // already added, so adding it again would stack a second copy.
        if(savedInstanceState == null && intent != null) {
            NitroCollectionFragment nitroCollectionFragment = NitroCollectionFragment.newInstance(intent.getExtras());
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, nitroCollectionFragment)
                .commit();
        }
    }
}
