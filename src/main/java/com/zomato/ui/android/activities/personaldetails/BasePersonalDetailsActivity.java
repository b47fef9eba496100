/*
 * Hosts a personal-details fragment in a toolbar activity. On first creation it reads the request
 * code and res id from the intent extras, has the subclass pick the fragment through showFinish,
 * hands it the extras as arguments and adds it to the container. Back presses reach the default
 * handling only after that fragment reports it is inactive.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.content.Intent;
import android.os.Bundle;

import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.R;
import com.zomato.ui.android.fragments.ZomatoFragment;

public abstract class BasePersonalDetailsActivity extends ZToolBarActivity {
    protected BasePersonalDetailsFragment fragment;
    protected Bundle extras;
    protected int requestCode;
    protected int resId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_layout);
        Intent i = getIntent();
        if (i != null) {
            this.extras = i.getExtras();
        }
        if (this.extras != null) {
            // A key missing from the extras leaves the field at its default of 0.
            if (this.extras.containsKey("requestcode")) {
                this.requestCode = this.extras.getInt("requestcode");
            }
            if (this.extras.containsKey("res_id")) {
                this.resId = this.extras.getInt("res_id");
            }
            // This runs only on first creation, because after a recreation the fragment manager
            // restores the fragment it already holds, and adding again would place a second one in
            // the container. With no extras at all, no fragment is added.
            if (savedInstanceState == null) {
                showFinish();
                this.fragment.setArguments(this.extras);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment, this.fragment, "PersonalDetails").commit();
            }
        }
        setToolbarTitleWithIndent("", true, 0);
    }

    // Expected to assign the fragment field before it is attached
    protected abstract void showFinish();

    public abstract void onDetailsSubmitted(String finishInfo, String source);

    public void onBackPressed() {
        // Back is passed on only when a fragment is in the container and is not active; with no
        // fragment, or with an active one, the press is swallowed.
        ZomatoFragment fragment = (ZomatoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null && !fragment.isActive()) {
            super.onBackPressed();
        }
    }
}
