/*
 * Shows the account settings list and opens its sub-screens. The login type comes from two
 * sources: the observed user data and the launching intent. Both write the same field, so
 * whichever arrives last wins, and createListFragment builds the list from the value held when it
 * runs. openChangeEmail forwards that login type to the change-email screen. openDeleteAccount
 * forwards the privacy preferences read from the intent, and this screen closes itself when the
 * result comes back with code 55.
 */
package com.application.zomato.settings.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;

import com.application.zomato.data.PrivacyPreferences;
import com.application.zomato.data.User;
import com.application.zomato.settings.account.AccountSettingsItems;
import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity;
import com.application.zomato.settings.account.fragments.AccountSettingsFragment;
import com.application.zomato.settings.generic.activities.ListFragmentActivity;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.user.usermanager.UserManager;
import com.library.zomato.jumbo2.JumboTracker;

import java.util.ArrayList;

/**
 * Activity for account setting screen, extends ListFragmentActivity.
 *
 */

public class AccountSettingsActivity extends ListFragmentActivity {

    /**
     * Login type used to choose the list items; it stays null until the user data or the intent
     * supplies one.
     */
    String loginType;
    /**
     * Read only from the intent extra and passed on unchanged to the delete screen; it is null
     * when the extra is absent.
     */
    PrivacyPreferences privacyPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JumboTracker.logEventWithRouter("Account settings load", getTriggerPage(), "","","");

        // Observes with this activity as lifecycle owner, so updates stop once it is destroyed; a
        // null user leaves the current login type untouched.
        UserManager.INSTANCE.getUserData().observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                updateLoginType((User) object);
            }

            public void updateLoginType(User user) {
                if (user != null) {
                    loginType = user.getLoginType();
                }
            }
        });
    }

    @Override
    public void showFinish() {
        super.showFinish();

        // Both extras are optional, and a missing key keeps the earlier value; a LOGIN_TYPE extra
        // replaces any value the observer set before this runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("LOGIN_TYPE")) {
                loginType = bundle.getString("LOGIN_TYPE");
            }
            if(getIntent().getExtras().containsKey("PRIVACY_PREFERENCES")) {
                privacyPreferences = getIntent().getParcelableExtra("PRIVACY_PREFERENCES");
            }
        }
    }

    @Override
    protected ListFragment createListFragment() {
        Bundle bundle = new Bundle();
        // Items are picked by login type and handed to the fragment under UI_DATA as a parcelable
        // list; the raw cast lets the wildcard list fit putParcelableArrayList.
        ArrayList<?> accountItems = AccountSettingsItems.getAccountItems(loginType);
        bundle.putParcelableArrayList("UI_DATA", (ArrayList) accountItems);
        return AccountSettingsFragment.newInstance(bundle);
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected String getFragmentTag() {
        return "AccountSettings";
    }

    public void openChangeEmail() {
        Intent intent = createChangeEmailIntent();
        startActivity(intent);
    }

    public void openDeleteAccount() {
        Intent intent = new Intent(this, DeleteAccountActivity.class);
        intent.putExtra("trigger_page", "Account Settings");
        // This puts a null extra when the launching intent carried no preferences.
        intent.putExtra("PRIVACY_PREFERENCES", (Parcelable) privacyPreferences);
        // Request code 1 is not checked again in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private Intent createChangeEmailIntent() {
        Intent intent = new Intent(this, ChangeEmailActivity.class);
        intent.putExtra("LOGIN_TYPE", loginType);
        intent.putExtra("trigger_page", "Account Settings");
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with code 55 closes this screen too, whatever the requestCode; other result
        // codes leave it open.
        if (resultCode == 55) {
            finish();
        }
    }
}
