/*
 * Checks how shared links and shared photos are routed. follow resolves an intent through the
 * package manager as the system would, asserts that ShortlinkRouter handles it, builds the router
 * and gathers every activity it started, in start order. Each test first calls openHomeSignedIn
 * from HomeTabsTest, then asserts on that list, where index 0 is normally the home and index 1 the
 * target screen. The target screen is then built and settled so its texts can be read with
 * HomeTabsTest.texts. The server is stopped after each test.
 */
package com.application.zomato.routers;

import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static com.application.zomato.tabbed.home.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.activities.Splash;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import start.StandIn;
import start.StartedApp;

/**
 * Short links, the links that the app puts in what it shares (https://share.example/review/ID for a
 * review): the manifest gives them to the short-link router, which opens their screen over the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ShortlinkTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void aRestaurantsShortLinkOpensItsPage() throws Exception {
        openHomeSignedIn();
        // The list comes back with HomeActivity first and the restaurant page second: the page
        // opens over the home.
        List<Intent> started = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/r/1001")));
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(TabbedRestaurantActivity.class.getName(), started.get(1).getComponent().getClassName());
        TabbedRestaurantActivity page = Robolectric.buildActivity(TabbedRestaurantActivity.class, started.get(1)).setup().get();
        StandIn.settle();
        assertTrue(texts(page.getWindow().getDecorView()).contains("The Stand-in Bistro"));
    }

    @Test
    public void aPhotoSharedWithTheAppOpensItsUpload() throws Exception {
        openHomeSignedIn();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        // The picture is copied into the app's cache directory so the share carries a file Uri.
        // REPLACE_EXISTING lets the copy succeed when the file is already there.
        Files.copy(new File("stubs/server/data/img/p1.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        List<Intent> started = follow(share);
        assertEquals(MediaPreviewActivity.class.getName(), started.get(1).getComponent().getClassName());
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, started.get(1)).setup().get();
        StandIn.settle();
        // The shared photo is in the upload's list, and the upload asks which restaurant it is of.
        assertTrue(texts(preview.getWindow().getDecorView()).contains("Select restaurant"));
        // The photo list is the first RecyclerView found in the preview's view tree.
        RecyclerView list = recycler(preview.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemViewType(1)); // the row after the header: a photo (PhotoListAdapter's type 1)
    }

    /** A shared photo the app can't find a file for (a gallery's content link) opens the upload with its error state. */
    @Test
    public void aPhotoTheAppCannotReadShowsTheErrorState() throws Exception {
        openHomeSignedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A content Uri that names no file the app can read is what leads to the error state
        // checked below.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.example.gallery/photos/7"));
        List<Intent> started = follow(share);
        assertEquals(MediaPreviewActivity.class.getName(), started.get(1).getComponent().getClassName());
        // Keeps the controller rather than just the activity, so the test can take the preview
        // through its teardown afterwards.
        ActivityController<MediaPreviewActivity> preview = Robolectric.buildActivity(MediaPreviewActivity.class, started.get(1)).setup();
        StandIn.settle();
        assertTrue(texts(preview.get().getWindow().getDecorView()).contains("Error try again"));
        // Closing the upload drops the shared gallery for the next share.
        preview.pause().stop().destroy();
    }

    /**
     * The router reads the link's path: a shared review (what the review's share puts in its text)
     * opens that review, a link from Facebook names its screen in ztype/zid, and a path it doesn't
     * know opens the launcher.
     */
    @Test
    public void theLinksPathNamesTheScreen() throws Exception {
        openHomeSignedIn();
        List<Intent> review = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/review/55")));
        assertEquals(ReviewDetails.class.getName(), review.get(1).getComponent().getClassName());
        // The id 55 from the link's last path segment arrives as the int extra review_id. The
        // default is 0, so a missing extra fails the check.
        assertEquals(55, review.get(1).getIntExtra("review_id", 0));

        List<Intent> facebook = follow(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://share.example/?zsource=facebook&ztype=user&zid=8")));
        assertEquals(UserProfileActivity.class.getName(), facebook.get(1).getComponent().getClassName());
        // ztype=user and zid=8 in the query choose UserProfileActivity, with USERID 8.
        assertEquals(8, facebook.get(1).getIntExtra("USERID", 0));

        List<Intent> unknown = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/spaceship/7")));
        // An unknown path starts only one screen, Splash, with no home under it.
        assertEquals(1, unknown.size());
        assertEquals(Splash.class.getName(), unknown.get(0).getComponent().getClassName());
    }

    /**
     * Depth-first search for the first RecyclerView, checking the view itself first. The loop
     * condition stops at once for a view that is not a group, and null means none was found.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Resolves a link as the system does, opens the router it names, and returns what the router started, in order. */
    static List<Intent> follow(Intent link) throws InterruptedException {
        // resolveActivity with flags 0 matches the intent against the manifest's filters; the
        // assert pins that match to ShortlinkRouter.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ShortlinkRouter.class.getName(), handler.activityInfo.name);
        // Setting the class name explicitly gives buildActivity the same component the system
        // chose.
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        ShortlinkRouter router = Robolectric.buildActivity(ShortlinkRouter.class, link).setup().get();
        StandIn.settle();
        // The router must finish itself once it has started its screens.
        assertTrue(router.isFinishing());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        // Each pop returns the most recently started intent, so inserting at index 0 puts the list
        // back in start order. The application's queue is drained before the router's, so the
        // router's starts come first.
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) started.add(0, next);
        for (Intent next; (next = shadowOf(router).getNextStartedActivity()) != null; ) started.add(0, next);
        return started;
    }
}
