package com.library.zomato.jumbo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.library.zomato.jumbo2.api.ApiClient;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Events from logging to upload, against the servers' stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class JumboTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the communicator's logMessage and copied by logged(), both under a lock on this
     * list, so a copy never sees a half-done add.
     */
    private final List<String> messages = new ArrayList<>();
    /**
     * The server's data root: a file such as event.POST.json there answers the matching request,
     * and without it the request gets a 404.
     */
    private File data;
    private StandInServer server;
    /**
     * Read by the communicator each time isLoggingOnly is called, so tests set it before setup.
     */
    private boolean loggingOnly;
    /**
     * Stays null unless a test sets it, so getLegacyPrefs returns null in the other tests.
     */
    private SharedPreferences legacyPrefs;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("jumbo").toFile();
        server = new StandInServer(data).start();
        // commit writes synchronously, so the URL and gzip flag are stored before setup reads
        // them.
        jumboPrefs().edit().putString("jumbo_url", server.url()).putBoolean("should_use_gzip", false).commit();
        for (Class<?> type : new Class<?>[]{JumboStorage.class, JumboSync.class, JumboEventQueue.class, ApiClient.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            // Setting a static field needs a null target; this drops each cached singleton.
            field.set(null, null);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventIsKeptWhenUploadFailsAndSentByTheNextSync() throws Exception {
        // The event's URL " home " is sent trimmed, as the later check on url shows.
        JumboTracker.setup(communicator());
        JumboTracker.scheduleSync();
        JumboTracker.logEvent(EventRequest.builder().setEventName("opened").setCategory("home")
                .setSource("push").putParam(7, "x").build(), " home ");

        // The first event starts a sync at once; no data file means 404, so the event stays.
        waitFor(() -> server.received().size() == 1);
        // The upload failed, so the event is still stored.
        assertEquals(1, JumboStorage.getInstance().count());

        Files.write(new File(data, "event.POST.json").toPath(), "\"ok\"".getBytes());
        // Now the server answers "ok", so trySync reports success and empties storage.
        assertTrue(JumboSync.getInstance().trySync());
        assertEquals(0, JumboStorage.getInstance().count());

        // Index 1 is the retried upload; index 0 was the failed one.
        StandInServer.Received sent = server.received().get(1);
        assertEquals("/event", sent.path);
        JSONObject entry = new JSONObject(sent.body).getJSONArray("app_payload").getJSONObject(0);
        JSONObject header = entry.getJSONObject("header");
        assertEquals("device-1", header.getString("device_id"));
        // The header's session_id carries the value that getJumboDeviceId returns.
        assertEquals(JumboTracker.getJumboDeviceId(), header.getString("session_id"));
        assertEquals("7", header.getString("user_id"));
        JSONObject payload = new JSONObject(entry.getString("payload"));
        assertEquals("jevent", payload.getString("key"));
        assertEquals("home", payload.getString("url"));
        JSONObject value = payload.getJSONObject("value");
        assertEquals("opened", value.getString("ename"));
        assertEquals("home", value.getString("var1"));
        // Only var1 was set by the category, so var2 is absent.
        assertFalse(value.has("var2"));
        // var6 is a JSON string: param 7 goes under var7 and the source under var6.
        JSONObject var6 = new JSONObject(value.getString("var6"));
        assertEquals("x", var6.getString("var7"));
        assertEquals("push", var6.getString("var6"));
    }

    @Test
    public void loggingOnlyModeWritesEventsToTheLogAndQueuesNothing() throws Exception {
        loggingOnly = true;
        JumboTracker.setup(communicator());
        // A source of "DeepLinkRouter" is logged as trigger_identifier=deeplink.
        JumboTracker.logEventWithRouter("opened_app", "home", "DeepLinkRouter", "3", "button_tap");

        waitFor(() -> !logged().isEmpty());
        String line = logged().get(0);
        // Each log line is the tag, ": ", then the table name and key=value lines, each ending in
        // a newline.
        assertTrue(line, line.startsWith("Jumbo: user_lifecycle\n"));
        assertTrue(line, line.contains("event_name=opened_app\n"));
        assertTrue(line, line.contains("trigger_identifier=deeplink\n"));
        assertEquals(0, JumboStorage.getInstance().count());
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void sideMenuTapIsLogged() throws Exception {
        loggingOnly = true;
        JumboTracker.setup(communicator());
        OrderAnalyticsTracker.trackSideMenuButtonTapped("home", "delivery");

        waitFor(() -> !logged().isEmpty());
        String line = logged().get(0);
        assertTrue(line, line.startsWith("Jumbo: jevent\nename=SideMenuButtonTapped\n"));
        assertTrue(line, line.contains("var2=delivery\n"));
    }

    @Test
    public void sessionStaysActiveForThirtyMinutesAfterThePause() {
        JumboTracker.setup(communicator());
        // A pause 31 minutes ago is past the 30-minute session.
        jumboPrefs().edit().putLong("PREFS_LAST_PAUSE_TIME", System.currentTimeMillis() - 31 * 60 * 1000).commit();
        assertFalse(JumboTracker.isReady());
        // isReady was false before this call and is true after it.
        JumboTracker.cancelSync();
        assertTrue(JumboTracker.isReady());

        JumboTracker.scheduleSync();
        String first = JumboTracker.getJumboDeviceId();
        JumboTracker.scheduleSync();
        // Two scheduleSync calls in a row yield two different ids.
        assertNotEquals(first, JumboTracker.getJumboDeviceId());
    }

    @Test
    public void legacyQueueAndPauseTimeAreMigratedOnSetup() throws Exception {
        // The server answers "ok" so the migrated queue's upload succeeds.
        Files.write(new File(data, "event.POST.json").toPath(), "\"ok\"".getBytes());
        legacyPrefs = context.getSharedPreferences("legacy", Context.MODE_PRIVATE);
        legacyPrefs.edit().putLong("PREFS_LAST_PAUSE_TIME", 1234L)
                .putString("payload_queue_key_flattened", "[{\"payload\":\"old\"}]").commit();
        JumboTracker.setup(communicator());

        // Setup copies the legacy pause time into the tracker's own prefs.
        assertEquals(1234L, jumboPrefs().getLong("PREFS_LAST_PAUSE_TIME", 0));
        waitFor(() -> server.received().size() == 1);
        JSONObject entry = new JSONObject(server.received().get(0).body).getJSONArray("app_payload").getJSONObject(0);
        assertEquals("old", entry.getString("payload"));
        // Waits for the queue key's removal; the pause time's removal is then checked directly.
        waitFor(() -> !legacyPrefs.contains("payload_queue_key_flattened"));
        assertFalse(legacyPrefs.contains("PREFS_LAST_PAUSE_TIME"));
    }

    private SharedPreferences jumboPrefs() {
        return context.getSharedPreferences("jumbo_prefs", Context.MODE_PRIVATE);
    }

    private List<String> logged() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // One last check, so a condition still false fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Fixed answers: device "device-1", user "7", location 1, no extra params; exceptions are
     * dropped.
     */
    private JumboAppCommunicator communicator() {
        return new JumboAppCommunicator() {
            @Override public Context getContext() { return context; }
            @Override public SharedPreferences getLegacyPrefs() { return legacyPrefs; }
            @Override public void logException(Throwable error) { }
            @Override public void logMessage(String tag, String message) {
                synchronized (messages) {
                    messages.add(tag + ": " + message);
                }
            }
            @Override public boolean isLoggingOnly() { return loggingOnly; }
            @Override public String getDeviceId() { return "device-1"; }
            @Override public String getUserId() { return "7"; }
            @Override public String getVersionName() { return "1.0"; }
            @Override public String getAppVersion() { return "100"; }
            @Override public String getAppType() { return "consumer"; }
            @Override public int getLocation() { return 1; }
            @Override public Map<String, String> getExtraParams() { return new HashMap<>(); }
        };
    }
}
