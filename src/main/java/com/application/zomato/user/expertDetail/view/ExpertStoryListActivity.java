/*
 * Hosts an expert story fragment in a toolbar screen with an empty title, passing the launching
 * intent's extras on as the fragment's arguments.
 */
package com.application.zomato.user.expertDetail.view;

import android.os.Bundle;

import com.application.zomato.R;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;

public class ExpertStoryListActivity extends ZToolBarActivityWithAeroBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        setToolbarTitle2("");

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }

        ExpertStoryFragment expertStoryFragment = new ExpertStoryFragment();
        expertStoryFragment.setArguments(getIntent().getExtras());

        // adds the fragment into the container and commits the transaction
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, expertStoryFragment, ExpertStoryFragment.FRAGMENT_TAG).commitAllowingStateLoss();
    }
}
