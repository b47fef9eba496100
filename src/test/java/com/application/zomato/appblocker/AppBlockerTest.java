/*
 * Loads the server's first answers from a named stub directory, opens the signed-in home, and
 * looks up the blocker dialog fragment by its tag. A forced update must show the update page in
 * its web view and stay on screen after Back. An optional one goes away on Back. An unconfirmed
 * session gets no blocker, though start.json is still called.
 */
package com.application.zomato.appblocker;

import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.application.zomato.R;
import com.application.zomato.tabbed.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import start.StandIn;
import start.StartedApp;

/**
 * The app blocker: the app's start call (start.json) may answer with a blocker, which covers the
 * screen with the page it links to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AppBlockerTest {

    /**
     * The server is shared through StartedApp, so it is stopped after each test.
     */
    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void forcedUpdateBlocksTheApp() throws Exception {
        DialogFragment blocker = blockerAfterStartAnswering("forced_update");
        assertTrue(blocker.getDialog().isShowing());
        WebView page = blocker.getDialog().findViewById(R.id.webview_app_blocker);
        // The web view's last loaded URL is read from its Robolectric shadow.
        assertEquals("https://www.orderapp.example/update", shadowOf(page).getLastLoadedUrl());
        // Back doesn't take the user past it.
        blocker.getDialog().onBackPressed();
        StandIn.settle();
        assertTrue(blocker.getDialog().isShowing());
    }

    @Test
    public void anOptionalUpdateCanBeDismissed() throws Exception {
        DialogFragment blocker = blockerAfterStartAnswering("optional_update");
        blocker.getDialog().onBackPressed();
        StandIn.settle();
        // Once the fragment is dismissed its dialog is released, so getDialog() is null.
        assertNull(blocker.getDialog());
    }

    @Test
    public void noBlockerWhileTheSessionIsNotConfirmed() throws Exception {
        // An answer that doesn't confirm the session's token hands the screen to the kit instead.
        assertNull(blockerAfterStartAnswering("update_token_unknown"));
        // The start call is still made, so the missing blocker comes from the answer and not from
        // a skipped request.
        assertTrue(StartedApp.server.received().stream().anyMatch(r -> r.path.equals("/start.json")));
    }

    private static DialogFragment blockerAfterStartAnswering(String answers) throws InterruptedException {
        // Must run before the home opens, because the home's start call is the one that takes
        // these answers.
        StartedApp.server.answerFirstFrom(new File("stubs/server/data/" + answers));
        HomeActivity home = openHomeSignedIn();
        // Returns null when no blocker fragment was added under that tag; the cast passes null
        // through.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(AppBlockerWebViewDialogFragment.Companion.getTag());
    }
}
