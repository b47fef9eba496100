/*
 * Checks how NoContentView picks its message and retry button, both from a preset type number and
 * from an EmptyStateData passed to setItem. Before each test ResourceUtils gets an AppCompat
 * themed context, and a fresh view is built on the same theme. Expected strings are read through
 * ResourceUtils, so they follow the app's resources.
 */
package com.zomato.ui.android.emptyStates;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoContentViewTest {

    private NoContentView view;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        ResourceUtils.setThemeContext(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        view = new NoContentView(new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
    }

    /**
     * Both lookups search the view again on each call, so they reflect its state after every
     * change.
     */
    private TextView refresh() {
        return view.findViewById(R.id.refresh_button);
    }

    private TextView message() {
        return view.findViewById(R.id.emptycases_no_content_text);
    }

    @Test
    public void presetTypesDecideTheRetryButton() {
        // With type 0 the test expects a visible try-again button and the no-internet message;
        // with type 6, a hidden button.
        view.setNoContentViewType(0);
        assertEquals(View.VISIBLE, refresh().getVisibility());
        assertEquals(ResourceUtils.getString(R.string.data_kit_try_again), refresh().getText().toString());
        assertEquals(ResourceUtils.getString(R.string.emptycases_no_internet), message().getText().toString());

        view.setNoContentViewType(6);
        assertEquals(View.GONE, refresh().getVisibility());
    }

    @Test
    public void ownStateShowsItsMessageAndButtonOnlyWithText() {
        EmptyStateData data = new EmptyStateData();
        // The test sets type -1 and expects the data's own message and button text to be shown.
        data.setType(-1);
        data.setMessage("No orders yet");
        data.setRefreshButtonText("Order now");
        view.setItem(data);
        assertEquals("No orders yet", message().getText().toString());
        assertEquals(View.VISIBLE, refresh().getVisibility());
        assertEquals("Order now", refresh().getText().toString());

        // Empty button text hides the button; the same data object is passed again so setItem
        // reads the change.
        data.setRefreshButtonText("");
        view.setItem(data);
        assertEquals(View.GONE, refresh().getVisibility());
    }
}
