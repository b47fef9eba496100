/*
 * A settings list fragment that serves as its own adapter delegate and turns option taps into
 * navigation calls on the hosting AccountSettingsActivity. newInstance stores the given bundle as
 * the fragment's arguments before the fragment is attached.
 */
package com.application.zomato.settings.account.fragments;

import android.os.Bundle;

import com.application.zomato.settings.account.activities.AccountSettingsActivity;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.generic.models.SettingsOptionItem;

public class AccountSettingsFragment extends ListFragment implements SettingsOptionListener {

    public static AccountSettingsFragment newInstance(final Bundle fragmentData) {
        AccountSettingsFragment fragment = new AccountSettingsFragment();
        fragment.setArguments(fragmentData);
        return fragment;
    }

    @Override
    protected SettingsDelegate createAdapterDataSource() {
        return this;
    }

    @Override
    public void onOptionClicked(SettingsOptionItem selectedItem) {
        if (selectedItem == null) {
            return;
        }

        // Taps do nothing unless the host is an AccountSettingsActivity, so the fragment can be
        // shown elsewhere without failing.
        if (!(context instanceof AccountSettingsActivity)) {
            return;
        }

        // Rank 1 opens change email and rank 3 opens delete account; any other rank, such as 2, is
        // ignored here.
        switch (selectedItem.getRank()) {
            case 1:
                ((AccountSettingsActivity) context).openChangeEmail();
                break;

            case 3:
                ((AccountSettingsActivity) context).openDeleteAccount();
                break;

            default:
                break;
        }
    }
}
