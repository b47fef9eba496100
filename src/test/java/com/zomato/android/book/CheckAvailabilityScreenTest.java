/*
 * Opens the check-availability screen the way BookingNavigator starts it from a restaurant page,
 * building the recorded intent into the activity. The flow test picks a date, a party size and a
 * session by binding and clicking rows of each list directly. It then reads the last request the
 * server received and the bound time slots. The other tests check which fragment a restaurant
 * without a provider gets, and that modifying a booking fills in the diner's details.
 */
package com.zomato.android.book;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.checkavailability.fragments.ShawmanCheckAvailabilityFragment;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.Restaurant;
import com.zomato.android.book.utils.BookingNavigator;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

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
import static org.robolectric.Shadows.shadowOf;

/** The check-availability screen, opened as the restaurant page opens it. */
@RunWith(RobolectricTestRunner.class)
public class CheckAvailabilityScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so the request list holds only this test's requests.
        server = new StandInServer(new File("stubs/server/data")).start();
        StandIn.pointAppAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDateAndPartySizeShowTheSessionsTimeSlots() throws Exception {
        // Restaurant 1001 with an empty provider string; the assertion below expects the session
        // flow for it.
        RestaurantCompact restaurant = new RestaurantCompact();
        restaurant.setId(1001);
        restaurant.setMezzoProvider("");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BookingNavigator.startCheckAvailability(page, new BookingItemModelData().init(restaurant), null);
        // The intent BookingNavigator started, taken from the host since Robolectric does not
        // launch it.
        Intent intent = shadowOf(page).getNextStartedActivity();
        CheckAvailabilityActivity screen = Robolectric.buildActivity(CheckAvailabilityActivity.class, intent).setup().get();
        StandIn.settle();
        // A restaurant with no named provider gets the session flow.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("check_availability_fragment")
                instanceof ShawmanCheckAvailabilityFragment);

        // The first date, then guest row 1, which gives the party_size=2 checked below, then
        // session row 1, which gives session_id=s2.
        tap(screen, R.id.rv_dates, 0);
        tap(screen, R.id.rv_guests, 1);
        tap(screen, R.id.rv_session, 1);
        StandIn.settle();

        // The last request received is the one the final session tap triggered.
        StandInServer.Received asked = server.received().get(server.received().size() - 1);
        assertEquals("/bookings/checkavailability", asked.path);
        assertTrue(asked.body, asked.body.contains("party_size=2") && asked.body.contains("session_id=s2"));
        RecyclerView times = screen.findViewById(R.id.rv_timeslots);
        StringBuilder slots = new StringBuilder();
        // Each slot is bound into a fresh holder instead of being read from laid-out rows, so
        // slots off screen still count.
        for (int i = 0; i < times.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = times.getAdapter().createViewHolder(times, times.getAdapter().getItemViewType(i));
            times.getAdapter().bindViewHolder(row, i);
            slots.append(texts(row.itemView));
        }
        assertTrue(slots.toString(), slots.toString().contains("7:00 PM") && slots.toString().contains("7:30 PM"));
    }

    @Test
    public void aRestaurantWithNoProviderOpensTheSessionFlow() {
        RestaurantCompact restaurant = new RestaurantCompact();
        // setMezzoProvider is not called here, unlike in the first test, and the same session
        // fragment is expected.
        restaurant.setId(1001);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BookingNavigator.startCheckAvailability(page, new BookingItemModelData().init(restaurant), null);
        CheckAvailabilityActivity screen = Robolectric.buildActivity(CheckAvailabilityActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("check_availability_fragment")
                instanceof ShawmanCheckAvailabilityFragment);
    }

    @Test
    public void modifyingABookingShowsItsDinerInThePersonalDetails() throws Exception {
        RestaurantCompact restaurant = new RestaurantCompact();
        restaurant.setId(1001);
        // A booking with an id, two empty strings and a blank Restaurant; the diner's first and
        // last names are expected to appear joined by a space.
        BookingDetails booking = new BookingDetails("ZB1001", "", "");
        booking.setRestaurant(new Restaurant());
        booking.setDinerFirstName("Meera");
        booking.setDinerLastName("Iyer");
        booking.setDinerEmail("meera@example.invalid");
        booking.setDinerPhone("9800000001");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The modify flow is used here instead of the plain availability start.
        BookingNavigator.startModifyBooking(page, new BookingItemModelData().init(restaurant), booking);
        CheckAvailabilityActivity screen = Robolectric.buildActivity(CheckAvailabilityActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.settle();

        View details = screen.findViewById(R.id.personal_details_layout);
        // The details block must be visible, not only filled in.
        assertEquals(View.VISIBLE, details.getVisibility());
        assertTrue(texts(details), texts(details).contains("Meera Iyer"));
    }

    /**
     * Binds the row at the position into a new holder and clicks it, so the list need not be laid
     * out; idling the main looper then runs the work the click posted.
     */
    private static void tap(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the history test's helper, this one does not check visibility, so hidden texts are
     * included.
     */
    private static String texts(View view) {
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
