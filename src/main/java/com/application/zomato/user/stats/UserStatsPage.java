/*
 * Hosts UserStatFragment as a full page: after the toolbar is set with an empty title, the intent
 * extras become the fragment's arguments, with stats shown and bottom-sheet mode off, and the
 * fragment replaces the container content.
 */
package com.application.zomato.user.stats;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.application.zomato.R;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;

public class UserStatsPage extends ZToolBarActivityWithAeroBar {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_toolbar_container);
        setupToolbar();

        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                UserStatFragment.newInstance(getIntent().getExtras(), true, false),
                UserStatFragment.TAG).commitAllowingStateLoss();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarWithTitle(toolbar, "", true, 0);
    }
}
