/*
 * A list fragment built from the arguments bundle passed to newInstance. Unlike the other settings
 * fragments, it supplies no adapter delegate and returns null from createAdapterDataSource.
 */
package com.application.zomato.settings.account.fragments;

import android.os.Bundle;

import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.fragments.ListFragment;

public class ChangeEmailFragment extends ListFragment {

    public static ChangeEmailFragment newInstance(final Bundle fragmentData) {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        fragment.setArguments(fragmentData);
        return fragment;
    }

    @Override
    protected SettingsDelegate createAdapterDataSource() {
        return null;
    }
}
