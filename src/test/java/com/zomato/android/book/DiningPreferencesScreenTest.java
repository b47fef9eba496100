/*
 * Follows seating preferences from check availability into DiningPrefActivity and back, with a
 * StandInServer from stubs/server/data for each test. After the same date, guest, session and time
 * taps as the booking flow, the test expects the last request to ask for dining preferences at
 * that time, with the preferences row visible. Tapping that row's action starts DiningPrefActivity
 * for a result. The picker is laid out by hand so its RecyclerView has rows, and Outdoor is picked
 * and confirmed. The result is then fed back to the availability screen, whose preferences row
 * must show Outdoor alone.
 */
package com.zomato.android.book;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.utils.BookingNavigator;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import server.StandInServer;
import start.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seating preferences, asked once a time is picked on check availability and shown back there. */
@RunWith(RobolectricTestRunner.class)
public class DiningPreferencesScreenTest {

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
    public void aPickedSeatingIsShownOnTheAvailabilityScreen() throws Exception {
        RestaurantCompact restaurant = new RestaurantCompact();
        restaurant.setId(1001);
        restaurant.setMezzoProvider("BOOKATABLE");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BookingNavigator.startCheckAvailability(page, new BookingItemModelData().init(restaurant), null);
        CheckAvailabilityActivity screen = Robolectric.buildActivity(CheckAvailabilityActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.settle();
        tap(screen, R.id.rv_dates, 0);
        tap(screen, R.id.rv_guests, 1);
        tap(screen, R.id.rv_session, 1);
        StandIn.settle();
        // The first free time comes picked; the diner picks the next one.
        tap(screen, R.id.rv_timeslots, 1);
        StandIn.settle();

        // The preferences request must be the last one sent, and it carries the tapped time
        // URL-encoded as 19%3A30%3A00.
        StandInServer.Received asked = server.received().get(server.received().size() - 1);
        assertEquals("/bookings/diningpreferences", asked.path);
        assertTrue(asked.body, asked.body.contains("res_id=1001") && asked.body.contains("time=19%3A30%3A00"));
        View preferences = screen.findViewById(R.id.dining_pref_layout);
        assertEquals(View.VISIBLE, preferences.getVisibility());
        // The row's right action opens the picker for a result, which the shadow records instead
        // of launching.
        preferences.findViewById(R.id.text_button_right_action).performClick();

        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DiningPrefActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The picker is built from the very intent the screen sent, so it gets whatever extras the
        // screen attached.
        DiningPrefActivity picker = Robolectric.buildActivity(DiningPrefActivity.class, opened.intent).setup().get();
        View root = picker.findViewById(android.R.id.content);
        // The first RecyclerView found depth first under the content view is taken as the option
        // list.
        RecyclerView options = find(root, RecyclerView.class);
        frames();
        // A RecyclerView makes no rows until it is measured and laid out. measure(0, 0) passes
        // unspecified specs with size 0, and layout then gives it a 1000 by 2000 box; the frames
        // calls on either side let pending bindings run first and the new rows bind after.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        frames();
        String shown = texts(options);
        assertTrue(shown, shown.contains("Indoor") && shown.contains("Outdoor"));
        // Matches any text containing Outdoor and clicks the nearest clickable ancestor of that
        // TextView.
        clickText(options, "Outdoor");
        frames();
        ViewGroup form = (ViewGroup) options.getParent();
        // The done button is taken as the last child of the list's parent; it must be a ZUKButton,
        // and it must be enabled once a choice is made.
        View done = form.getChildAt(form.getChildCount() - 1);
        assertTrue(done instanceof ZUKButton);
        assertTrue(done.isEnabled());
        done.performClick();

        assertTrue(picker.isFinishing());
        // Results are not delivered between activities here, so the picker's result code and
        // intent are handed through the screen's shadow to its onActivityResult, together with the
        // intent that opened the picker.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String summary = texts(screen.findViewById(R.id.dining_pref_layout));
        // The row must list only the picked option, so Indoor shown beside it fails the check.
        assertTrue(summary, summary.contains("Outdoor") && !summary.contains("Indoor"));
    }

    /**
     * Binds a fresh holder for position straight from the adapter and clicks its item view, so no
     * scrolling or layout is needed to reach the row; the looper then runs what the click posted.
     */
    private static void tap(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the data bindings' next frames run. */
    private static void frames() {
        // Advances 200 ms of main-looper time, running everything posted or scheduled within that
        // span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /**
     * Searches depth first for a TextView whose text contains text, hidden views included. From a
     * match it climbs parents until one is clickable, or to the topmost view if none is, and
     * returns performClick's result; a false result lets the search go on to later siblings.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first view of type in depth-first order, counting view itself, or null if there
     * is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A hidden view contributes nothing from its subtree; each visible TextView adds its text and
     * a bar, depth first.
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
