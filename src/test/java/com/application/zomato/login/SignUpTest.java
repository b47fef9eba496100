/*
 * Opens the sign-up panel from the screen that SignInTest.signInFromLauncher reaches, fills its
 * name and email through fill, and checks both what is sent to /signup.json and when the submit
 * button is enabled. The enabling test never submits, so it makes no server call and needs no
 * settle.
 */
package com.application.zomato.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.ui.lib.molecules.ZTextInputField;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StandIn;
import start.StartedApp;

/** Sign-up from the launcher's sign-in screen: a name and an email, then the server's code is asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SignUpTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void signUpSendsNameAndEmailAndAsksForTheCode() throws Exception {
        ZomatoActivity signIn = SignInTest.signInFromLauncher();
        View panel = openSignUp(signIn);
        fill(panel, "Asha Rao", "new@stand.in");
        panel.findViewById(R.id.submit_button).performClick();
        StandIn.settle();

        StandInServer.Received signUp = SignInTest.last("/signup.json");
        // Form encoding turns '@' into %40 and the space in the name into %20.
        assertTrue(signUp.body, signUp.body.contains("email=new%40stand.in") && signUp.body.contains("name=Asha%20Rao"));
        View verify = signIn.findViewById(R.id.main_verify_container);
        // Once the server has answered, the verify panel is shown with the address the code was
        // sent to.
        assertEquals(View.VISIBLE, verify.getVisibility());
        assertEquals("Check new@stand.in for the sign-up code",
                ((TextView) verify.findViewById(R.id.login_email_subtext)).getText().toString());
    }

    @Test
    public void signUpNeedsANameOfThreeLettersAndAValidEmail() {
        ZomatoActivity signIn = SignInTest.signInFromLauncher();
        View panel = openSignUp(signIn);
        View submit = panel.findViewById(R.id.submit_button);

        // Each fill rewrites both fields, so only one is wrong at a time: a two-letter name, then
        // an address without '@', then both valid.
        fill(panel, "As", "new@stand.in");
        assertFalse(submit.isEnabled());
        fill(panel, "Asha", "new-at-stand.in");
        assertFalse(submit.isEnabled());
        fill(panel, "Asha", "new@stand.in");
        assertTrue(submit.isEnabled());
    }

    private static View openSignUp(ZomatoActivity signIn) {
        signIn.findViewById(R.id.layout_signup).performClick();
        return signIn.findViewById(R.id.main_signup_container);
    }

    /**
     * The submit button's state follows these fields as they change; the enabling test reads it
     * straight after fill, with no other call.
     */
    private static void fill(View panel, String name, String email) {
        ((ZTextInputField) panel.findViewById(R.id.name)).getInputEditText().setText(name);
        ((ZTextInputField) panel.findViewById(R.id.login_email)).getInputEditText().setText(email);
    }
}
