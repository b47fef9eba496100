/*
 * Feeds data messages straight into PushMessagingService and reads the notification it posts from
 * the shadowed NotificationManager. The first test hands that notification's content intent to
 * NotificationClickTrackBroadcastReceiver. It checks that the receiver starts DeepLinkRouter with
 * the link and a push flag, and follows the router to the screens it opens. The second test checks
 * the channels set up for alert pushes, their sounds and their vibration. Each test opens the
 * signed-in home before sending a push.
 */
package com.application.zomato.app;

import static com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.application.zomato.feedback.FeedbackPage;
import com.application.zomato.routers.DeepLinkRouter;
import com.application.zomato.routers.DeepLinkTest;
import com.application.zomato.tabbed.home.HomeActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.zomato.notifications.services.PushMessagingService;
import com.zomato.notifications.services.track.NotificationClickTrackBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import start.StartedApp;

/**
 * A push that the started app receives is shown with the app's own notification config, and a tap
 * on it opens its deep link through the deep-link router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PushNotificationAppTest {

    /**
     * The Robolectric application, used both to deliver the tap and to reach the notification
     * manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        StartedApp.server.stop();
    }

    /**
     * Sends one push and returns what was posted for it, or null if nothing was posted under that
     * id.
     */
    private Notification push(String id, String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app")
                .addData("notification_id", id).addData("command", "push");
        // keyValues is read as key, value pairs: ("title", "A", "message", "B") adds two entries;
        // an odd count throws on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        // onMessageReceived is called directly on a created service, so no messaging backend takes
        // part.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(message.build());
        // The notification is looked up by the hash of the notification_id string, the id the
        // service is expected to post it under.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id.hashCode());
    }

    @Test
    public void aPushIsShownAndItsTapOpensItsDeepLink() throws Exception {
        openHomeSignedIn();
        Notification shown = push("offer-1", "title", "Tell us how we did", "message", "It takes a minute",
                "deeplink", "zomato://feedback");

        assertEquals("Tell us how we did", shown.extras.getString(Notification.EXTRA_TITLE));
        // This push sends no channel_id, so it is expected on z_others; the other test shows a
        // given channel_id being used instead.
        assertEquals("z_others", shown.getChannelId());

        // The tap is modelled by delivering the content PendingIntent's saved intent straight to
        // the click receiver.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new NotificationClickTrackBroadcastReceiver().onReceive(app, tap);
        // The receiver starts the router from the application context, so its intent is read from
        // the application's shadow rather than an activity's.
        Intent toRouter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeepLinkRouter.class.getName(), toRouter.getComponent().getClassName());
        assertEquals("zomato://feedback", toRouter.getStringExtra("uri"));
        assertTrue(toRouter.getBooleanExtra("zpush", false));

        List<Intent> started = DeepLinkTest.follow(toRouter);
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(FeedbackPage.class.getName(), started.get(1).getComponent().getClassName());
    }

    @Test
    public void alertPushesRingTheAppsOwnSoundsAndOnlyTheExtendedOneVibrates() throws Exception {
        openHomeSignedIn();
        Notification extended = push("alert-1", "title", "Your order is here", "channel_id", "alerts_extended_sound");
        assertEquals("alerts_extended_sound", extended.getChannelId());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel longAlert = manager.getNotificationChannel("alerts_extended_sound");
        assertTrue(longAlert.getSound().toString().endsWith("/raw/zum_notification_sound_extended"));
        // Android vibration patterns are in milliseconds: no delay, vibrate for 2000, then pause
        // for 1000.
        assertArrayEquals(new long[]{0, 2000, 1000}, longAlert.getVibrationPattern());

        // The plain alert channel is checked although no push used it, so it is expected to exist
        // once the extended push is shown.
        NotificationChannel alert = manager.getNotificationChannel("alerts_sound");
        assertTrue(alert.getSound().toString().endsWith("/raw/zum_notification_sound"));
        // A null pattern means no vibration pattern is set on this channel.
        assertNull(alert.getVibrationPattern());
    }
}
