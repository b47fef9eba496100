/*
 * Drives sign-in from a cold start: signInFromLauncher follows whatever activity Splash starts
 * into ZomatoActivity, requestCode walks the email path to the code panel, and enterOtp types and
 * submits a code. Each step that reaches the server is followed by StandIn.settle before
 * StartedApp.server.received() or AppSettings are read. The helpers are static and
 * package-visible, and SignUpTest reuses signInFromLauncher and last.
 */
package com.application.zomato.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.activities.Splash;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.ui.lib.molecules.ZTextInputField;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StandIn;
import start.StartedApp;

/** Sign-in from the app's start: the launcher's sign-in screen, an email, the code the server sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SignInTest {

    @After
    public void stopServer() {
        // StartedApp.server is a static field shared by the tests, so it is stopped after each
        // one.
        StartedApp.server.stop();
    }

    @Test
    public void emailAndOtpSignInReachesHomeTabs() throws Exception {
        ZomatoActivity signIn = signInFromLauncher();
        View otpPanel = requestCode(signIn, "you@stand.in");
        enterOtp(otpPanel, "123456");
        StandIn.settle();

        // The body is form-encoded, so the '@' of the address arrives as %40; the email and the
        // six-digit code must both be in the latest /auth request.
        StandInServer.Received login = last("/auth");
        assertTrue(login.body, login.body.contains("email=you%40stand.in") && login.body.contains("otp=123456"));
        // The stored token and user id must be the ones the server answered with; the defaults ""
        // and 0 would mean nothing was stored.
        assertEquals("signed-in-token", AppSettings.getString("access_token", ""));
        assertEquals(42, AppSettings.getInt("uid", 0));
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void aCodeOfTheWrongLengthIsNotSent() throws Exception {
        ZomatoActivity signIn = signInFromLauncher();
        View otpPanel = requestCode(signIn, "you@stand.in");
        // Three digits where the first test sends six: no /auth request may go out, submit stays
        // enabled, and no token is stored.
        enterOtp(otpPanel, "123");
        StandIn.settle();

        for (StandInServer.Received received : StartedApp.server.received()) {
            assertFalse(received.path, received.path.endsWith("/auth"));
        }
        assertTrue(otpPanel.findViewById(R.id.submit_button).isEnabled());
        assertEquals("", AppSettings.getString("access_token", ""));
    }

    static ZomatoActivity signInFromLauncher() {
        // The sign-in screen is built from the very intent Splash started, so it gets whatever
        // extras Splash put on it.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(ZomatoActivity.class, next).setup().get();
    }

    /** "Continue with email", then "log in" on the sign-up panel, the address, and "enter the code yourself". */
    static View requestCode(ZomatoActivity signIn, String email) throws Exception {
        signIn.findViewById(R.id.layout_signup).performClick();
        View signUpPanel = signIn.findViewById(R.id.main_signup_container);
        signUpPanel.findViewById(R.id.sign_in_text).performClick();
        View loginPanel = signIn.findViewById(R.id.main_login_container);
        ((ZTextInputField) loginPanel.findViewById(R.id.login_email)).getInputEditText().setText(email);
        loginPanel.findViewById(R.id.submit_button).performClick();
        // Submitting the address is the step that calls the server, so it settles before the
        // verify panel's manual_otp link is tapped.
        StandIn.settle();
        signIn.findViewById(R.id.main_verify_container).findViewById(R.id.manual_otp).performClick();
        return signIn.findViewById(R.id.main_otp_container);
    }

    static void enterOtp(View otpPanel, String otp) {
        CustomOtpEditText otpView = otpPanel.findViewById(R.id.otp_view);
        ((android.widget.EditText) otpView.findViewById(R.id.et0)).setText(otp);
        otpPanel.findViewById(R.id.submit_button).performClick();
    }

    /**
     * Scans every received request and keeps the last whose path ends with the suffix, so if /auth
     * was hit twice the second is returned; with no match it fails and lists everything received.
     */
    static StandInServer.Received last(String path) {
        StandInServer.Received found = null;
        for (StandInServer.Received received : StartedApp.server.received()) {
            if (received.path.endsWith(path)) {
                found = received;
            }
        }
        if (found == null) {
            throw new AssertionError("no request to " + path + ": " + StartedApp.server.received());
        }
        return found;
    }
}
