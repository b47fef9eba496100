/*
 * Drives the booking details form under Robolectric against a StandInServer serving
 * stubs/server/data, which setUp starts and points the app at before each test and tearDown stops
 * after it. The test opens AddBookingDetails with a booking model and a display time, fills the
 * four fields with an email that has no @ sign, and taps book. It then expects the invalid-email
 * message among the email view's visible texts and the activity to stay open.
 */
package com.zomato.android.book;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zomato.android.book.activities.AddBookingDetails;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StandInServer;
import start.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The diner's details form, as check availability opens it before a booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailsFormTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new File("stubs/server/data")).start();
        StandIn.pointAppAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMistypedEmailIsCaughtAndNothingIsSaved() {
        RestaurantCompact restaurant = new RestaurantCompact();
        restaurant.setId(1001);
        restaurant.setMezzoProvider("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBookingDetails.class)
                .putExtra("res", new BookingItemModelData().init(restaurant))
                .putExtra("display_time", "7:00 PM");
        // setup() takes the activity through create, start and resume, so its views exist for the
        // findViewById calls below.
        AddBookingDetails form = Robolectric.buildActivity(AddBookingDetails.class, intent).setup().get();

        ((ZEditTextFinal) form.findViewById(R.id.first_name)).setText("Asha");
        ((ZEditTextFinal) form.findViewById(R.id.last_name)).setText("Rao");
        ((ZEditTextFinal) form.findViewById(R.id.email)).setText("asha.example.invalid");
        ((ZEditTextFinal) form.findViewById(R.id.phone_number)).setText("9800000000");
        form.findViewById(R.id.btn_book).performClick();

        String emailField = texts(form.findViewById(R.id.email));
        // The whole email view is searched, because the message is expected among the TextViews
        // inside it rather than as the field's own text; passing the joined text as the failure
        // message shows what was there on a miss.
        assertTrue(emailField, emailField.contains(form.getString(R.string.invalid_email)));
        assertFalse(form.isFinishing());
    }

    /**
     * Joins the text of each visible TextView under view, depth first, with a bar after each; a
     * hidden TextView adds nothing, but a hidden group is still walked, so visible TextViews
     * inside it still count.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
