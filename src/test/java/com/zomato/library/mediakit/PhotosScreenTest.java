/*
 * Drives the photos screen under Robolectric the way the restaurant page starts it, with
 * StartedApp's shared server answering album requests. photosOf builds the launch intent through
 * RestaurantNavigator, each test builds PhotosActivity from that intent, and StandIn.settle runs
 * before any view is checked. albumRequests filters what the server received down to the screen's
 * own requests. The grid, firstPhoto and texts helpers walk view trees to find the album grid, a
 * cell to tap, and the text the photo viewer shows.
 */
package com.zomato.library.mediakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.zomato.newRestaurant.domain.presenters.RestaurantNavigator;
import com.google.android.material.tabs.TabLayout;
import com.zomato.library.mediakit.photos.photo.PhotosActivity;
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StandIn;
import start.StartedApp;

/** A restaurant's photos: its albums as tabs, each a grid; a photo opens full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PhotosScreenTest {

    /**
     * The same instance StartedApp holds, not one made per test; tearDown stops it after each
     * test.
     */
    private final StandInServer server = StartedApp.server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen's own requests (an earlier test's app may still ask for its start data). */
    private java.util.List<String> albumRequests() {
        java.util.List<String> paths = new java.util.ArrayList<>();
        // Paths keep the order they were received in, so get(0) in the tests is the first album
        // request the screen made.
        for (StandInServer.Received received : server.received()) {
            if (received.path.startsWith("/restaurant/")) {
                paths.add(received.path);
            }
        }
        return paths;
    }

    /** As the restaurant page opens it (its navigator's openAllPhotos): the restaurant's id and the tab as ints. */
    private static Intent photosOf(int resId, String resName) {
        // A bare FragmentActivity serves only as the page the navigator starts from;
        // shadowOf(page) captures the intent instead of launching anything.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestaurantNavigator navigator = new RestaurantNavigator();
        navigator.attachActivity(page);
        // Only resId and resName vary between tests, and the empty name in
        // withoutARestaurantNameNothingIsAsked keeps the screen from asking for albums.
        navigator.openAllPhotos(resId, resName, "", "", 1, false);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void albumsBecomeTabsAndAPhotoOpensFullScreen() throws Exception {
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, photosOf(1001, "Bombay Canteen")).setup().get();
        StandIn.settle();

        TabLayout tabs = photos.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Food", tabs.getTabAt(0).getText().toString());
        // The 1 passed to openAllPhotos is the selected tab, so the grid inspected below belongs
        // to pager position 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("/restaurant/1001/photoalbums", albumRequests().get(0));

        // The selected tab's album (Ambience): its grid, and its one photo in it.
        RecyclerView grid = grid(photos.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView());
        View photo = grid.findViewHolderForAdapterPosition(firstPhoto(grid)).itemView;
        // Each album's photos come as {"photo": {...}}: the grid loads the photo's thumbnail.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/img/p3.png")));
        // The click must start PhotoDetailsActivity; the test reads that intent from the shadow
        // and builds the activity itself.
        photo.performClick();
        Intent opened = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), opened.getComponent().getClassName());

        PhotoDetailsActivity details = Robolectric.buildActivity(PhotoDetailsActivity.class, opened).setup().get();
        StandIn.settle();
        // Only shown TextViews are collected, so a hidden label cannot satisfy the name check.
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Bombay Canteen"));
        // The viewer pages through that album's photos: the one of Ambience.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.photo_details_view_pager)).getAdapter().getCount());
    }

    /** A screen opened without the restaurant's name shows its error state and asks nothing. */
    @Test
    public void withoutARestaurantNameNothingIsAsked() throws Exception {
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, photosOf(1001, "")).setup().get();
        StandIn.settle();
        // Counting only /restaurant/ paths keeps leftover requests from an earlier app from making
        // this non-zero.
        assertEquals(0, albumRequests().size());
        assertEquals(0, ((TabLayout) photos.findViewById(R.id.tabs)).getTabCount());
    }

    /** A restaurant the server has no albums for (404) gets the error state, with retry. */
    @Test
    public void albumsThatDoNotLoadShowTheErrorState() throws Exception {
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, photosOf(1002, "Nowhere")).setup().get();
        StandIn.settle();
        assertEquals("/restaurant/1002/photoalbums", albumRequests().get(0));
        // isShown needs the view and all its ancestors to be visible, not just the view itself.
        assertTrue(photos.findViewById(R.id.no_content_view).isShown());
        assertEquals(0, ((TabLayout) photos.findViewById(R.id.tabs)).getTabCount());
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, counting the root
     * itself, or null if the tree has none.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first adapter position whose item view type is 1, since other kinds of cells may
     * come first. Fails the test instead of returning -1 when no position matches.
     */
    private static int firstPhoto(RecyclerView grid) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (grid.getAdapter().getItemViewType(i) == 1) {
                return i;
            }
        }
        throw new AssertionError("no photo in the grid");
    }

    /**
     * Builds one newline-separated string from every shown TextView, depth-first, so assertions
     * can search the whole screen by substring.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
