/*
 * Exercises DiningPrefActivity on a hand-made question chain, and RateBookingActivity against a
 * StandInServer from stubs/server/data that is started before and stopped after each test. CHAIN
 * is parsed with Gson into a DiningPreference and passed as the dining_pref extra. The test then
 * picks options by their leading text, checking the done button's enabled state and the chosen ids
 * in the result intent. The rating test picks four stars and two reasons, switches to five stars,
 * submits, and checks the last request. The helpers search the window tree by type, click by text,
 * join visible text and lay views out so their rows exist.
 */
package com.zomato.android.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefActivity;
import com.zomato.android.book.models.DiningPreference;
import com.zomato.android.book.nitro.ratebooking.RateBookingActivity;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.buttons.ZUKButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;
import start.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules seating preferences and ratings rest on: chained questions, excluded choices, kept reasons. */
@RunWith(RobolectricTestRunner.class)
public class SeatingAndRatingRulesTest {

    /**
     * Question 1 starts the chain. Indoor (11) ends it with next_question_id 0, while Outdoor (12)
     * leads to question 2 and lists 31 under exceptions with the text no booths. No option points
     * to question 3, so its answer in the result can only come from Outdoor excluding 31, which
     * leaves 32. Both options of question 2 end the chain.
     */
    private static final String CHAIN = "{\"question_ids\": [1], \"preselected_options\": [], \"question_info\": ["
            + "{\"question_id\": 1, \"question_description\": \"Where would you like to sit?\", \"options\": ["
            + "{\"option_id\": 11, \"option_description\": \"Indoor\", \"next_question_id\": 0, \"exceptions\": [], \"exceptions_text\": []},"
            + "{\"option_id\": 12, \"option_description\": \"Outdoor\", \"next_question_id\": 2, \"exceptions\": [31], \"exceptions_text\": [\"no booths\"]}]},"
            + "{\"question_id\": 2, \"question_description\": \"Smoking?\", \"options\": ["
            + "{\"option_id\": 21, \"option_description\": \"Smoking\", \"next_question_id\": 0, \"exceptions\": [], \"exceptions_text\": []},"
            + "{\"option_id\": 22, \"option_description\": \"Non-smoking\", \"next_question_id\": 0, \"exceptions\": [], \"exceptions_text\": []}]},"
            + "{\"question_id\": 3, \"question_description\": \"Seat\", \"options\": ["
            + "{\"option_id\": 31, \"option_description\": \"Booth\", \"next_question_id\": 0, \"exceptions\": [], \"exceptions_text\": []},"
            + "{\"option_id\": 32, \"option_description\": \"Table\", \"next_question_id\": 0, \"exceptions\": [], \"exceptions_text\": []}]}]}";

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
    public void aFollowUpMustBeAnsweredAndAnExcludedChoiceBringsItsAlternative() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiningPrefActivity.class)
                .putExtra("dining_pref", new Gson().fromJson(CHAIN, DiningPreference.class));
        // setup() creates and resumes the picker, which gets the parsed model through the intent.
        DiningPrefActivity picker = Robolectric.buildActivity(DiningPrefActivity.class, intent).setup().get();
        // The first RecyclerView in the window holds the questions, and the last ZUKButton is
        // taken as done.
        RecyclerView options = (RecyclerView) all(picker.getWindow().getDecorView(), RecyclerView.class).get(0);
        List<View> buttons = all(picker.getWindow().getDecorView(), ZUKButton.class);
        View done = buttons.get(buttons.size() - 1);

        frames(options);
        // An option's exceptions_text is shown in parentheses after its description, as in Outdoor
        // (no booths).
        assertTrue(texts(options), texts(options).contains("Outdoor (no booths)"));
        // This clickText matches on leading text, so Outdoor finds its row despite the suffix, and
        // it skips hidden rows.
        clickText(options, "Outdoor");
        frames(options);
        // Outdoor leads to a second question; until it is answered the choice can't be made.
        assertTrue(texts(options), texts(options).contains("Non-smoking"));
        // While the follow-up question is open and unanswered, the done button stays disabled.
        assertFalse(done.isEnabled());
        clickText(options, "Non-smoking");
        frames(options);
        assertTrue(done.isEnabled());
        // The result carries option ids as strings in question order: 12 and 22 from the two
        // answers, then 32, the seat option left once 31 is excluded.
        done.performClick();

        // Booths are ruled out by Outdoor: the seat question's other choice goes along.
        assertEquals(Arrays.asList("12", "22", "32"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("chosen_dining_option"));
    }

    @Test
    public void aChangedRatingKeepsTheReasonsStillOfferedAndSendsThemJoined() throws Exception {
        Activity link = Robolectric.buildActivity(Activity.class).setup().get();
        RateBookingActivity screen = Robolectric.buildActivity(RateBookingActivity.class,
                RateBookingActivity.newIntent(link, 1001, false, true)).setup().get();
        StandIn.settle();
        View window = screen.getWindow().getDecorView();
        frames(window);
        // The rating bar's children are taken as its stars in order, so child 3 is the fourth star
        // and child 4 the fifth.
        ViewGroup stars = (ViewGroup) all(window, SushiRatingBar.class).get(0);
        // Four stars come first so that rating's reasons show; Food and Ambience are then picked
        // from them.
        stars.getChildAt(3).performClick();
        frames(window);
        clickText(window, "Food");
        clickText(window, "Ambience");
        // Switching to five stars must keep both picked reasons, as the request check below
        // expects.
        stars.getChildAt(4).performClick();
        frames(window);
        List<View> buttons = all(window, ZUKButton.class);
        // The last ZUKButton in the window is taken as submit.
        buttons.get(buttons.size() - 1).performClick();
        StandIn.settle();

        StandInServer.Received rated = server.received().get(server.received().size() - 1);
        assertEquals("/zmezzo/ZB1001/rate", rated.path);
        // rating=5 shows the later tap won, and reason_id=51%2C52 is 51,52 with the comma
        // URL-encoded: both picked reasons joined in one field.
        assertTrue(rated.body, rated.body.contains("rating=5") && rated.body.contains("reason_id=51%2C52"));
    }

    /** Lets the data bindings' next frames run and lays the view out. */
    private static void frames(View view) {
        // Advances 200 ms of main-looper time, then measures with unspecified specs and lays the
        // view out in a 1000 by 2000 box so lists create rows for what was bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
    }

    /**
     * Collects every view of type in depth-first pre-order, view itself first and hidden views
     * included; callers take the first or last entry.
     */
    private static List<View> all(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Skips hidden subtrees and matches the first TextView whose text starts with text, then
     * clicks its nearest clickable ancestor; if performClick returns false, the search goes on.
     */
    private static boolean clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each visible TextView adds its text and a bar, depth first, and a hidden view contributes
     * nothing from its subtree.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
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
