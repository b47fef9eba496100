/*
 * Drives a minimal ZToolBarActivity subclass through Robolectric to check setUpToolbar. The title
 * it is given must appear as visible text inside the toolbar view, and setToolbarTitle must later
 * replace it. The toolbar's left icon must finish the activity. ResourceUtils is given an
 * AppCompat themed context before each test, ahead of any activity being built.
 */
package com.zomato.ui.android.baseClasses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZToolBarActivityTest {

    /**
     * Screen whose whole content is one Toolbar with id R.id.toolbar, set up with the title the
     * first test looks for.
     */
    public static class OrdersScreen extends ZToolBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate and before any view is made, so the views
            // built afterwards use it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            Toolbar toolbar = new Toolbar(this);
            toolbar.setId(R.id.toolbar);
            setContentView(toolbar);
            // Called only once the Toolbar with R.id.toolbar is in the content view; the tests
            // search that same view for the title.
            setUpToolbar("Your orders", true, 0);
        }
    }

    @Before
    public void setUp() {
        // the app's Application does this at start
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Test
    public void toolbarShowsTitleAndLeftIconGoesBack() {
        // setup() takes the activity through create, start and resume, so onCreate and
        // setUpToolbar have already run.
        OrdersScreen screen = Robolectric.buildActivity(OrdersScreen.class).setup().get();
        assertTrue(showsText(screen.findViewById(R.id.toolbar), "Your orders"));
        assertFalse(screen.isFinishing());

        screen.getZToolbar().getLeftIcon().performClick();
        // Robolectric reports the finish() triggered by the left icon through isFinishing.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void titleChangesAfterSetup() {
        OrdersScreen screen = Robolectric.buildActivity(OrdersScreen.class).setup().get();
        screen.setToolbarTitle("Past orders");
        assertTrue(showsText(screen.findViewById(R.id.toolbar), "Past orders"));
        // The old title must no longer be visible anywhere in the toolbar.
        assertFalse(showsText(screen.findViewById(R.id.toolbar), "Your orders"));
    }

    /**
     * Depth-first search for a visible TextView whose text equals the string; contentEquals
     * compares the CharSequence, so styled text also matches. Only each view's own visibility is
     * checked, not its parents'.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
