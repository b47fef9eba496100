/*
 * Opens RateBookingActivity from RateBookingActivity.newIntent against a StandInServer started for
 * each test, then rates a booking as a user would. A star inside the SushiRatingBar is tapped, a
 * reason is picked by its text, and the last ZUKButton is pressed. frames advances the main looper
 * so bound views update between steps, and settle lets requests finish before the received list is
 * read. The first test checks the unrated-booking fetch, the rate request's fields and that the
 * screen finishes. The second supplies a refusing answer and checks that the screen stays open.
 */
package com.zomato.android.book;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zomato.android.book.nitro.ratebooking.RateBookingActivity;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.buttons.ZUKButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import start.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating a visited booking, opened as the app's booking-rating link opens it. */
@RunWith(RobolectricTestRunner.class)
public class RateBookingScreenTest {

    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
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
    public void fourStarsAndAReasonAreSentForTheBooking() throws Exception {
        Activity link = Robolectric.buildActivity(Activity.class).setup().get();
        RateBookingActivity screen = Robolectric.buildActivity(RateBookingActivity.class,
                RateBookingActivity.newIntent(link, 1001, false, true)).setup().get();
        StandIn.settle();
        // Before anything is tapped, the first request received must be the unrated-booking fetch
        // for order 1001.
        frames();
        assertEquals("/bookings/unrated", server.received().get(0).path);
        assertTrue(server.received().get(0).body, server.received().get(0).body.contains("order_id=1001"));
        View window = screen.getWindow().getDecorView();
        assertTrue(texts(window), texts(window).contains("Tell us how it went"));

        List<View> stars = all(window, SushiRatingBar.class);
        ((ViewGroup) stars.get(0)).getChildAt(3).performClick();
        frames();
        // The reasons must be on screen once a star is picked.
        assertTrue(texts(window), texts(window).contains("Food") && texts(window).contains("Ambience"));
        // Clicks the first visible text containing "Food".
        clickText(window, "Food");
        frames();
        List<View> buttons = all(window, ZUKButton.class);
        // The submit button is taken as the last ZUKButton in tree order. It must already be
        // enabled once a rating and a reason are set.
        View submit = buttons.get(buttons.size() - 1);
        assertTrue(submit.isEnabled());
        submit.performClick();
        StandIn.settle();

        StandInServer.Received rated = server.received().get(server.received().size() - 1);
        // The rate request's path carries the booking id 1001 after a ZB prefix. The picked reason
        // must be sent as reason_id=51 and the no-show flag as 0.
        assertEquals("/zmezzo/ZB1001/rate", rated.path);
        assertTrue(rated.body, rated.body.contains("rating=4") && rated.body.contains("reason_id=51")
                && rated.body.contains("is_no_show=0"));
        // A successful rating closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRatingTheServerRefusesLeavesTheScreenOpen() throws Exception {
        // answerFirstFrom hands the server the booking-rating-refused variant folder, and with it
        // the rate call for booking 1009 is refused.
        server.answerFirstFrom(new File("stubs/server/data-variants/booking-rating-refused"));
        Activity link = Robolectric.buildActivity(Activity.class).setup().get();
        RateBookingActivity screen = Robolectric.buildActivity(RateBookingActivity.class,
                RateBookingActivity.newIntent(link, 1009, false, true)).setup().get();
        StandIn.settle();
        frames();
        View window = screen.getWindow().getDecorView();
        ((ViewGroup) all(window, SushiRatingBar.class).get(0)).getChildAt(3).performClick();
        frames();
        clickText(window, "Food");
        frames();
        List<View> buttons = all(window, ZUKButton.class);
        buttons.get(buttons.size() - 1).performClick();
        StandIn.settle();

        assertEquals("/zmezzo/ZB1009/rate", server.received().get(server.received().size() - 1).path);
        // A refused rating must leave the screen open, even though the rate request was still
        // sent.
        assertFalse(screen.isFinishing());
    }

    /** Lets the data bindings' next frames run. */
    private static void frames() {
        // Gives the main looper 200 ms of clock, so frame callbacks and posted updates due within
        // that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Collects every view that is an instance of type, parents before children, hidden ones
     * included. With no match the list is empty and the get(0) calls in the tests throw.
     */
    private static List<View> all(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE along with its subtree. A
     * TextView whose text contains the given text is clicked through its nearest clickable
     * ancestor, or through the topmost View when none is clickable. The method returns what
     * performClick returns, so a match without a click listener lets the search go on to later
     * views.
     */
    private static boolean clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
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
     * Skips any view that is not VISIBLE together with all its children, so only visible text is
     * matched by the contains checks. Each text is followed by a bar.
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
