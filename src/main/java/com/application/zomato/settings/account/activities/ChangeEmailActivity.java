/*
 * Shows the change-email list and handles its email action. showFinish reads the login type from
 * the intent, and createListFragment combines it with emailListener to build the list items handed
 * to the fragment. Tapping the email entry logs an event and opens an email draft to the help
 * address with a preset subject.
 */
package com.application.zomato.settings.account.activities;

import android.os.Bundle;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.settings.account.AccountSettingsItems;
import com.application.zomato.settings.account.fragments.ChangeEmailFragment;
import com.application.zomato.settings.callbacks.ClickCallbacks;
import com.application.zomato.settings.generic.activities.ListFragmentActivity;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;

/**
 * Activity for the change email screen, extends ListFragmentActivity.
 *
 */

public class ChangeEmailActivity extends ListFragmentActivity {

    /**
     * Set only from the LOGIN_TYPE extra; it is null when the intent lacks it.
     */
    String loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JumboTracker.logEventWithRouter("Account settings change email", getTriggerPage(), "","","");
    }

    @Override
    public void showFinish() {
        super.showFinish();

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("LOGIN_TYPE")) {
                loginType = bundle.getString("LOGIN_TYPE");
            }
        }
    }

    @Override
    protected ListFragment createListFragment() {
        Bundle bundle = new Bundle();
        // emailListener is set by a field initializer, so it already exists when the list is
        // built.
        ArrayList<?> accountItems = AccountSettingsItems.getAccountItemsWithCallbacks(loginType, emailListener);
        bundle.putParcelableArrayList("UI_DATA", (ArrayList) accountItems);
        return ChangeEmailFragment.newInstance(bundle);
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected String getFragmentTag() {
        return "ChangeEmail";
    }

    /**
     * Callbacks attached to the list items; only the email click does anything.
     */
    private ClickCallbacks emailListener = new ClickCallbacks() {
        @Override
        public void onEmailClick() {

            JumboTracker.logEventWithRouter("Change email", "Account settings change email", "email_click","","");

            // There is a single recipient, the help address from resources; the body is empty and
            // the last argument is 0.
            String[] emails = new String[1];
            emails[0] = ResourceUtils.getString(R.string.help_email);
            String subject = getString(R.string.change_email_subject);
            AppHelper.sendEmail(ChangeEmailActivity.this, emails, subject, "", 0);
        }

        @Override
        public void onDismiss() {

        }
    };
}
