/*
 * PrivacyFragment turns check and uncheck into setSearchEngineHidden, which updates the in-memory
 * preferences, sets them as the activity result and starts one background post per toggle. The
 * switch starts from the preferences the caller passed in, or from a default instance when none
 * came.
 */
package com.application.zomato.settings.privacy.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.data.PrivacyPreferences;
import com.application.zomato.settings.generic.activities.ListFragmentActivity;
import com.application.zomato.settings.generic.callbacks.SettingsChangeListener;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.generic.models.SettingsCheckItem;
import com.application.zomato.settings.generic.models.SettingsHeaderItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Privacy settings: one switch, whether the profile is hidden from search engines. A change is
 * posted at once and the updated preferences go back as the PRIVACY_PREFERENCES result.
 */
public class PrivacySettingsActivity extends ListFragmentActivity {

    /**
     * A default instance keeps the field non-null when the launch extras carry no preferences.
     */
    private PrivacyPreferences privacyPreferences = new PrivacyPreferences();

    @Override
    public void showFinish() {
        super.showFinish();
        // A missing or null extra leaves the default in place.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("PRIVACY_PREFERENCES")) {
            PrivacyPreferences preferences = getIntent().getParcelableExtra("PRIVACY_PREFERENCES");
            if (preferences != null) {
                privacyPreferences = preferences;
            }
        }
    }

    @Override
    protected String getToolbarTitle() {
        return ResourceUtils.getString(R.string.privacy_title);
    }

    @Override
    protected String getFragmentTag() {
        return "PrivacySettings";
    }

    @Override
    protected ListFragment createListFragment() {
        // The header row comes first, then the check row, whose checked state is read from the
        // current preferences.
        ArrayList<AdapterItem> items = new ArrayList<>();
        items.add(new SettingsHeaderItem(ResourceUtils.getString(R.string.privacy_title), ResourceUtils.getString(R.string.privacy_subtitle)));
        items.add(new SettingsCheckItem(ResourceUtils.getString(R.string.hide_profile_from_search_engines), privacyPreferences.isSearchEngineHidden(), 1));
        Bundle bundle = new Bundle();
        // The raw cast lets the list of AdapterItem be passed as a Parcelable list under
        // "UI_DATA".
        bundle.putParcelableArrayList("UI_DATA", (ArrayList) items);
        PrivacyFragment fragment = new PrivacyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    void setSearchEngineHidden(boolean hidden) {
        // Stored as 1 for hidden and 0 for shown.
        privacyPreferences.setSearchEngineHidden(hidden ? 1 : 0);
        Intent result = new Intent();
        result.putExtra("PRIVACY_PREFERENCES", (Parcelable) privacyPreferences);
        // The result is set before the post starts, so closing the screen returns the new value
        // whatever the server answers.
        setResult(RESULT_OK, result);
        // The same 1 or 0 goes to the task as its only parameter.
        new UpdatePrivacyTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, hidden ? "1" : "0");
    }

    /**
     * The endpoint name is a guess from the app's other preference calls.
     */
    private static class UpdatePrivacyTask extends AsyncTask<String, Void, Object[]> {
        @Override
        protected Object[] doInBackground(String... params) {
            // Any exception is logged and null returned; the task has no onPostExecute, so neither
            // outcome reaches the screen.
            try {
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("search_engine_hidden", params[0]);
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "privacy.json?" + NetworkUtils.buildLanguageParams(),
                        builder.build(), "privacy preference");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return null;
            }
        }
    }

    /**
     * Has no newInstance; the activity sets its arguments in createListFragment, and it returns
     * itself as its adapter delegate.
     */
    public static class PrivacyFragment extends ListFragment implements SettingsChangeListener {

        @Override
        protected SettingsDelegate createAdapterDataSource() {
            return this;
        }

        @Override
        public void onChecked() {
            // Checking hides the profile, unchecking shows it; a host other than
            // PrivacySettingsActivity is ignored.
            if (context instanceof PrivacySettingsActivity) {
                ((PrivacySettingsActivity) context).setSearchEngineHidden(true);
            }
        }

        @Override
        public void onUnchecked() {
            if (context instanceof PrivacySettingsActivity) {
                ((PrivacySettingsActivity) context).setSearchEngineHidden(false);
            }
        }
    }
}
