package com.zomato.library.mediakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.host.ReviewHost;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import start.StandIn;

/** Writing a review: a star rating is sent to the server, the written review goes to the app to post. */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewScreenTest {

    private StandInServer server;
    /** What the screen hands the app through ReviewHost.openEditor(Bundle). */
    private final List<Bundle> handedOver = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new File("stubs/server/data")).start();
        StandIn.startApp(server.url());
        ReviewHost app = HostHolder.host;
        HostHolder.host = (ReviewHost) Proxy.newProxyInstance(ReviewHost.class.getClassLoader(),
                new Class<?>[]{ReviewHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("openEditor") && args.length == 1) {
                        handedOver.add((Bundle) args[0]);
                    }
                    if (method.getName().equals("createDraft")) {
                        // The app keeps the drafts; a restaurant with none gets a fresh one.
                        return new Draft("", (Integer) args[0], "", 0f, "");
                    }
                    return method.invoke(app, args);
                });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WriteReviewActivity open(int resId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteReviewActivity.class)
                .putExtra("res_id", resId).putExtra("trigger_page", "res_page");
        WriteReviewActivity screen = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
        StandIn.settle();
        return screen;
    }

    private static void tapStar(WriteReviewActivity screen, int star) throws InterruptedException {
        ViewGroup stars = first(screen.getWindow().getDecorView(), com.zomato.sushilib.organisms.ratings.SushiRatingBar.class);
        stars.getChildAt(star - 1).performClick();
        StandIn.settle();
    }

    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aRatedReviewIsSentAndHandedToTheAppToPost() throws Exception {
        WriteReviewActivity screen = open(1001);
        tapStar(screen, 4);
        assertEquals("/rateRestaurant", server.received().get(server.received().size() - 1).path);
        String form = server.received().get(server.received().size() - 1).body;
        assertTrue(form, form.contains("res_id=1001") && form.contains("rating=4"));
        assertEquals(ShadowToast.getTextOfLatestToast(), screen.getString(R.string.rating_submitted));

        TextView text = first(screen.getWindow().getDecorView(), com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText.class);
        text.setText("Great vada pav, slow service");
        View submit = first(screen.getWindow().getDecorView(), com.zomato.ui.lib.atom.ZButton.class);
        submit.performClick();
        StandIn.settle();

        assertEquals(1, handedOver.size());
        assertNotNull(handedOver.get(0));
        assertTrue(screen.isFinishing());
    }

    /** Posting with nothing written: the screen says so and nothing goes to the app. */
    @Test
    public void submittingNothingIsRefused() throws Exception {
        WriteReviewActivity screen = open(1001);
        first(screen.getWindow().getDecorView(), com.zomato.ui.lib.atom.ZButton.class).performClick();
        StandIn.settle();

        assertEquals(screen.getString(R.string.no_diff_in_review), ShadowToast.getTextOfLatestToast());
        assertEquals(0, handedOver.size());
        assertTrue(!screen.isFinishing());
    }
}
