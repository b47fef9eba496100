/*
 * Shows the signed-in user's table bookings in a tabbed pager and loads them page by page through
 * a shared view model. fetchBookings sends a request carrying the current offset and an optional
 * restaurant filter. The result comes back through the view model's LiveData to the observer set
 * up in observeBookings. A success advances the offset, builds the pager adapter once and hands it
 * the bookings, while an error or null result shows a no-content view with a retry. A result code
 * from request 100 resets the offset and adapter and loads the history again from the first page.
 */
package com.zomato.android.book.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.zomato.android.book.R;
import com.zomato.android.book.adapters.BookingsPagerAdapter;
import com.zomato.android.book.utils.BookLogger;
import com.zomato.android.book.models.BookingHistoryResponse;
import com.zomato.android.book.models.GetBookingHistoryRequest;
import com.zomato.android.book.viewmodels.BookViewModelProvider;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;
import com.zomato.zdatakit.callbacks.ClickListener;

public class BookingHistoryActivity extends ZBaseBackActivity {
    private BookingsPagerAdapter bookingsAdapter;
    private ZProgressView progressView;
    private ZTabsLayout tabsLayout;
    private NoSwipeViewPager viewPager;
    private BookingViewModel viewModel;
    /**
     * Number of bookings received so far, sent as the next request's offset; 0 marks a first-page
     * load, which is the only kind that shows the full-screen spinner.
     */
    private int bookingOffset = 0;
    /**
     * Restaurant to filter by, read from the "res_id" extra; 0 means no filter is put on the
     * request.
     */
    private int resId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history);
        setUpToolbar("", true, 0);
        viewModel = BookViewModelProvider.INSTANCE.getViewModel(this);

        // A missing extra reads as 0, so resId keeps its default and every booking is requested.
        if (getIntent().getIntExtra("res_id", 0) != 0) {
            resId = getIntent().getIntExtra("res_id", 0);
        }

        progressView = (ZProgressView) findViewById(R.id.progress_view);
        PageHeaderItem headerItem = new PageHeaderItem(ResourceUtils.getString(R.string.book_table_bookings));
        new PageHeaderViewHolder2(findViewById(R.id.history_page_header)).bind(headerItem);
        tabsLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setSwipeable(true);

        // The observer is attached before the first request is sent; the request's result is
        // consumed only through it.
        observeBookings();
        fetchBookings();
    }

    public void fetchBookings() {
        // Later pages leave the tabs and pager on screen instead of swapping them for the spinner.
        if (bookingOffset == 0) {
            toggleProgress(0);
        }
        BookLogger.log("bookTable", "fetching booking history... offset " + bookingOffset);
        GetBookingHistoryRequest bookingHistoryRequest = new GetBookingHistoryRequest();
        bookingHistoryRequest.setOffset(bookingOffset);

        if (resId != 0) {
            bookingHistoryRequest.setResId(resId);
        }

        // Returns nothing here; the response arrives as a Resource on the LiveData observed in
        // observeBookings.
        viewModel.getBookingHistory(bookingHistoryRequest);
    }

    private void observeBookings() {
        viewModel.getBookingHistory().observe(this,
                new Observer<Resource<? extends BookingHistoryResponse>>() {
                    @Override
                    public void onChanged(@Nullable Resource<? extends BookingHistoryResponse> resource) {
                        handleResource(resource);
                    }

                    public void handleResource(@Nullable Resource<? extends BookingHistoryResponse> resource) {
                        if (resource != null) {
                            // Only SUCCESS and ERROR are handled; any other status leaves the
                            // views as they are.
                            switch (resource.getStatus()) {
                                case SUCCESS:
                                    final BookingHistoryResponse response = resource.getData();
                                    // A success with no data returns early, so a spinner shown for
                                    // the first page stays visible.
                                    if (response == null) {
                                        return;
                                    }
                                    // The offset grows by the page size: from 0, a page of 10
                                    // bookings makes the next request start at 10; an empty or
                                    // null list leaves it unchanged.
                                    if (response.getBookings() != null && !response.getBookings().isEmpty()) {
                                        bookingOffset = bookingOffset + response.getBookings().size();
                                    }
                                    // The adapter is created and wired to the pager and tabs once;
                                    // later pages only call setBookings. onActivityResult nulls it
                                    // so the next success builds a fresh one.
                                    if (bookingsAdapter == null) {
                                        bookingsAdapter = new BookingsPagerAdapter(BookingHistoryActivity.this);
                                        viewPager.setAdapter(bookingsAdapter);
                                        tabsLayout.setupWithViewPager(viewPager);
                                    }
                                    bookingsAdapter.setBookings(response);
                                    toggleProgress(View.GONE);
                                    break;

                                // Hiding the spinner also makes the tabs and pager visible before
                                // the no-content view is shown over them.
                                case ERROR:
                                    toggleProgress(View.GONE);
                                    showNoContent();
                                    break;
                            }
                        } else {
                            toggleProgress(View.GONE);
                            showNoContent();
                        }
                    }
                });
    }

    /**
     * Configures the shared no-content view: its retry refetches and hides the view only while a
     * network is connected, and its type is 1 when online and 0 when offline.
     */
    private void showNoContent() {
        final NoContentView noContentView = (NoContentView) findViewById(R.id.no_content);
        noContentView.setOnRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the retry does nothing and the view stays visible.
                if (NetworkUtils.isNetworkConnected(BookingHistoryActivity.this)) {
                    fetchBookings();
                    noContentView.setVisibility(View.GONE);
                }
            }
        });
        if (NetworkUtils.isNetworkConnected(BookingHistoryActivity.this)) {
            noContentView.setNoContentViewType(1);
        } else {
            noContentView.setNoContentViewType(0);
        }
        noContentView.setVisibility(View.VISIBLE);
    }

    /**
     * The argument 0 equals View.VISIBLE and shows the spinner while hiding the tabs and pager;
     * any other value, such as View.GONE, does the reverse.
     */
    private void toggleProgress(final int visibility) {
        if (visibility == 0) {
            progressView.setVisibility(View.VISIBLE);
            tabsLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.GONE);
            tabsLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 returning RESULT_OK triggers the reload; other results are
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Drop the current pages and load the history again from the start
            bookingOffset = 0;
            // Each fragment held by the manager is removed in its own transaction so the new
            // adapter does not sit on the old pages.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
            // With the adapter null, the next successful response creates a new one and rebinds
            // the tabs.
            bookingsAdapter = null;
            fetchBookings();
        }
    }
}
