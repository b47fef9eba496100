package payments.zomato.ui.android.fragments;

import android.app.Fragment;

/**
 * Base of the fragments that PaymentsFragmentContainerActivity hosts (in the platform fragment
 * manager): the host offers each back press to the fragment first.
 */
public abstract class ZomatoFragment extends Fragment {

    /** Called by the host on back; true when the fragment consumed the press. */
    public boolean handleBackPressed() {
        // Routes through onBackPressed so subclasses override a single hook; false lets the host
        // run its own back handling.
        return onBackPressed();
    }

    /** Overridden by fragments that react to back; by default the host handles it. */
    public boolean onBackPressed() {
        return false;
    }
}
