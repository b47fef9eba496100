/*
 * Base fragment that requires every subclass to report, through isActive, whether it is active.
 */
package com.zomato.ui.android.fragments;

import androidx.fragment.app.Fragment;

public abstract class ZomatoFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract boolean isActive();
}
