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
}
