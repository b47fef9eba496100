/*
 * Hosts one bottom-sheet fragment for a booking, chosen by the "flow" extra: 0 shows the cancel
 * screen and 1 shows the seated screen. readIntentExtras has to run before showFlowFragment, since
 * the choice and its checks use the fields it fills. A missing flow, missing order id or
 * incomplete flow data finishes the activity at once. Back removes the fragment and closes the
 * activity, and onStart and onPause set the slide transitions used to enter and leave.
 */
package com.zomato.android.book.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zomato.android.book.R;
import com.zomato.android.book.fragments.CancelBookFragment;
import com.zomato.android.book.fragments.SeatedBookFragment;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.android.book.models.UserSeated;
import com.zomato.commons.logging.ZCrashLogger;

public class PopupActivity extends ZBaseBackActivity {

    private CancelReasons cancelReasons;
    /**
     * -1 until the intent supplies "flow"; it then falls to the default branch and the activity
     * finishes.
     */
    private int flow = -1;
    private UserSeated userSeated;
    private String orderId;
    private boolean isMedioSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_popup);
        readIntentExtras();
        showFlowFragment();
    }

    private void showFlowFragment() {
        switch (flow) {
            case 0:
                // The cancel flow needs both the reasons and a non-empty order id.
                if (cancelReasons == null || TextUtils.isEmpty(orderId)) {
                    finish();
                } else {
                    commitFragment(CancelBookFragment.newInstance(orderId, isMedioSupport, cancelReasons), CancelBookFragment.class.getSimpleName());
                }
                break;

            case 1:
                // The seated flow needs an order id and at least one of the seated prompt or the
                // reason popup.
                if (userSeated == null || TextUtils.isEmpty(orderId) || (userSeated.getSeatedPrompt() == null && userSeated.getReasonPopUp() == null)) {
                    finish();
                } else {
                    commitFragment(SeatedBookFragment.newInstance(orderId, isMedioSupport, userSeated), SeatedBookFragment.class.getSimpleName());
                }
                break;

            default :
                finish();
                break;

        }
    }

    private void commitFragment(Fragment fragment, String name) {
        // Nothing is added if a fragment with the same tag is already in the manager, so one flow
        // fragment sits in the container at most.
        if (fragment != null && getSupportFragmentManager().findFragmentByTag(name) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, name)
                    .setCustomAnimations(com.zomato.ui.android.R.anim.slide_in_bottom, com.zomato.ui.android.R.anim.slide_out_bottom)
                    .addToBackStack(name)
                    .commit();
        }
    }

    /**
     * Each field is set only when its key is present, so absent keys leave the defaults: flow -1,
     * null objects and false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("flow")) {
                flow = bundle.getInt("flow");
            }
            if (bundle.containsKey("cancel_reasons")) {
                cancelReasons = (CancelReasons) bundle.getSerializable("cancel_reasons");
            }
            if (bundle.containsKey("is_medio_support")) {
                isMedioSupport = bundle.getBoolean("is_medio_support", true);
            }
            if (bundle.containsKey("order_id")) {
                orderId = bundle.getString("order_id", "");
            }
            if (bundle.containsKey("user_seated")) {
                userSeated = (UserSeated) bundle.getSerializable("user_seated");
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The container fragment is removed with a slide animation before the default back
            // handling; an IllegalStateException from committing, such as one after state is
            // saved, is logged rather than thrown.
            if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom).remove(fragment).commit();
            }
        } catch (IllegalStateException e) {
            ZCrashLogger.logException(e);
        }
        // finish runs after the default handling, so back closes the activity even when entries
        // were popped off the back stack.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Sets the exit slide whenever the activity pauses.
        overridePendingTransition(0, R.anim.slide_out_dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sets the entry slide each time the activity starts.
        overridePendingTransition(R.anim.slide_up_dialog, 0);
    }
}
