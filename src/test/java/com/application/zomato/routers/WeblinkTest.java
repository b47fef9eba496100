/*
 * Drives the web-link router in Robolectric the way the platform delivers a link. Most tests sign
 * in and open the home through HomeTabsTest.openHomeSignedIn, then build an ACTION_VIEW intent for
 * a site URL and create WeblinkRouter with it. After StandIn.settle() they read what the router
 * asked the server and which activity it started next. Server requests come from
 * StartedApp.server.received(), filtered by path, so each check looks only at /app_deeplinks
 * lookups. The first test passes the router's result on to DeepLinkTest.follow to check the chain
 * down to the opened screen.
 */
package com.application.zomato.routers;

import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static com.application.zomato.tabbed.home.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.application.zomato.activities.Splash;
import com.application.zomato.feedback.FeedbackPage;
import com.application.zomato.tabbed.home.HomeActivity;
import com.library.zomato.ordering.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import start.StandIn;
import start.StartedApp;

/**
 * Web links: a link to the service's web site opens the app's web-link router through the manifest;
 * the server names the in-app link for that page, and the deep-link router opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class WeblinkTest {

    /**
     * Stops the server that StartedApp holds after each test, whether the test passed or failed.
     */
    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void webLinkOpensTheScreenTheServerNames() throws Exception {
        openHomeSignedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.orderapp.example/feedback"));
        // Asks the package manager which activity the manifest registers for this https intent; if
        // nothing matches, handler is null and the next line fails.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WeblinkRouter.class.getName(), handler.activityInfo.name);
        // Pins the intent to the resolved component, so the router is built from the intent the
        // platform would hand it.
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        WeblinkRouter router = Robolectric.buildActivity(WeblinkRouter.class, link).setup().get();
        StandIn.settle();

        // Takes the first lookup the router sent to /app_deeplinks; get() throws if the router
        // never asked the server.
        String asked = StartedApp.server.received().stream()
                .filter(r -> r.path.equals("/app_deeplinks")).findFirst().get().query;
        // The link's path travels URL-encoded in web_url: "/feedback" becomes "%2Ffeedback".
        assertEquals("web_url=%2Ffeedback", asked);
        // The router finishes itself once it has handed the link on; the in-app link the server
        // named travels in the started intent's "uri" extra.
        assertTrue(router.isFinishing());
        Intent toRouter = shadowOf(router).getNextStartedActivity();
        assertEquals("zomato://feedback", toRouter.getStringExtra("uri"));

        // follow returns the intents started for the in-app link in order; here the home comes
        // first and the feedback page second.
        List<Intent> started = DeepLinkTest.follow(toRouter);
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(FeedbackPage.class.getName(), started.get(1).getComponent().getClassName());
        // Builds the feedback page from its intent and checks its rendered text, so the screen
        // itself opens and not only an intent for it.
        FeedbackPage page = Robolectric.buildActivity(FeedbackPage.class, started.get(1)).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).contains("Send feedback"));
    }

    /** A force_browser value that is no number (a word, or empty) leaves the link to the server, as none does. */
    @Test
    public void aForceBrowserWordIsReadAsNotForced() throws Exception {
        openHomeSignedIn();
        // Encoded for the server, path and query form one value: "?" turns into %3F and "=" into
        // %3D.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.orderapp.example/feedback?force_browser=true"));
        WeblinkRouter router = Robolectric.buildActivity(WeblinkRouter.class, link).setup().get();
        StandIn.settle();
        // The server is asked for the page with its query, as the link gives it.
        assertEquals("web_url=%2Ffeedback%3Fforce_browser%3Dtrue", StartedApp.server.received().stream()
                .filter(r -> r.path.equals("/app_deeplinks")).reduce((a, b) -> b).get().query);
        // Not forced into the browser, the link still ends at the in-app link the server named, as
        // in the first test.
        assertTrue(router.isFinishing());
        assertEquals("zomato://feedback", shadowOf(router).getNextStartedActivity().getStringExtra("uri"));
    }

    /** A page that has no screen in the app opens in the app's web view. */
    @Test
    public void aPageWithoutAScreenOpensInTheWebView() throws Exception {
        // The data variant is set before the home opens, ahead of every request this test makes,
        // the router's page lookup included.
        StartedApp.server.answerFirstFrom(new File("stubs/server/data-variants/web-page"));
        openHomeSignedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.orderapp.example/careers"));
        WeblinkRouter router = Robolectric.buildActivity(WeblinkRouter.class, link).setup().get();
        StandIn.settle();
        assertTrue(router.isFinishing());
        List<String> urls = new ArrayList<>();
        // Drains every intent the router started, since the web view need not be first; only
        // web-view intents are kept.
        for (Intent i = shadowOf(router).getNextStartedActivity(); i != null; i = shadowOf(router).getNextStartedActivity()) {
            if (WebViewActivity.class.getName().equals(i.getComponent().getClassName())) urls.add(i.getStringExtra("url"));
        }
        // The web view must be started exactly once, with the link's own URL unchanged.
        assertEquals(List.of("https://www.orderapp.example/careers"), urls);
    }

    @Test
    public void aLinkToTheSiteItselfOpensTheLauncherWithoutAsking() throws Exception {
        openHomeSignedIn();
        // Counts the requests made so far, so the check below looks only at those sent after the
        // router opens.
        int before = StartedApp.server.received().size();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.orderapp.example/"));
        WeblinkRouter router = Robolectric.buildActivity(WeblinkRouter.class, link).setup().get();
        StandIn.settle();
        assertTrue(router.isFinishing());
        // The site's root goes straight to the Splash launcher activity.
        assertEquals(Splash.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        // No /app_deeplinks request appears after the count taken above, so the root link is
        // routed without asking the server.
        assertTrue(StartedApp.server.received().subList(before, StartedApp.server.received().size()).stream()
                .noneMatch(r -> r.path.equals("/app_deeplinks")));
    }
}
