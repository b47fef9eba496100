package com.zomato.android.book.activities;

import android.view.MenuItem;

import com.zomato.android.book.models.AddBookingRequest;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;

/**
 * Base of the booking screens: the toolbar's back arrow goes back, and the booking being made is
 * kept here while the user moves between the screens.
 */
public class ZBaseBackActivity extends ZToolBarActivity {

    /**
     * The booking request filled in so far; null when no booking is in progress.
     */
    public static AddBookingRequest addBookingRequest;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An overlay (such as a full-screen sheet) came up over the screen; subclasses hide what
     * lies under it.
     */
    public void onOverlayShown(float x, float y, boolean animate, boolean fullScreen, boolean dimBackground) {
    }

    /**
     * The overlay was shown (true) or went away (false).
     */
    public void onOverlayVisibilityChanged(boolean visible) {
    }
}
