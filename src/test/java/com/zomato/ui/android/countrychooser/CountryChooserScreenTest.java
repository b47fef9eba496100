/*
 * Opens CountryChooserActivity against a StandInServer built on the stubs/server/data directory.
 * It checks the request the screen sends, the list it builds from the reply, and the result it
 * returns when a row is tapped. Before each test the server is started and the app pointed at its
 * url, and afterwards the server is stopped, so no test shares a server with another.
 */
package com.zomato.ui.android.countrychooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import server.StandInServer;
import start.StandIn;

/** The ISD code picker, opened as booking's personal details open it. */
@RunWith(RobolectricTestRunner.class)
public class CountryChooserScreenTest {

    /**
     * Created in setUp and stopped in tearDown for every test.
     */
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
    public void theServersCountriesShowAndAPickReturnsItsIdAndIsdCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryChooserActivity.class);
        CountryChooserActivity screen = Robolectric.buildActivity(CountryChooserActivity.class, intent).setup().get();
        // Called after setup and before the checks below, which read the server's received
        // requests and the filled list.
        StandIn.settle();

        // Only the last received request is checked; any earlier ones are ignored.
        assertEquals("/countries", server.received().get(server.received().size() - 1).path);
        RecyclerView list = screen.findViewById(R.id.rv_country);
        RecyclerView.Adapter adapter = list.getAdapter();
        // the section header, then India and the Emirates
        assertEquals(3, adapter.getItemCount());
        // Position 2 is the last entry, the Emirates row; the holder is created and bound by hand
        // so its texts can be read without running layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        // The row must show the name and then +971 in consecutive TextViews; the joined text
        // doubles as the failure message.
        assertTrue(texts(row.itemView), texts(row.itemView).contains("United Arab Emirates|+971|"));

        // A tap is expected to return the row's id and ISD code as int extras and to finish the
        // screen.
        row.itemView.performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // what NitroBookPersonalDetailsFragment.onActivityResult reads
        assertEquals(214, shadow.getResultIntent().getExtras().getInt("country_id"));
        assertEquals(971, shadow.getResultIntent().getExtras().getInt("country_isd_code"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first join of every TextView's text, each followed by a bar; a TextView ends the
     * descent, and other leaf views add nothing.
     */
    private static String texts(View view) {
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
