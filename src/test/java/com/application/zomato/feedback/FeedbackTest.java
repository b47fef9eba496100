package com.application.zomato.feedback;

import static com.application.zomato.routers.DeepLinkTest.follow;
import static com.application.zomato.tabbed.home.HomeTabsTest.first;
import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.application.zomato.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.StandInServer;
import start.StandIn;
import start.StartedApp;

/** Sending feedback from the feedback page, opened as the app's link router opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FeedbackTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void typedFeedbackIsSentAndThanked() throws Exception {
        FeedbackPage page = openFeedback();
        first(page.getWindow().getDecorView(), EditText.class).setText("Loved the new offers tab");
        page.findViewById(R.id.submit_button).performClick();
        StandIn.settle();
        // Only posts to /feedback.json count, so requests made while the home page opened are left
        // out.
        List<StandInServer.Received> sent = feedbackSent();
        assertEquals(1, sent.size());
        // The body is form-encoded, so it is decoded before matching the typed message with its
        // spaces.
        String body = URLDecoder.decode(sent.get(0).body, StandardCharsets.UTF_8);
        assertTrue(body, body.contains("message=Loved the new offers tab"));
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyFeedbackCannotBeSent() throws Exception {
        FeedbackPage page = openFeedback();
        first(page.getWindow().getDecorView(), EditText.class).setText("   ");
        // Three spaces count as empty, so the button is not clickable, and the tap that follows
        // must still send nothing.
        assertFalse(page.findViewById(R.id.submit_button).isClickable());
        page.findViewById(R.id.submit_button).performClick();
        StandIn.settle();
        assertTrue(feedbackSent().isEmpty());
        assertFalse(page.isFinishing());
    }

    /** A tap on submit before anything is typed sends nothing and leaves no progress over the page. */
    @Test
    public void submitWithNothingTypedLeavesNoProgress() throws Exception {
        FeedbackPage page = openFeedback();
        page.findViewById(R.id.submit_button).performClick();
        StandIn.settle();
        assertTrue(feedbackSent().isEmpty());
        // The overlay is the progress view, and an early tap must not leave it showing.
        assertFalse(page.findViewById(R.id.overlay_viewholder).isShown());
    }

    private static FeedbackPage openFeedback() throws InterruptedException {
        openHomeSignedIn();
        // Index 1 is the second intent that the link yields, the one for the feedback page.
        Intent feedback = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://feedback"))).get(1);
        return Robolectric.buildActivity(FeedbackPage.class, feedback).setup().get();
    }

    private static List<StandInServer.Received> feedbackSent() {
        return StartedApp.server.received().stream().filter(r -> r.path.equals("/feedback.json")).toList();
    }
}
