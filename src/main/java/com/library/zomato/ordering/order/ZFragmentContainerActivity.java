/*
 * Chooses what to do from marker keys in the intent extras, and acts only on a fresh creation (a
 * null savedInstanceState), so recreating the activity does not start the referral screen again or
 * add a second fragment. Any exception during this routing is logged, and the activity stays open
 * with an empty toolbar title. Back presses go to the fragment in R.id.fragment, which blocks them
 * when its isActive returns true. Certain activity results finish the activity, and showFinish
 * also returns RESULT_OK with a "killParent" flag.
 */
package com.library.zomato.ordering.order;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.order.referral.ReferralActivity;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.fragments.ZomatoFragment;

/**
 * This activity is used for containing fragments that are to be shown in view instead of in a dialog.
 *
 * It either forwards to the referral flow or shows a BlockerFragment
 * with the intent's extras as its arguments.
 */

public class ZFragmentContainerActivity extends ZToolBarActivity implements KeyEvent.Callback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_fragment_container);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                if (extras.containsKey("ReferralFragment")) {
                    if (savedInstanceState == null) {
                        Intent intent =  new Intent(this, ReferralActivity.class);
                        Object type = extras.get("type");
                        // Only a "gold" type is forwarded as share_type. A non-String value makes
                        // the cast throw, and the catch below logs it.
                        if (type != null && "gold".contentEquals((String)type)) {
                            intent.putExtra("share_type", (String)type);
                        }
                        intent.putExtra("city_id", LocationKit.Companion.getCityId());
                        startActivity(intent);
                        // Finishing right away keeps this container out of the back stack behind
                        // ReferralActivity.
                        finish();
                    }
                } else if(extras.containsKey("BlockerFragment")){
                    if (savedInstanceState == null) {
                        BlockerFragment fragment = new BlockerFragment();
                        // Passes the whole extras bundle, marker key included, and BlockerFragment
                        // reads blocker_message and support_email from it.
                        fragment.setArguments(extras);
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment, "BlockerFragment").commit();
                    }
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }

        setToolbarTitleWithIndent("", true, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2301 finishes only when its result code is 101. Request 121 leads to showFinish
        // only on RESULT_OK, and any other combination is ignored.
        if (requestCode == 2301) {
            if (resultCode == 101) {
                finish();
            }
        } else if (requestCode == 121 && resultCode == Activity.RESULT_OK){
            showFinish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("n", 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Makes the toolbar's up arrow behave like the back key, with the same fragment check.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // When a fragment is present and its isActive returns true, for example
            // BlockerFragment, the back press is swallowed. With no fragment in the container,
            // nothing happens either.
            ZomatoFragment dialog = (ZomatoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (dialog != null && ! dialog.isActive()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                    // Applies the pop at once instead of leaving it queued.
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
        } catch (IllegalStateException e) {
            ZCrashLogger.logException(e);
        }
    }

    public void showFinish() {
        // The caller gets RESULT_OK with killParent set to true, and this activity closes.
        Bundle b = new Bundle();
        b.putBoolean("killParent", true);
        setResult(Activity.RESULT_OK, new Intent().putExtras(b));
        finish();
    }
}
