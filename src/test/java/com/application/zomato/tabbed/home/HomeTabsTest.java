/*
 * Opens the home the way a launch does, with a saved session and place, then checks that the tabs
 * and pages follow the /tabbed/home answer and that the bottom bar switches pages.
 * openHomeSignedIn and the view helpers are public static, and DeepLinkTest, ShortcutTest and
 * HomeLocationChangeTest use them too. Each helper walks the view tree depth first, parent before
 * children.
 */
package com.application.zomato.tabbed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.application.zomato.R;
import com.application.zomato.activities.Splash;
import com.application.zomato.startup.AppSettings;
import com.google.gson.Gson;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.ZomatoLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import start.StandIn;
import start.StartedApp;

/**
 * The signed-in home: its tabs and each tab's page come from the home API for the user's place;
 * tapping a tab in the bottom bar shows that tab's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class HomeTabsTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void tabsComeFromTheServerAndSwitch() throws Exception {
        HomeActivity home = openHomeSignedIn();
        // Only the first /tabbed/home request is checked; its query carries the place from
        // openHomeSignedIn, with the space in Park Street percent-encoded.
        String asked = StartedApp.server.received().stream()
                .filter(r -> r.path.equals("/tabbed/home")).findFirst().get().query;
        assertTrue(asked, asked.contains("entity_name=Park%20Street") && asked.contains("entity_id=77"));
        View screen = home.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Offers", "Orders")));
        // The first tab's page is the web page the server named.
        WebView page = first(screen, WebView.class);
        assertEquals("https://www.orderapp.example/offers", shadowOf(page).getLastLoadedUrl());

        // tap clicks the bar item around the Orders label, and afterwards the pager must be on
        // index 1, the second tab.
        tap(textView(screen, "Orders"));
        StandIn.settle();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("The Stand-in Bistro", "2 x Paneer Tikka, 1 x Garlic Naan")));
    }

    @Test
    public void tabsWithoutAKnownTypeOrAPageAreLeftOut() throws Exception {
        // The home answer comes from this data instead; its odd tabs must be dropped, leaving two
        // pages and two labelled bar items.
        StartedApp.server.answerFirstFrom(new File("stubs/server/data/home_odd_tabs"));
        HomeActivity home = openHomeSignedIn();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        List<String> shown = texts(home.findViewById(R.id.bottom_navigation_bar));
        // Empty texts are filtered out, so bar views that show no label do not count against the
        // expected list.
        assertEquals(List.of("Offers", "Orders"), shown.stream().filter(t -> !t.isEmpty()).toList());
    }

    /** A finished sign-in's session and the place the user picked last time, then the launcher. */
    public static HomeActivity openHomeSignedIn() throws InterruptedException {
        // This place has entity_id 77, the id that tabsComeFromTheServerAndSwitch expects to find
        // in the home request.
        return openHomeSignedIn("{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}");
    }

    public static HomeActivity openHomeSignedIn(String place) throws InterruptedException {
        AppSettings.setString("access_token", "token");
        AppSettings.setInt("uid", 7);
        // One process holds one location and one home repository; each test is a new start.
        LocationKit.Companion.getInstance().updateZomatoLocation(new Gson().fromJson(place, ZomatoLocation.class), false);
        HomeRepoHolder.Companion.clearHomeRepo();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The home is launched with the exact intent Splash started, so whatever Splash put in it
        // reaches HomeActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        StandIn.settle();
        return home;
    }

    /**
     * Collects the text of every shown TextView under v in tree order; because isShown also checks
     * ancestors, a hidden parent leaves out its whole subtree.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the first shown TextView whose whole text equals the given text, or null; a label
     * that only contains the text does not match.
     */
    public static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * v itself is tested before its children, so a shown view of type T is returned ahead of any
     * matching descendants.
     */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a text as a user does: on the nearest view around it that takes taps. */
    public static void tap(View v) {
        // Holds the lowest clickable view met on the way up, used only when no view on the path
        // has a click listener.
        View clickable = null;
        // Climbs from v through its parents and stops once a parent is not a View, which is past
        // the window's root.
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.hasOnClickListeners()) {
                at.performClick();
                return;
            }
            if (clickable == null && at.isClickable()) clickable = at;
        }
        clickable.performClick();
    }
}
