/*
 * Walks the app only by relaunching Splash and tapping controls through ViewAudit, so each screen
 * is reached as it is routed, and a control that no finger can reach fails the test at once. The
 * launches share the app's stored values: those written midway make the next launch expected to
 * route to the home, and the data folder set before the last launch is meant for that home. Each
 * check adds its screen's faults to one list that is asserted only at the end, so every screen's
 * files are still written when an earlier screen is faulty.
 */
package com.application.zomato.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.R;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tabbed.home.HomeActivity;
import com.zomato.commons.helpers.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import start.StandIn;
import start.StartedApp;
import start.ViewAudit;

/**
 * A user's way in on a phone of 360 x 740 dp, by touch from the launcher: sign-in and its pages,
 * then, signed in, the home's tabs, an order from its list, what its location bar opens, and a
 * delivery tab's list. Each screen's views
 * (place and size) and picture go to target/walk; the test fails on a control that is 0 px, off
 * the screen or under another view that takes its touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartedApp.class, qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {

    /**
     * Each screen's audit faults, prefixed by the screen's name; they are kept until the end so
     * that one failure lists them all.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * Counts the check calls; the count numbers the output files so that they sort in the order
     * visited.
     */
    private int step;

    @After
    public void stopServer() {
        // @After runs even when the test fails, so the server is stopped after a failing run too.
        StartedApp.server.stop();
    }

    @Test
    public void everyControlOnTheWayInCanBeTouched() throws Exception {
        // follow builds the sign-in from Splash's own intent, so it carries fromSplash=true as a
        // real launch would.
        Activity signIn = follow(launch(), ZomatoActivity.class);
        check(signIn, "sign-in");
        tap(signIn.findViewById(R.id.layout_signup));
        check(signIn, "email sign-up");
        // Its "Log in" opens the email login page over it; each page closes back.
        tap(signIn.findViewById(R.id.main_signup_container).findViewById(R.id.sign_in_text));
        check(signIn, "email login");
        tap(signIn.findViewById(R.id.main_login_container).findViewById(R.id.page_header_close));
        tap(signIn.findViewById(R.id.main_signup_container).findViewById(R.id.page_header_close));
        tap(signIn.findViewById(R.id.skip_button));
        // next fails unless the skip started some activity; which activity it started is not
        // asserted.
        check(next(signIn), "after skip");

        // What a finished sign-in stores, and the place that the user picked last time.
        AppSettings.setString("access_token", "stand-in-token");
        AppSettings.setInt("uid", 1);
        AppPreferences.setString("cached_zomato_location", "{\"entity_name\": \"Park Street\", "
                + "\"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}");
        // A second launch of Splash, now with these values stored, must route to HomeActivity or
        // follow fails.
        Activity home = follow(launch(), HomeActivity.class);
        check(home, "home");
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar);
        // Goes from the last tab to the first, so the orders tab is checked first and the home is
        // left on its first tab for the location tap below.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tap(tabs.getChildAt(i));
            check(home, "home tab " + i);
            // getChildCount is read again on each pass; the branch holds only on the first pass,
            // for the last tab.
            if (i == tabs.getChildCount() - 1) {
                // The last tab lists the user's orders: the first one opens its details.
                ViewGroup orders = home.findViewById(R.id.history_recycler_view);
                tap(orders.getChildAt(1));
                check(next(home), "order");
            }
        }
        tap(home.findViewById(R.id.location_container));
        check(next(home), "location");
        // A delivery tab: its list of restaurants under the filters.
        StartedApp.server.answerFirstFrom(new File("stubs/server/data-variants/delivery-home"));
        // A third launch builds a fresh HomeActivity, which is why the data folder is set just
        // before it.
        check(follow(launch(), HomeActivity.class), "delivery");
        // The message joins the faults one per line, so a single failure reports every screen; 0
        // faults are expected.
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    private static Intent launch() {
        // setup takes Splash through create and resume, where it starts its next activity; the
        // shadow then hands back that recorded intent.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Activity follow(Intent intent, Class<? extends Activity> expected) throws InterruptedException {
        // Checks the route by class name before building, so a wrong route fails here rather than
        // showing up later as a wrong screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /** The screen that the last touch opened. */
    private static Activity next(Activity from) throws Exception {
        // The message adds the text of the latest toast, so a touch that only showed a message
        // says what it showed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a touch on " + from.getClass().getSimpleName() + " opened nothing; toast: "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return follow(intent, type);
    }

    private void tap(View view) throws InterruptedException {
        assertNotNull(view);
        // ViewAudit.tap throws when the view is off the screen or its touch lands on an unrelated
        // view, so an unreachable control stops the test here instead of being listed.
        ViewAudit.tap(view);
        StandIn.settle();
        // a page that slides in or a pager that scrolls to the tab comes to rest
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void check(Activity activity, String screen) throws IOException {
        View root = activity.getWindow().getDecorView();
        for (String fault : ViewAudit.faults(root)) {
            faults.add(screen + ": " + fault);
        }
        File out = new File("target/walk");
        out.mkdirs();
        // Spaces become dashes: for example, step 7 with the screen home tab 2 gives
        // 07-home-tab-2.txt and 07-home-tab-2.png.
        String name = String.format("%02d-%s", ++step, screen.replace(' ', '-'));
        Files.write(new File(out, name + ".txt").toPath(),
                (activity.getClass().getName() + "\n" + ViewAudit.describe(root)).getBytes(StandardCharsets.UTF_8));
        // The window must already be laid out, because Bitmap.createBitmap rejects a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
