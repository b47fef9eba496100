package com.zomato.ui.android.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment in a container and finds one again by its tag.
 */
public class FragmentUtils {

    /**
     * Replaces what the container holds with the fragment, under tag. Nothing happens for a null
     * fragment or manager, or once the manager has saved its state.
     */
    public static void addFragment(Fragment fragment, int containerId, FragmentManager fragmentManager, String tag) {
        // A commit after the state is saved throws IllegalStateException, so the call is skipped
        // instead.
        if (fragment == null || fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        // replace removes every fragment the container holds before this one is added.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }

    public static Fragment findFragmentByTag(FragmentActivity activity, String tag) {
        if (activity == null) {
            return null;
        }
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
