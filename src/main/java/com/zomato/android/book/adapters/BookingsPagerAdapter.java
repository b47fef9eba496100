/*
 * Splits a booking-history response between two BookingsFragment pages and serves them to a
 * ViewPager. The constructor builds both fragments and tells each its type through its arguments.
 * instantiateItem then swaps in the instance the fragment manager actually attaches, so later
 * setBookings calls reach the fragments on screen. Each setBookings call hands both tabs their
 * share of the page at once.
 */
package com.zomato.android.book.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zomato.android.book.R;
import com.zomato.android.book.fragments.BookingsFragment;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.BookingHistoryResponse;

import java.util.ArrayList;

/**
 * The two tabs of the booking history: upcoming bookings, and past ones (those the server flags as
 * past).
 */
public class BookingsPagerAdapter extends FragmentPagerAdapter {

    private final FragmentActivity activity;
    private BookingsFragment upcomingFragment;
    private BookingsFragment previousFragment;

    public BookingsPagerAdapter(FragmentActivity activity) {
        // With this behaviour only the visible page's fragment reaches the resumed state; the
        // other tab stops at started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        upcomingFragment = createFragment(BookingsFragment.BookingFragmentType.UPCOMING);
        previousFragment = createFragment(BookingsFragment.BookingFragmentType.PREVIOUS);
    }

    private static BookingsFragment createFragment(BookingsFragment.BookingFragmentType type) {
        BookingsFragment fragment = new BookingsFragment();
        Bundle args = new Bundle();
        // The type is stored as a Serializable under the key "type", so a fragment the system
        // recreates from its arguments still carries its tab type.
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hands a page of the history to the tabs: past bookings to the second tab, the rest to the
     * first. Only the past list pages, so only it is told whether more pages follow.
     */
    public void setBookings(BookingHistoryResponse response) {
        ArrayList<BookingDetails> upcoming = new ArrayList<>();
        ArrayList<BookingDetails> previous = new ArrayList<>();
        if (response.getBookings() != null) {
            for (BookingDetails booking : response.getBookings()) {
                // Any flag other than 1, including 0 or an unexpected value, files the booking as
                // upcoming.
                if (booking.getPastBookingFlag() == 1) {
                    previous.add(booking);
                } else {
                    upcoming.add(booking);
                }
            }
        }
        // Both tabs are called even when the response had no bookings, each then getting an empty
        // list; the polling settings go to both.
        upcomingFragment.addBookings(upcoming, false, response.getPollingFrequency(), response.getContinuePolling());
        previousFragment.addBookings(previous, response.getHasMore() == 1, response.getPollingFrequency(), response.getContinuePolling());
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 maps to the past tab.
        return position == 0 ? upcomingFragment : previousFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // On a restore the superclass returns the fragment it finds in the fragment manager
        // instead of calling getItem, so the fields are repointed at that instance.
        BookingsFragment fragment = (BookingsFragment) super.instantiateItem(container, position);
        if (position == 0) {
            upcomingFragment = fragment;
        } else {
            previousFragment = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.upcoming_bookings : R.string.past_bookings);
    }
}
