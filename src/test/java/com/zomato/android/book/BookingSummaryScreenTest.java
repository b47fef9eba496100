/*
 * Walks one booking under Robolectric from check availability to its summary, with a StandInServer
 * serving stubs/server/data for each test. BookingNavigator starts check availability from a blank
 * activity, and the started intent is built into CheckAvailabilityActivity. tap then picks a date,
 * a party size, a session and a time by binding rows straight from each list's adapter. After next
 * is pressed, the test checks the path and form fields of the last request the server received.
 * Finally it builds the summary activity from the next started intent and searches its visible
 * text.
 */
package com.zomato.android.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.android.book.utils.BookingNavigator;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import server.StandInServer;
import start.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in diner books a table from check availability and sees the booking's summary. */
@RunWith(RobolectricTestRunner.class)
public class BookingSummaryScreenTest {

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
    public void aConfirmedBookingOpensItsSummary() throws Exception {
        RestaurantCompact restaurant = new RestaurantCompact();
        restaurant.setId(1001);
        restaurant.setMezzoProvider("");
        // The bare Activity only serves as the context BookingNavigator starts from; its shadow
        // records the intent it would have launched.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BookingNavigator.startCheckAvailability(page, new BookingItemModelData().init(restaurant), null);
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into the screen by hand.
        CheckAvailabilityActivity screen = Robolectric.buildActivity(CheckAvailabilityActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.settle();
        // Positions are zero-based: the first date, the second party size and the second session,
        // then, after the next settle, the second time.
        tap(screen, R.id.rv_dates, 0);
        tap(screen, R.id.rv_guests, 1);
        tap(screen, R.id.rv_session, 1);
        StandIn.settle();
        tap(screen, R.id.rv_timeslots, 1);

        screen.findViewById(R.id.button_next).performClick();
        // Six seconds of main-looper time pass before the request is looked for, so anything the
        // screen posts with a delay of up to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        StandIn.settle();

        // Only the last received request is checked, so the booking post must be the final call in
        // this flow.
        StandInServer.Received booked = server.received().get(server.received().size() - 1);
        assertEquals("/zmezzo", booked.path);
        // Fields are matched in the URL-encoded body text: time=19%3A30%3A00 is 19:30:00 with each
        // colon encoded as %3A.
        for (String field : new String[] {"res_id=1001", "party_size=2", "time=19%3A30%3A00", "session_id=s2",
                "firstname=Asha", "lastname=Rao", "phone=9800000000"}) {
            assertTrue(booked.body, booked.body.contains(field));
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NitroBookingSummaryActivity.class.getName(), next.getComponent().getClassName());
        NitroBookingSummaryActivity summary = Robolectric.buildActivity(NitroBookingSummaryActivity.class, next).setup().get();
        // A short idle lets the summary's posted work run before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Reading from the decor view covers the whole window, not only the content layout.
        String shown = texts(summary.getWindow().getDecorView());
        assertTrue(shown, shown.contains("The Stand-in Bistro") && shown.contains("Asha Rao"));
    }

    /**
     * Clicks a row without scrolling or layout: it creates a holder of the row's view type, binds
     * it to position through the adapter and clicks its item view, so a listener set while binding
     * acts on that row. The main looper is then idled so work posted by the click runs before the
     * next step.
     */
    private static void tap(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A hidden view ends the walk for its whole subtree, so only text on screen counts; each
     * visible TextView adds its text and a bar, depth first.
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
