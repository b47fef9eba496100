/*
 * Opens the booking history screen against a StandInServer started fresh for each test from
 * stubs/server/data, with the app pointed at it through StandIn.pointAppAt. One test lays out the
 * upcoming list and reads its shown text. The other answers from a variant with a further page,
 * lays out the past tab and waits for a status poll to go out while that next page is loading.
 */
package com.zomato.android.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.activities.BookingHistoryActivity;
import com.zomato.android.book.fragments.BookingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StandInServer;
import start.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The booking history screen lists the user's bookings from the server. */
@RunWith(RobolectricTestRunner.class)
public class BookingHistoryScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so received() starts empty and index 0 is this screen's
        // first request.
        server = new StandInServer(new File("stubs/server/data")).start();
        StandIn.pointAppAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUpcomingTabListsTheBookings() throws Exception {
        BookingHistoryActivity screen = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
        StandIn.settle();

        // The first request the screen makes is for the bookings list.
        assertEquals("/user/0/bookings", server.received().get(0).path);
        RecyclerView upcoming = screen.findViewById(R.id.viewpager).findViewById(R.id.rv_bookings);
        // Measuring and laying out by hand binds the rows, since nothing draws the window; 1000 by
        // 2000 pixels is room enough for the rows checked.
        upcoming.measure(0, 0);
        upcoming.layout(0, 0, 1000, 2000);
        // Shown texts are joined with | separators, and hidden branches are left out.
        String shown = texts(upcoming);
        assertTrue(shown, shown.contains("The Stand-in Bistro") && shown.contains("Confirmed"));
    }

    @Test
    public void aStatusPollWhileThePastTabLoadsItsNextPageStillAsksForTheStatus() throws Exception {
        // The first answer comes from a variant that has a further page, so the past list gets a
        // loading row at its end.
        server.answerFirstFrom(new File("stubs/server/data-variants/booking-history-more"));
        BookingHistoryActivity screen = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
        StandIn.settle();

        // The past tab's end is in sight, so its loading row goes on and the next page is asked for;
        // the poll, 3 s after the first page, comes while that row is still at the end.
        RecyclerView past = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_bookings);
        past.measure(0, 0);
        // A 2000-pixel tall layout brings the list's end into sight, which is what starts the
        // next-page request.
        past.layout(0, 0, 1000, 2000);
        // A real wait of 3 s, so the status poll has time to go out.
        Thread.sleep(3000);

        StringBuilder paths = new StringBuilder();
        for (StandInServer.Received asked : server.received()) {
            // Path and body are joined with nothing between them, so a poll to /medio/status with
            // body order_ids=ZB0901 reads as /medio/statusorder_ids=ZB0901.
            paths.append(asked.path).append(asked.body).append(' ');
        }
        assertTrue(paths.toString(), paths.toString().contains("/medio/statusorder_ids=ZB0901"));
    }

    private static String texts(View view) {
        // A view that is not visible adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
