package com.zomato.ui.android.baseClasses;

import com.zomato.ui.android.aerobar.AeroBar;

/** A toolbar screen that shows the aerobar while it is in front. */
public class ZToolBarActivityWithAeroBar extends ZToolBarActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Told after super.onResume, and in onPause before super.onPause, so the bar deals with
        // this activity only while it is resumed.
        AeroBar.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        AeroBar.getInstance().onActivityPaused(this);
        super.onPause();
    }
}
