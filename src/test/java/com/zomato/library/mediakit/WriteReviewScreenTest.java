package com.zomato.library.mediakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadService;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import start.StandIn;
import start.StartedApp;

/** Writing a review: posting with nothing written is refused (the posted review: WriteReviewFromAppTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class WriteReviewScreenTest {

    private final StandInServer server = StartedApp.server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the app opens it for a signed-in user (WriteReviewActivity.launchWithIds). */
    private WriteReviewActivity open(int resId) throws InterruptedException {
        AppSettings.setString("access_token", "token");
        AppSettings.setInt("uid", 7);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WriteReviewActivity.launchWithIds(page, resId, 0, 0, "res_page");
        WriteReviewActivity screen = Robolectric.buildActivity(WriteReviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.settle();
        return screen;
    }

    /** What the screen handed the app to post: the app's upload service, started with the review. */
    private static List<Intent> handedOver() {
        List<Intent> uploads = new ArrayList<>();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (UploadService.class.getName().equals(started.getComponent().getClassName())) {
                uploads.add(started);
            }
        }
        return uploads;
    }

    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** With a data variant answering first, as rated four stars: the rating's answer is in. */
    private WriteReviewActivity openAndRate(String variant) throws InterruptedException {
        server.answerFirstFrom(new java.io.File("stubs/server/data-variants/" + variant));
        WriteReviewActivity screen = open(1001);
        first(screen.getWindow().getDecorView(), com.zomato.sushilib.organisms.ratings.SushiRatingBar.class).getChildAt(3).performClick();
        StandIn.settle();
        return screen;
    }

    /** Posting with nothing written: the screen says so and nothing goes to the app. */
    @Test
    public void submittingNothingIsRefused() throws Exception {
        WriteReviewActivity screen = open(1001);
        first(screen.getWindow().getDecorView(), com.zomato.ui.lib.atom.ZButton.class).performClick();
        StandIn.settle();

        assertEquals(screen.getString(R.string.no_diff_in_review), ShadowToast.getTextOfLatestToast());
        assertEquals(0, handedOver().size());
        assertTrue(!screen.isFinishing());
    }

    /** The user's review, with a tag, comes back on rating; leaving it unchanged closes the screen without asking to save. */
    @Test
    public void leavingAnUnchangedReviewWithTagsAsksNothing() throws Exception {
        WriteReviewActivity screen = openAndRate("review-with-tags");
        screen.onBackPressed();
        StandIn.settle();

        assertTrue(screen.isFinishing());
    }

    /** A rating answered with a tag question shows the question's tag picker under the review. */
    @Test
    public void aTagQuestionShowsItsPicker() throws Exception {
        WriteReviewActivity screen = openAndRate("review-tag-question");

        assertTrue(first(screen.getWindow().getDecorView(),
                com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionItemView.class).isShown());
    }
}
