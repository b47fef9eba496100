/*
 * Hosts the main settings list and acts as its navigator: SettingsFragment turns option taps into
 * calls such as openPrivacySettings, and each of these logs a tap with its own rank and then
 * starts the matching screen. The current user is kept in currentUser, set both by the UserManager
 * observer and by onUserLoaded, which the fragment forwards after each fetch. Privacy and account
 * settings need that user, so before one has arrived their taps are logged but open nothing.
 * Adding places needs a login and otherwise opens the login flow.
 */
package com.application.zomato.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;

import com.application.zomato.activities.ConnectedAccounts;
import com.application.zomato.activities.NotificationSettingsActivity;
import com.application.zomato.activities.addedplaces.AddedPlacesActivity;
import com.application.zomato.activities.addplace.AddPlaceActivity;
import com.application.zomato.app.AppHelper;
import com.application.zomato.data.PrivacyPreferences;
import com.application.zomato.data.User;
import com.application.zomato.nitro.findFriends.NitroFindFriendsActivity;
import com.application.zomato.settings.SettingsMenu;
import com.application.zomato.settings.account.activities.AccountSettingsActivity;
import com.application.zomato.settings.callbacks.SettingsNavigator;
import com.application.zomato.settings.fragments.SettingsFragment;
import com.application.zomato.settings.generic.activities.ListFragmentActivity;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.privacy.activities.PrivacySettingsActivity;
import com.application.zomato.user.EditProfileActivity;
import com.application.zomato.user.GetUserAsync;
import com.application.zomato.user.usermanager.UserManager;
import com.library.zomato.jumbo2.JumboTracker;

import java.util.ArrayList;

public class SettingsActivity extends ListFragmentActivity implements SettingsNavigator, GetUserAsync.UserFetchListener {

    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per onCreate call, with the page that led here as its trigger.
        JumboTracker.logEventWithRouter("Settings Load", getTriggerPage(), "", "", "");
        // The observer is tied to this activity's lifecycle, so it stops receiving users once the
        // activity is destroyed.
        UserManager.INSTANCE.getUserData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateUser((User) o);
            }

            public void updateUser(User user) {
                // Null values are skipped, so a user that is already known is kept.
                if (user != null) {
                    currentUser = user;
                }
            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected ListFragment createListFragment() {
        Bundle args = new Bundle();
        // The menu items go to the fragment as its arguments under "UI_DATA"; the raw cast needs
        // the returned list to be an ArrayList at runtime.
        args.putParcelableArrayList("UI_DATA", (ArrayList) SettingsMenu.getSettingsItems());
        return SettingsFragment.newInstance(args);
    }

    @Override
    protected String getFragmentTag() {
        return SettingsMenu.settingsTitle;
    }

    @Override
    public void openEditProfile() {
        // The tracked rank is not the list rank: a tap on list rank 1 reaches this method but logs
        // rank 4.
        trackTabTap(4);
        Intent intent = EditProfileActivity.createIntent(this, currentUser);
        // A null intent starts nothing, but the tap has already been logged above.
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void openNotificationSettings() {
        trackTabTap(5);
        Intent settingIntent = new Intent(this, NotificationSettingsActivity.class);
        settingIntent.putExtra("trigger_page", "Settings_page");
        startActivity(settingIntent);
    }

    @Override
    public void openConnectedAccounts() {
        trackTabTap(6);
        Intent accountIntent = new Intent(this, ConnectedAccounts.class);
        accountIntent.putExtra("trigger_page", "Settings_page");
        startActivity(accountIntent);
    }

    @Override
    public void openPrivacySettings() {
        trackTabTap(7);
        Intent intent = buildPrivacySettingsIntent();
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void openAccountSettings() {
        trackTabTap(8);
        Intent intent = buildAccountSettingsIntent();
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void openAddPlace() {
        trackTabTap(1);
        // Without a login the user goes to the login screen with "SettingsPage" as the source
        // instead of the add-place screen.
        if (AppHelper.isLoggedIn()) {
            startActivity(new Intent(this, AddPlaceActivity.class));
        } else {
            AppHelper.openLoginActivity(false, this, "SettingsPage");
        }
    }

    @Override
    public void openAddedPlaces() {
        trackTabTap(2);
        if (AppHelper.isLoggedIn()) {
            startActivity(new Intent(this, AddedPlacesActivity.class));
        } else {
            AppHelper.openLoginActivity(false, this, "SettingsPage");
        }
    }

    @Override
    public void openFindFriends() {
        trackTabTap(3);
        startActivity(new Intent(this, NitroFindFriendsActivity.class));
    }

    @Override
    public void onUserLoaded(User user) {
        currentUser = user;
    }

    /**
     * The fragment handles fetch errors itself and forwards only successes, so nothing is needed
     * here.
     */
    @Override
    public void onUserError() {

    }

    /**
     * Returns null until a user is known, which makes openPrivacySettings a no-op.
     */
    private Intent buildPrivacySettingsIntent() {
        if (currentUser == null) {
            return null;
        }

        Intent intent = new Intent(this, PrivacySettingsActivity.class);
        PrivacyPreferences preferences = new PrivacyPreferences();
        // The boolean is stored as an int: a hidden user gives 1, any other user gives 0.
        preferences.setSearchEngineHidden(currentUser.isSearchEngineHidden() ? 1 : 0);
        intent.putExtra("PRIVACY_PREFERENCES", (Parcelable) preferences);
        intent.putExtra("trigger_page", "Settings_page");
        return intent;
    }

    private Intent buildAccountSettingsIntent() {
        if (currentUser == null) {
            return null;
        }

        // Carries the login type and the same privacy preferences as the privacy screen, so both
        // screens start from the same search-engine setting.
        Intent intent = new Intent(this, AccountSettingsActivity.class);
        intent.putExtra("trigger_page", "Settings_page");
        intent.putExtra("LOGIN_TYPE", currentUser.getLoginType());
        PrivacyPreferences preferences = new PrivacyPreferences();
        preferences.setSearchEngineHidden(currentUser.isSearchEngineHidden() ? 1 : 0);
        intent.putExtra("PRIVACY_PREFERENCES", (Parcelable) preferences);
        return intent;
    }

    /**
     * The rank is sent as text in the fourth slot, e.g. openAccountSettings sends "8".
     */
    public void trackTabTap(int rank) {
        JumboTracker.logEventWithRouter("Settings_tab", "Settings_page", "", String.valueOf(rank), "button_tap");
    }
}
