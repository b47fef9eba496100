/*
 * Robolectric tests of how the launcher Splash activity routes by the session stored in
 * AppSettings. Each test builds Splash and reads the activity it started next from its shadow.
 * With no stored session the route is ZomatoActivity, with both an access token and a uid it is
 * HomeActivity, and a token alone still leads to ZomatoActivity. StartedApp runs as the
 * Application, and its server is stopped after every test.
 */
package com.application.zomato.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tabbed.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartedApp;

/** The app's cold start: its own Application, then the launcher, which routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AppStartTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void signedOutStartReachesSignIn() {
        Intent next = routeFromLauncher();
        assertEquals(ZomatoActivity.class.getName(), next.getComponent().getClassName());
        // Goes one step further than the other tests: the routed activity is built from the
        // captured intent, and its layout must contain main_root.
        ZomatoActivity signIn = Robolectric.buildActivity(ZomatoActivity.class, next).setup().get();
        assertNotNull(signIn.findViewById(com.application.zomato.R.id.main_root));
    }

    @Test
    public void signedInStartRoutesToHomeTabs() {
        // A finished sign-in stores the session's token and the user's id.
        AppSettings.setString("access_token", "token");
        AppSettings.setInt("uid", 7);
        Intent next = routeFromLauncher();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tokenWithoutUserStaysSignedOut() {
        // Only the token is stored here; with no uid the route stays at sign-in.
        AppSettings.setString("access_token", "token");
        Intent next = routeFromLauncher();
        assertEquals(ZomatoActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Returns whatever Splash started during setup; the tests read the target class from its
     * component.
     */
    private static Intent routeFromLauncher() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }
}
