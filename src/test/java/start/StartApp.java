/*
 * Opens one screen of the app as the system properties say and writes what it shows to
 * target/start. The start.extras pairs both steer the setup (signed_in, data, screen) and travel
 * on the intent, while start.activity picks the launcher, a link or a class by name. When a
 * launcher or a link's route finishes itself, the activity that it started is built and written in
 * its place. The server is stopped whatever happens.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.startup.AppSettings;
import com.zomato.commons.helpers.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer;


/**
 * The launcher, run by start.sh: the app is created as the manifest says (Robolectric makes its
 * Application first), the servers' stand-in answers on 127.0.0.1, and the launcher activity (or
 * the one named by -Dstart.activity, with -Dstart.extras="key=value;key=value") is opened. What
 * the screen shows is written to target/start: its texts and a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartedApp.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StartedApp.server;
        try {
            Application app = RuntimeEnvironment.getApplication();
            String name = System.getProperty("start.activity", "");
            // extras() parses the property again on every call; only the exact value 1 signs in.
            if ("1".equals(extras().get("signed_in"))) {
                // What a finished sign-in stores: the session's token and the user's id.
                AppSettings.setString("access_token", "stand-in-token");
                AppSettings.setInt("uid", 1);
                // And the place the user picked last time, which the home, gold and events ask for.
                AppPreferences.setString("cached_zomato_location", "{\"entity_name\": \"Park Street\", "
                        + "\"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}");
            }
            String variant = extras().get("data");
            if (variant != null) {
                // data=NAME: the folder stubs/server/data-variants/NAME answers first, as in a test.
                server.answerFirstFrom(new File("stubs/server/data-variants/" + variant));
            }
            String screen = extras().get("screen");
            if (screen != null) {
                // screen=QUALIFIERS (e.g. h1200dp): a taller or other window, as Robolectric's @Config(qualifiers) gives.
                RuntimeEnvironment.setQualifiers("+" + screen);
            }
            // A link (zomato://...) goes to the activity whose filter the manifest gives for it, as a tap on it would.
            boolean link = name.contains("://");
            // Three kinds of name: an empty one takes the manifest's launcher, one containing ://
            // becomes a VIEW intent kept to this package, and any other is used as a class name,
            // e.g. com.application.zomato.activities.Splash.
            Intent intent = name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : link ? new Intent(Intent.ACTION_VIEW, Uri.parse(name)).setPackage(app.getPackageName())
                    : new Intent().setClassName(app, name);
            if (link) {
                // The resolved activity's name is set on the intent because open needs an explicit
                // component to load its class.
                ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
                intent.setClassName(app, target.name);
            }
            // Only the empty-name branch can give null, and that branch skips the link step above,
            // so checking here is still in time.
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity: name one");
            }
            // Every pair goes on the intent, including signed_in, data and screen, and always as a
            // String extra.
            for (Map.Entry<String, String> extra : extras().entrySet()) {
                intent.putExtra(extra.getKey(), extra.getValue());
            }
            intent = StandIn.asHostWould(intent);
            Activity activity = open(intent);
            // Only a launcher or a link waits; an activity named by class is written as soon as it
            // is built.
            if (name.isEmpty() || link) {
                // A router may route a moment later (a restaurant's deals link opens the deals page 50 ms after the restaurant).
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Only one hop is followed: if the next activity routes on as well, that second
            // activity is the one written. With no started activity, the finishing one is written.
            if ((name.isEmpty() || link) && activity.isFinishing()) {
                // The launcher or a link's router routes and finishes: the screen on show is the one it opened (last).
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = open(next);
                }
            }
            StandIn.settle();
            Class<?> type = activity.getClass();
            View root = activity.getWindow().getDecorView();
            File out = new File("target/start");
            out.mkdirs();
            // screen.txt begins with the activity's class name and then lists its shown texts in
            // tree order.
            StringBuilder texts = new StringBuilder(type.getName()).append('\n');
            collectTexts(root, texts);
            Files.write(new File(out, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
            // each shown view's place and size, and the controls that a user can't use
            String views = ViewAudit.describe(root) + "faults:\n" + String.join("\n", ViewAudit.faults(root)) + "\n";
            Files.write(new File(out, "views.txt").toPath(), views.getBytes(StandardCharsets.UTF_8));
            // At least 1 px each way, because createBitmap rejects 0, so a window that has not
            // been laid out still gives a 1x1 picture.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            // A list's layout animation starts at its first draw and a device plays it out in a
            // moment; here the window's drawing time stands still, so the list would stay at its
            // first frame (transparent): draw once, end the views' animations, draw again.
            root.draw(new Canvas(bitmap));
            endAnimations(root);
            // Clearing to transparent keeps the first frame from showing under the second.
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Needs an explicit component; setup runs the activity through create, start and resume.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Pairs are split on ; and then at the first =, so a=b=c gives key a and value b=c. The key is
     * trimmed but the value is not. A pair with no = or with an empty key is dropped, and an empty
     * property gives an empty map. A repeated key keeps its first place but takes the last value.
     */
    private static Map<String, String> extras() {
        Map<String, String> extras = new LinkedHashMap<>();
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                extras.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }
        return extras;
    }

    /**
     * Only each view's own Animation is cleared, and the walk reaches hidden views as well.
     */
    private static void endAnimations(View view) {
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                endAnimations(group.getChildAt(i));
            }
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that isn't VISIBLE drops its whole subtree; a view that is off the screen or
        // clipped still counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
