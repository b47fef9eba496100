/*
 * Lists a user's table bookings in a RecyclerView, either upcoming or previous as chosen by the
 * "type" argument, with an empty-state view when there are none. Pages arrive through addBookings,
 * which appends them and redraws. For previous bookings, scrolling near the end adds a null
 * placeholder row and asks a BookingHistoryActivity host for the next page. After each non-empty
 * redraw a timer may poll the status of bookings still flagged for polling, copy the fresh fields
 * into the held items and redraw again, so polling repeats while the server keeps continuePolling
 * above zero; onDestroy stops the timer.
 */
package com.zomato.android.book.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.R;
import com.zomato.android.book.activities.BookingHistoryActivity;
import com.zomato.android.book.adapters.BookingHistoryAdapter;
import com.zomato.android.book.fetch.BookingStatusTask;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.BookingHistoryResponse;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.utils.EmptyStateImages;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BookingsFragment extends Fragment {

    public enum BookingFragmentType {
        UPCOMING, PREVIOUS
    }

    /**
     * Used when no "type" argument is given.
     */
    BookingFragmentType fragmentType = BookingFragmentType.UPCOMING;

    private Activity activity = null;
    private RecyclerView recyclerView;
    private BookingHistoryAdapter adapter;
    private ArrayList<BookingDetails> bookings;
    private LinearLayoutManager layoutManager;
    private NoContentView emptyView;

    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 3;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Set once a page request goes out and cleared on every non-empty redraw, so one scroll burst
     * requests a single page.
     */
    private boolean loadingMore = false;
    private boolean hasMoreData;
    private int pollingFrequency;
    private TimerTask pollingTask;
    private Timer pollingTimer;
    /**
     * Server value: above zero keeps one more poll scheduled after each non-empty redraw, while
     * zero or less stops the timer.
     */
    private int continuePolling;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bookings, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_bookings);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        Bundle args = getArguments();
        // The argument must hold a BookingFragmentType, since it is cast directly.
        if (args != null && args.get("type") != null) {
            fragmentType = (BookingFragmentType) args.get("type");
        }

        setupEmptyView(view);
        // Runs before any bookings arrive, so the fragment starts out showing the empty state.
        updateList();

        return view;
    }

    private void setupEmptyView(View rootView) {

        emptyView = (NoContentView) rootView.findViewById(R.id.no_content);
        emptyView.setImageDrawable(EmptyStateImages.noBookingImage);
        if(fragmentType == BookingFragmentType.UPCOMING) {
            emptyView.setMessage(activity.getResources().getString(R.string.no_upcoming_bookings));
        } else {
            emptyView.setMessage(activity.getResources().getString(R.string.no_bookings_yet));
        }


    }

    /**
     * The paging and polling values are stored even for an empty page. In that case no redraw
     * happens, so they take effect only at the next one.
     */
    public void addBookings(final ArrayList<BookingDetails> bookings, final boolean hasMore, final int pollingFrequency, final int continuePolling) {
        this.hasMoreData = hasMore;
        this.pollingFrequency = pollingFrequency;
        this.continuePolling = continuePolling;

        if (bookings == null || bookings.isEmpty()) {
            return;
        }

        // The first page is copied into a new list that the adapter later shares, and later pages
        // are appended to that same list.
        if (this.bookings == null) {
            this.bookings = new ArrayList<>(bookings);
        } else {
            // A null last item is the loading placeholder added by the scroll listener, and it is
            // dropped before the new page is appended; for example, [a, b, null] plus [c] gives
            // [a, b, c].
            BookingDetails lastElement = this.bookings.get(this.bookings.size() - 1);
            if (lastElement == null) {
                this.bookings.remove(this.bookings.size() - 1);
                if (adapter != null) {
                    adapter.removeAt(this.bookings.size() - 1);
                }
            }
            this.bookings.addAll(bookings);
        }

        updateList();
    }

    private void updateList() {
        try {

            // With nothing to show, the list is hidden and the empty state shown. schedulePolling
            // is not reached on this path.
            if (bookings == null || bookings.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                recyclerView.removeAllViews();
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The adapter is built once over the shared bookings list, and later redraws only
                // refresh it. The scroll listener is added only at that point, so it is registered
                // once.
                if (adapter == null) {
                    adapter = new BookingHistoryAdapter(activity, bookings);
                    recyclerView.setAdapter(adapter);

                    if (fragmentType == BookingFragmentType.PREVIOUS) {
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                // lastVisiblePosition holds the total item count and
                                // firstVisiblePosition the index of the last visible row. For
                                // example, 20 items with row 17 last visible gives 20 <= 17 + 3,
                                // so a page is requested.
                                lastVisiblePosition = layoutManager.getItemCount();

                                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();

                                // load the next page when not already loading and near the end of the list
                                if (!loadingMore && lastVisiblePosition <= firstVisiblePosition + visibleThreshold) {
                                    // With no more pages, the listener stops here and no
                                    // placeholder is added.
                                    if (!hasMoreData) {
                                        return;
                                    }
                                    // The null row marks where the loading row shows, and
                                    // addBookings removes it when the next page arrives.
                                    bookings.add(null);
                                    adapter.insertAt(bookings.size() - 1);

                                    // Only a BookingHistoryActivity host is asked for the next
                                    // page, but the placeholder and the loading flag are set for
                                    // any host.
                                    if (activity instanceof BookingHistoryActivity){
                                        ((BookingHistoryActivity) activity).fetchBookings();
                                    }
                                    loadingMore = true;
                                }
                            }
                        });
                    }

                } else {
                    adapter.refresh();
                }

                // Clearing the flag after every non-empty redraw reopens scroll paging.
                loadingMore = false;
                schedulePolling();
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    private void schedulePolling() {
        if (continuePolling > 0) {
            // Each call builds a new one-shot task, and the timer is created once and reused until
            // polling stops.
            pollingTask = new TimerTask() {
                @Override
                public void run() {
                    // collect ids of bookings that still need status polling
                    String orderIds = "";
                    // Joins the ids of bookings flagged 1 with commas; ids 12 and 15 give "12,15"
                    // once the trailing comma is cut. With none flagged, no request is sent.
                    for (BookingDetails bookingDetails : bookings) {
                        if (bookingDetails != null && bookingDetails.getContinuePolling() == 1) {
                            orderIds += bookingDetails.getOrderId() + ",";
                        }
                    }
                    if (!orderIds.isEmpty()) {
                        orderIds = orderIds.substring(0, orderIds.length() - 1);
                        pollBookingStatus(orderIds);
                    }
                }
            };

            if (pollingTimer == null) {
                pollingTimer = new Timer();
            }
            // The delay is pollingFrequency seconds in milliseconds, so 30 becomes 30000.
            pollingTimer.schedule(pollingTask, pollingFrequency * 1000);
        } else {

            // A cancelled Timer cannot schedule again, so it is dropped here and a later poll
            // creates a fresh one.
            if (pollingTimer != null) {
                pollingTimer.cancel();
                pollingTimer.purge();
                pollingTimer = null;
            }

            if (pollingTask != null) {
                pollingTask = null;
            }
        }
    }

    /**
     * The parameter carries the comma-joined id list built by the polling task.
     */
    private void pollBookingStatus(String orderId) {
        new BookingStatusTask() {
            @Override
            protected void onStatusLoaded(BookingHistoryResponse response) {
                // A missing or empty response leaves the items and polling state unchanged, and no
                // redraw or further poll follows.
                if (response == null || response.getBookings() == null || response.getBookings().isEmpty()) {
                    return;
                }

                // Matches items by order id and copies the status fields onto the existing object,
                // so the adapter sharing this list shows them after refresh.
                for (BookingDetails newData: response.getBookings()) {
                    for (BookingDetails oldData: bookings) {
                        if (oldData != null && oldData.getOrderId().equals(newData.getOrderId())) {
                            oldData.setStatus(newData.getStatus());
                            oldData.setStatusColor(newData.getStatusColor());
                            oldData.setStatusDescription(newData.getStatusDescription());
                            oldData.setContinuePolling(newData.getContinuePolling());
                            oldData.setPollingFrequency(newData.getPollingFrequency());
                            oldData.setModifiable(newData.getModifiable());
                            oldData.setModifiedFlag(newData.getModifiedFlag());
                            oldData.setPastBookingFlag(newData.getPastBookingFlag());
                            oldData.setCancellable(newData.getCancellable());

                            break;
                        }
                    }
                }

                // The response-level polling values replace the stored ones before the redraw,
                // which then reschedules or stops the timer.
                pollingFrequency = response.getPollingFrequency();
                continuePolling = response.getContinuePolling();
                updateList();
            }
        }.start(orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here keeps a queued poll from running after the fragment is destroyed.
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer.purge();
            pollingTimer = null;
        }

        if (pollingTask != null) {
            pollingTask = null;
        }
    }

}
