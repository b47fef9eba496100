/*
 * Reaches phone verification the way food at work does: a plain Activity calls
 * ZomatoFoodAtWorkCommunicator.openVerificationScreen, and the intent that call starts is used to
 * build PhoneVerificationActivity. The fragment's data binding is found by walking its view tree,
 * and its checkbox, field and button are driven directly. The submit test checks the verify_phone
 * request and the intent started for a result toward OTPVerificationActivity, without building
 * that activity.
 */
package com.application.zomato.phoneverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import android.view.ViewGroup;

import com.application.zomato.databinding.PhoneVerificationBinding;
import com.application.zomato.foodatwork.ZomatoFoodAtWorkCommunicator;
import com.application.zomato.phoneverification.view.OTPVerificationActivity;
import com.application.zomato.phoneverification.view.PhoneVerificationActivity;
import com.application.zomato.startup.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;
import start.StandIn;
import start.StartedApp;

/**
 * The app's phone verification, as food at work opens it: the stored number is sent for a code, and the
 * code screen is opened for it. The code screen itself starts Play services' SMS retriever, whose
 * auth-api-phone 18.0.1 needs a newer play-services-base than the build's 17.0.0 (NoSuchFieldError
 * NO_OPTIONS), so it is not opened here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PhoneVerificationTest {

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    @Test
    public void storedNumberIsSentAndTheCodeScreenOpensForIt() throws Exception {
        // The number stored under phone is what the screen sends; the second test shows it also
        // fills the field, since clearing the field disables submit.
        AppSettings.setString("phone", "9876543210");
        PhoneVerificationActivity screen = openVerification();
        PhoneVerificationBinding number = binding(screen, "PhoneVerificationFragment", PhoneVerificationBinding.class);
        number.termsCheckbox.setChecked(true);
        number.submitButton.performClick();
        StandIn.settle();

        StandInServer.Received sent = last("/e2z/number_verification/verify_phone");
        assertTrue(sent.body, sent.body.contains("phone=9876543210") && sent.body.contains("country_id=1"));
        // The code screen is started for a result, so it is read from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OTPVerificationActivity.class.getName(), next.intent.getComponent().getClassName());

        // The code screen asks for the number's code; it can't open here (see the class comment).
        assertEquals("9876543210", next.intent.getStringExtra("PHONE_NUMBER_BUNDLE_KEY"));
        // The intent carries the number and a request id; 0 is only the default when the extra is
        // missing.
        assertEquals(314, next.intent.getIntExtra("OTP_VERIFY_REQUEST_ID_BUNDLE_KEY", 0));
    }

    @Test
    public void sendingNeedsTheTermsAcceptedAndANumber() throws Exception {
        AppSettings.setString("phone", "9876543210");
        PhoneVerificationBinding number = binding(openVerification(), "PhoneVerificationFragment", PhoneVerificationBinding.class);
        // With a number present but the terms unchecked, submit starts disabled; it needs both a
        // checked box and a non-empty number.
        assertFalse(number.submitButton.isEnabled());

        number.termsCheckbox.setChecked(true);
        // Each change is settled before the button's state is read.
        StandIn.settle();
        assertTrue(number.submitButton.isEnabled());

        number.phoneEditText.setText("");
        StandIn.settle();
        assertFalse(number.submitButton.isEnabled());
    }

    static PhoneVerificationActivity openVerification() throws Exception {
        // The caller is a bare Activity; only the intent it is asked to start matters.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new ZomatoFoodAtWorkCommunicator(caller).openVerificationScreen(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PhoneVerificationActivity screen = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
        StandIn.settle();
        return screen;
    }

    /** The binding of the fragment's layout, inflated into its lazy stub once the fragment shows. */
    static <T extends ViewDataBinding> T binding(FragmentActivity screen, String tag, Class<T> type) throws Exception {
        // Settles first so the fragment's view exists; a fragment with this tag must be present,
        // or getView is called on null.
        StandIn.settle();
        View root = screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        return findIn((ViewGroup) root, type);
    }

    /**
     * Depth-first search of the children that returns the first view bound by the requested type;
     * views without a binding give null, which isInstance rejects. The group passed in is never
     * checked itself, and null comes back when nothing under it matches.
     */
    private static <T extends ViewDataBinding> T findIn(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewDataBinding found = DataBindingUtil.getBinding(child);
            if (type.isInstance(found)) {
                return type.cast(found);
            }
            if (child instanceof ViewGroup) {
                T inner = findIn((ViewGroup) child, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Same search as SignInTest.last: the last request whose path ends with the suffix wins, and
     * an AssertionError lists everything received when none does.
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
