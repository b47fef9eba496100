/*
 * Loads the user's notification preferences on a background thread, then builds a settings list
 * from them and swaps it in as a fragment. Each row carries a rank that encodes both channel and
 * key: ranks below 10 are push, ranks from 11 up are email, and rank % 10 - 1 indexes both KEYS
 * and TITLES. value and setValue decode the same rank to reach the matching
 * NotificationPreferences field. A tap goes from PreferencesFragment to toggle, which flips the
 * stored value, rewrites the row caption and posts the change.
 */
package com.application.zomato.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.NotificationPreferences;
import com.application.zomato.settings.generic.activities.ListFragmentActivity;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.generic.models.SettingsHeaderItem;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Notification settings: the user's push (Device) and Email preferences, fetched as
 * NOTIFICATIONSETTINGS and shown one row a preference with its state; a tap turns it on or off and
 * posts the change. The endpoint and the posted fields are guesses (the preference keys are the
 * JSON names of NotificationPreferences).
 */
public class NotificationSettingsActivity extends ListFragmentActivity {

    /**
     * Serves as both the fragment tag used by showPreferences and the tag checked in
     * onPostExecute.
     */
    private static final String TAG = "NotificationSettings";
    /**
     * Ends in "?" so that buildLanguageParams can be appended directly; the fetch and the update
     * post both use this same URL.
     */
    private static final String URL = "notificationsettings.json?";
    /**
     * Row ranks: 1-6 push, 11-17 email, in this key order (the weekly newsletter is email only).
     */
    private static final String[] KEYS = {"REVIEW_ACTIVITY", "PHOTO_ACTIVITY", "USER_FOLLOW", "FRIEND_JOINED",
            "ZOMATO_UPDATES", "ACTIVITY_ACTIVITY", "WEEKLY_NEWSLETTER"};
    /**
     * Indexed in step with KEYS, so that entry i of both arrays describes the same preference.
     */
    private static final int[] TITLES = {R.string.notification_review_activity, R.string.notification_photo_activity,
            R.string.notification_user_follow, R.string.notification_friend_joined, R.string.notification_app_updates,
            R.string.notification_activity, R.string.notification_weekly_newsletter};

    /**
     * Stays null until a fetch succeeds; value, setValue and toggle all read it.
     */
    private NotificationPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the thread-pool executor rather than the serial default, so the fetch does not
        // wait behind other AsyncTasks; every onCreate starts a fresh fetch.
        new FetchPreferencesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected String getToolbarTitle() {
        return ResourceUtils.getString(R.string.notification_settings_title);
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    /**
     * The list is shown once the preferences arrive.
     */
    @Override
    protected ListFragment createListFragment() {
        return null;
    }

    /**
     * The push loop stops one short, adding ranks 1 to 6 with no newsletter row; the email loop
     * adds ranks 11 to 17. The items travel to the fragment as a Parcelable list under "UI_DATA".
     */
    private void showPreferences() {
        ArrayList<AdapterItem> items = new ArrayList<>();
        items.add(new SettingsHeaderItem(ResourceUtils.getString(R.string.notification_settings_title),
                ResourceUtils.getString(R.string.notification_settings_subtitle)));
        items.add(new SettingsHeaderItem(ResourceUtils.getString(R.string.notification_push_title), ""));
        for (int i = 0; i < KEYS.length - 1; i++) {
            items.add(row(i + 1));
        }
        items.add(new SettingsHeaderItem(ResourceUtils.getString(R.string.notification_email_title), ""));
        for (int i = 0; i < KEYS.length; i++) {
            items.add(row(i + 11));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("UI_DATA", (ArrayList) items);
        PreferencesFragment fragment = new PreferencesFragment();
        fragment.setArguments(bundle);
        showFragment(fragment, TAG, false);
    }

    /**
     * Rank 17 gives 17 % 10 - 1 = 6, which is TITLES[6], the weekly newsletter; rank 3 gives
     * TITLES[2].
     */
    private SettingsOptionItem row(int rank) {
        SettingsOptionItem item = new SettingsOptionItem(ResourceUtils.getString(TITLES[rank % 10 - 1]), "", rank);
        item.setBottomDivider(true);
        item.setCaption(stateText(value(rank)));
        return item;
    }

    /**
     * Only 1 reads as on; every other value reads as off.
     */
    private static String stateText(int value) {
        return ResourceUtils.getString(value == 1 ? R.string.notification_on : R.string.notification_off);
    }

    private int value(int rank) {
        boolean push = rank < 10;
        // The default branch catches remainder 7, that is rank 17, so rank 7 would also read the
        // email newsletter. The push loop never creates rank 7.
        switch (rank % 10) {
            case 1: return push ? preferences.getPushNotificationReviewActivity() : preferences.getEmailReviewActivity();
            case 2: return push ? preferences.getPushNotificationPhotoActivity() : preferences.getEmailPhotoActivity();
            case 3: return push ? preferences.getPushNotificationFollow() : preferences.getEmailFollow();
            case 4: return push ? preferences.getPushNotificationJoin() : preferences.getEmailJoin();
            case 5: return push ? preferences.getPushNotificationZUpdate() : preferences.getEmailZUpdate();
            case 6: return push ? preferences.getPushNotificationMiscellaneous() : preferences.getEmailMiscellaneous();
            default: return preferences.getEmailWeeklyNewsLetter();
        }
    }

    private void setValue(int rank, int value) {
        boolean push = rank < 10;
        // Mirrors the case mapping in value, so that a rank reads and writes the same field.
        switch (rank % 10) {
            case 1: if (push) preferences.setPushNotificationReviewActivity(value); else preferences.setEmailReviewActivity(value); break;
            case 2: if (push) preferences.setPushNotificationPhotoActivity(value); else preferences.setEmailPhotoActivity(value); break;
            case 3: if (push) preferences.setPushNotificationFollow(value); else preferences.setEmailFollow(value); break;
            case 4: if (push) preferences.setPushNotificationJoin(value); else preferences.setEmailJoin(value); break;
            case 5: if (push) preferences.setPushNotificationZUpdate(value); else preferences.setEmailZUpdate(value); break;
            case 6: if (push) preferences.setPushNotificationMiscellaneous(value); else preferences.setEmailMiscellaneous(value); break;
            default: preferences.setEmailWeeklyNewsLetter(value); break;
        }
    }

    /**
     * Turns the tapped preference over, shows its new state and posts it.
     */
    void toggle(SettingsOptionItem item) {
        // Does nothing until a fetch has stored preferences.
        if (preferences == null) {
            return;
        }
        int rank = item.getRank();
        // Any stored value other than 1 becomes 1. For example, rank 13 holding 0 sets the email
        // follow field to 1 and posts ("Email", "USER_FOLLOW", "1").
        int value = value(rank) == 1 ? 0 : 1;
        setValue(rank, value);
        item.setCaption(stateText(value));
        // The result of the post is never read, so the row keeps its new state whatever the server
        // returns.
        new UpdatePreferenceTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                rank < 10 ? "Device" : "Email", KEYS[rank % 10 - 1], String.valueOf(value));
    }

    private class FetchPreferencesTask extends AsyncTask<Void, Void, NotificationPreferences> {
        @Override
        protected NotificationPreferences doInBackground(Void... params) {
            try {
                return (NotificationPreferences) RequestWrapper.fetchAndParse(NetworkClient.getBaseUrl() + URL
                        + NetworkUtils.buildLanguageParams(), "NOTIFICATIONSETTINGS", 0);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(NotificationPreferences result) {
            // A failed fetch or a finishing activity leaves the screen without a list.
            if (isFinishing() || result == null) {
                return;
            }
            preferences = result;
            // When a fragment under TAG already exists, no new list is built; only the stored
            // preferences are replaced.
            if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
                showPreferences();
            }
        }
    }

    /**
     * The params are ordered type, key, value, exactly as toggle passes them. Exceptions are
     * logged and null is returned.
     */
    private static class UpdatePreferenceTask extends AsyncTask<String, Void, Object[]> {
        @Override
        protected Object[] doInBackground(String... params) {
            try {
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("type", params[0]);
                builder.add("key", params[1]);
                builder.add("value", params[2]);
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + URL + NetworkUtils.buildLanguageParams(),
                        builder.build(), "notification preference");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return null;
            }
        }
    }

    /**
     * Declared public static, as Android needs in order to re-create a fragment on its own.
     */
    public static class PreferencesFragment extends ListFragment implements SettingsOptionListener {

        @Override
        protected SettingsDelegate createAdapterDataSource() {
            // Returns itself as the data source, so that its SettingsOptionListener side receives
            // the row taps.
            return this;
        }

        @Override
        public void onOptionClicked(SettingsOptionItem item) {
            // Toggles only when hosted by NotificationSettingsActivity. It then redraws the
            // adapter, because toggle changed the tapped item's caption in place.
            if (item != null && context instanceof NotificationSettingsActivity) {
                ((NotificationSettingsActivity) context).toggle(item);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
