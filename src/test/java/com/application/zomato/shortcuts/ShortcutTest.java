package com.application.zomato.shortcuts;

import static com.application.zomato.routers.DeepLinkTest.follow;
import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.application.zomato.activities.Splash;
import com.application.zomato.databinding.ActivityNitroBookmarksBinding;
import com.application.zomato.location.LocationManager2;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.user.bookmarks.NitroBookmarksActivity;
import com.library.zomato.ordering.location.LocationKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import start.StartedApp;

/** The app's launcher shortcuts: published by the app, each opening its screen through the link router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ShortcutTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void bookmarksShortcutOpensBookmarks() throws Exception {
        // The start publishes first (signed out); the app's next location update after signing in
        // republishes. LocationKit keeps the process's first updater (maybe an earlier test's host),
        // so the update goes to the app's own location manager.
        published(RuntimeEnvironment.getApplication(), "shortcut_nearby");
        HomeActivity home = openHomeSignedIn();
        LocationManager2.instance.updateZomatoLocation(LocationKit.Companion.getInstance().getZomatoLocation(), false);
        ShortcutInfo bookmarks = published(home, "shortcut_bookmark");
        List<Intent> started = follow(new Intent(bookmarks.getIntent()));
        assertEquals(NitroBookmarksActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }

    @Test
    public void signedOutTheLauncherGetsNoBookmarksAndNeverTheDebugDrawer() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        published(splash, "shortcut_nearby");
        List<String> ids = splash.getSystemService(ShortcutManager.class).getDynamicShortcuts().stream().map(ShortcutInfo::getId).toList();
        assertFalse(ids.toString(), ids.contains("shortcut_bookmark"));
        assertFalse(ids.toString(), ids.contains("debug_drawer"));
    }

    /** The bookmarks screen that the shortcut opens comes up under its page header. */
    @Test
    public void bookmarksOpenUnderTheirPageHeader() {
        NitroBookmarksActivity page = Robolectric.buildActivity(NitroBookmarksActivity.class).setup().get();
        assertTrue(((ActivityNitroBookmarksBinding) page.getBinding()).includedBinding.getRoot().isShown());
    }

    /** The shortcut as the launcher has it, once the app's publishing thread has handed it over. */
    private static ShortcutInfo published(Context home, String id) throws InterruptedException {
        ShortcutManager launcher = home.getSystemService(ShortcutManager.class);
        for (int i = 0; i < 400; i++) {
            for (ShortcutInfo info : launcher.getDynamicShortcuts()) {
                if (info.getId().equals(id)) return info;
            }
            Thread.sleep(50);
        }
        assertNotNull(id + " not published", null);
        return null;
    }
}
