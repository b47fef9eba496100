package com.application.zomato.routers;

import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static com.application.zomato.tabbed.home.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Pair;

import com.application.zomato.feedback.FeedbackPage;
import com.application.zomato.tabbed.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import start.StandIn;
import start.StartedApp;

/**
 * Links from outside the app: a zomato:// link reaches the app's router through the manifest and is
 * routed to its screen, stacked over the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class DeepLinkTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void feedbackLinkOpensFeedbackOverHome() throws Exception {
        openHomeSignedIn();
        List<Intent> started = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://feedback")));
        // The home comes first in the started list and the routed screen second, which is how the
        // target ends up stacked over the home.
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        Intent feedback = started.get(1);
        assertEquals(FeedbackPage.class.getName(), feedback.getComponent().getClassName());
        FeedbackPage page = Robolectric.buildActivity(FeedbackPage.class, feedback).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("Send feedback"));
    }

    @Test
    public void aLinkTheRouterDoesNotKnowFallsBackToTheHome() throws Exception {
        openHomeSignedIn();
        List<Intent> started = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://spaceship/7")));
        // An unknown host yields exactly one start, the home itself.
        assertEquals(1, started.size());
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void restaurantLinksNameTheirRestaurant() {
        // parseRestaurantUri returns (found, id); the scheme and host match regardless of case,
        // and path segments after the id are ignored. A missing id, another host, another scheme
        // or an empty string each give (false, "0").
        assertEquals(new Pair<>(true, "42"), DeepLinkRouter.parseRestaurantUri("zomato://restaurant/42"));
        assertEquals(new Pair<>(true, "42"), DeepLinkRouter.parseRestaurantUri("ZOMATO://Restaurant/42/menu"));
        assertEquals(new Pair<>(false, "0"), DeepLinkRouter.parseRestaurantUri("zomato://restaurant"));
        assertEquals(new Pair<>(false, "0"), DeepLinkRouter.parseRestaurantUri("zomato://r/42"));
        assertEquals(new Pair<>(false, "0"), DeepLinkRouter.parseRestaurantUri("https://restaurant/42"));
        assertEquals(new Pair<>(false, "0"), DeepLinkRouter.parseRestaurantUri(""));
    }

    /** Resolves a link as the system does, opens the router it names, and returns what the router started, in order. */
    public static List<Intent> follow(Intent link) throws InterruptedException {
        // Resolution goes by the manifest's intent filters, and the next assertion fails if any
        // activity other than DeepLinkRouter would receive the link.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkRouter.class.getName(), handler.activityInfo.name);
        // Naming the component makes the intent explicit, so buildActivity hands the router the
        // same data the system would deliver.
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        DeepLinkRouter router = Robolectric.buildActivity(DeepLinkRouter.class, link).setup().get();
        StandIn.settle();
        // The router only hands off, so it must already be finishing once StandIn.settle() has
        // run.
        assertTrue(router.isFinishing());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        // Each queue is drained until it returns null, and every intent is inserted at index 0, so
        // the last one popped ends up first in the list.
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) started.add(0, next);
        for (Intent next; (next = shadowOf(router).getNextStartedActivity()) != null; ) started.add(0, next);
        return started;
    }
}
