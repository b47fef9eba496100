/*
 * Checks the rate deep link and RatingManager's prompt from a signed-in home. Each test starts
 * from a cleared RatingManager singleton and zeroed rating settings. It then calls trigger
 * directly and inspects the latest AlertDialog through Robolectric's shadow. The tests get past
 * the wait between prompts without a real clock by backdating the rating validity by EIGHT_DAYS.
 */
package com.application.zomato.apprating;

import static com.application.zomato.routers.DeepLinkTest.follow;
import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.feedback.FeedbackPage;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tabbed.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import start.StartedApp;

/** Rating the app: the store link, and the prompt's rules (when it asks, and where its answers lead). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AppRatingTest {

    /**
     * 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms; the leading 8L keeps the product a long.
     */
    private static final long EIGHT_DAYS = 8L * 24 * 60 * 60 * 1000;

    /** The app's settings and singletons outlive one test's Application: start each as a fresh install that never asked. */
    @Before
    public void neverAsked() {
        // Clearing the singleton keeps a manager from an earlier test, built for another home,
        // from being reused.
        RatingManager.instance = null;
        AppSettings.setAppRatingValidity(0);
        AppSettings.setRatingFeedbackGiven(false);
        AppSettings.setBookmarksCountRating(0);
    }

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void rateLinkOpensTheAppsStorePage() throws Exception {
        openHomeSignedIn();
        List<Intent> started = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://rate")));
        // The last started intent is the store's, whatever the router opened before it.
        Intent store = started.get(started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market details URI names the app's package id.
        assertEquals("market://details?id=com.application.zomato", store.getDataString());
    }

    @Test
    public void notReallyThenOkOpensFeedbackAndStopsAsking() throws Exception {
        HomeActivity home = openHomeSignedIn();
        RatingManager.getInstance(home).trigger(4, "home");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.base_app_rating_manager_enjoying_zomato), title(prompt));
        // The negative answer keeps the same dialog open and swaps its title to the improve-us
        // text.
        prompt.findViewById(R.id.app_rating_negative_button).performClick();
        assertEquals(home.getString(R.string.base_app_rating_manager_improve_us), title(prompt));
        // The positive answer on that second screen opens the feedback page and closes the prompt.
        prompt.findViewById(R.id.app_rating_positive_button).performClick();
        assertEquals(FeedbackPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prompt.isShowing());

        // Once the user has answered, no later trigger asks again, even after the week's wait.
        AppSettings.setAppRatingValidity(System.currentTimeMillis() - EIGHT_DAYS);
        RatingManager.getInstance(home).trigger(4, "home");
        // An identity comparison: the latest dialog is still the earlier prompt, so no new dialog
        // was built.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == prompt);
    }

    @Test
    public void bookmarksAskOnTheSecondAfterAWeeksWait() throws Exception {
        HomeActivity home = openHomeSignedIn();
        RatingManager.getInstance(home).trigger(1, "bookmark");
        // Null means no AlertDialog has been shown in this test yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A trigger within the week is not even counted.
        RatingManager.getInstance(home).trigger(1, "bookmark");
        // Count trace: the first trigger took it from 0 to 1, and the second left it at 1.
        assertEquals(1, AppSettings.getBookmarksCountRating());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppSettings.setAppRatingValidity(System.currentTimeMillis() - EIGHT_DAYS);
        RatingManager.getInstance(home).trigger(1, "bookmark");
        // With the validity backdated eight days, the third trigger counts again, from 1 to 2, and
        // the prompt is shown.
        assertEquals(2, AppSettings.getBookmarksCountRating());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static String title(AlertDialog dialog) {
        // Reads the prompt's title view, whose text changes as the user answers.
        return ((TextView) dialog.findViewById(R.id.app_rating_title)).getText().toString();
    }
}
