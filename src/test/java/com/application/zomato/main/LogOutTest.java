/*
 * Signs a user in by writing a token and uid into AppSettings, then runs the side menu's logout
 * action on a plain AppCompatActivity and accepts the confirmation dialog. The test checks that
 * the session is gone and that the sign-in screen starts with fromSplash set while the home
 * finishes.
 */
package com.application.zomato.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.uikit.UiKitActionRouter;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.startup.AppSettings;
import com.zomato.ui.lib.data.action.ActionItemData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.StandIn;
import start.StartedApp;

/** Log out from the home, through the action the side menu's "Log out" item carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LogOutTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToSignIn() throws Exception {
        AppSettings.setString("access_token", "token");
        AppSettings.setInt("uid", 7);
        // The side menu runs its items' actions in the activity that shows it.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        UiKitActionRouter.handleActionItem(home, new ActionItemData("logout", null, Integer.MIN_VALUE, null));
        // The logout action asks for confirmation first; ShadowDialog.getLatestDialog gives the
        // most recent dialog shown, and its positive button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.zcustomdialog_positive_button).performClick();
        StandIn.settle();

        // isLoggedIn and the raw token are both checked, so the session must be cleared as each of
        // them sees it.
        assertFalse(AppHelper.isLoggedIn());
        assertEquals("", AppSettings.getString("access_token", ""));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ZomatoActivity.class.getName(), next.getComponent().getClassName());
        // fromSplash defaults to false here, so this holds only if the started intent sets it to
        // true.
        assertTrue(next.getBooleanExtra("fromSplash", false));
        assertTrue(home.isFinishing());
    }
}
