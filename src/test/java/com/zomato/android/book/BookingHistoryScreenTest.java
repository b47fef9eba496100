package com.zomato.android.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.activities.BookingHistoryActivity;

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

        // The first request the screen sends is the bookings list, with 0 in the user part of the
        // path.
        assertEquals("/user/0/bookings", server.received().get(0).path);
        // The first rv_bookings found inside the pager is taken as the upcoming tab.
        RecyclerView upcoming = screen.findViewById(R.id.viewpager).findViewById(R.id.rv_bookings);
        // A RecyclerView makes its row views only during layout. So the list is measured and laid
        // out by hand at 1000 by 2000 before its rows are read.
        upcoming.measure(0, 0);
        upcoming.layout(0, 0, 1000, 2000);
        String shown = texts(upcoming);
        assertTrue(shown, shown.contains("The Stand-in Bistro") && shown.contains("Confirmed"));
    }

    /**
     * A hidden view drops its whole subtree, groups included. Each visible text is followed by
     * "|".
     */
    private static String texts(View view) {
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
