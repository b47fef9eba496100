/*
 * Shows the settings list with a loading and a no-content state and serves as its own adapter
 * delegate. Each time the fragment resumes it shows the loader and starts a new user fetch. A
 * successful fetch shows the content and passes the user to the host when the host listens for
 * users. A failed fetch shows the no-content view, and retry hides that view and fetches again.
 * Option taps map the item's rank to a SettingsNavigator method on the host.
 */
package com.application.zomato.settings.fragments;

import android.os.Bundle;

import com.application.zomato.data.User;
import com.application.zomato.settings.callbacks.SettingsNavigator;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.fragments.LoaderListNoContentViewFragment;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.application.zomato.user.GetUserAsync;

public class SettingsFragment extends LoaderListNoContentViewFragment implements SettingsOptionListener, GetUserAsync.UserFetchListener {

    public static SettingsFragment newInstance(final Bundle fragmentData) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(fragmentData);
        return fragment;
    }

    @Override
    protected SettingsDelegate createAdapterDataSource() {
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume reloads the user each time the fragment comes back to the
        // foreground, not only on first display.
        showLoader();
        new GetUserAsync(this).startFetch();
    }

    @Override
    public void onOptionClicked(SettingsOptionItem selectedItem) {
        if (selectedItem == null) {
            return;
        }

        // The host must implement SettingsNavigator; otherwise taps are ignored.
        if (!(context instanceof SettingsNavigator)) {
            return;
        }

        // Ranks 1 to 8 each map to one navigator method; e.g. rank 4 calls openPrivacySettings,
        // which the activity logs as rank 7.
        switch (selectedItem.getRank()) {
            case 1:
                ((SettingsNavigator) context).openEditProfile();
                break;

            case 2:
                ((SettingsNavigator) context).openNotificationSettings();
                break;

            case 3:
                ((SettingsNavigator) context).openConnectedAccounts();
                break;

            case 4:
                ((SettingsNavigator) context).openPrivacySettings();
                break;

            case 5:
                ((SettingsNavigator) context).openAccountSettings();
                break;

            case 6:
                ((SettingsNavigator) context).openAddPlace();
                break;

            case 7:
                ((SettingsNavigator) context).openAddedPlaces();
                break;

            case 8:
                ((SettingsNavigator) context).openFindFriends();
                break;

            default:
                break;
        }
    }

    @Override
    public void onUserLoaded(User user) {
        showContent();
        // Passing the user on keeps the host's copy current, which the privacy and account screens
        // depend on.
        if (context instanceof GetUserAsync.UserFetchListener) {
            ((GetUserAsync.UserFetchListener) context).onUserLoaded(user);
        }
    }

    @Override
    public void onUserError() {
        // Errors are not passed to the host; the no-content view's retry leads to onRetry.
        showNoContent(1);
    }

    @Override
    protected void onRetry() {
        // The no-content view is hidden before the new fetch, but the loader is not shown again as
        // it is in onResume.
        hideNoContent();
        new GetUserAsync(this).startFetch();
    }
}
