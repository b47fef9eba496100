/*
 * Hosts a stack of list fragments inside R.id.main_container, under a toolbar with a back arrow.
 * onCreate reads the trigger page from the launching intent, sets up the toolbar and checks that
 * the container exists. On a fresh start it adds the first fragment; subclasses supply the title,
 * that fragment and its tag. Each fragment passed to showFragment is added on top and pushed on
 * the back stack under its tag, and onBackPressed pops one fragment at a time until one entry is
 * left, then finishes. The trigger page survives recreation through the saved state bundle.
 */
package com.application.zomato.settings.generic.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.application.zomato.R;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.utils.ViewUtils;

public abstract class ListFragmentActivity extends ZToolBarActivity {

    /**
     * Stays the empty string unless the intent or restored state carries a trigger_page value;
     * read through getTriggerPage.
     */
    private String triggerPage = "";
    public static final String TRIGGERPAGE = "trigger_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById check below, which looks for the container in this
        // layout, so an overriding getLayoutId must still include R.id.main_container.
        setContentView(getLayoutId());

        showFinish();

        // The toolbar arrow goes through onBackPressed, so it pops fragments exactly as the system
        // back key does.
        setToolbarTitleWithBack(getToolbarTitle(), false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!isToolbarVisible()) {
            getSupportActionBar().hide();
        }

        // Fails at once when the layout lacks the container, since showFragment adds every
        // fragment into it.
        if (findViewById(R.id.main_container) == null) {
            throw new RuntimeException("Fragment container with id R.id.main_container not found.");
        }

        // After recreation the fragment manager restores the fragments and back stack itself, so
        // adding the first fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            ListFragment fragment = createListFragment();
            // A null fragment leaves the container empty while the activity stays open.
            if (fragment == null) {
                return;
            }

            showFragment(fragment, getFragmentTag(), false);
        }
    }

    public void showFinish() {
        // The key check keeps the empty default when the intent has no trigger_page extra.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(TRIGGERPAGE)) {
            triggerPage = getIntent().getStringExtra(TRIGGERPAGE);
        }
    }

    protected void showFragment(Fragment fragment, String tag, boolean animated) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (animated) {
            fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.slide_out_right);
        }
        // add, not replace, keeps earlier fragments beneath the new one, and the back stack entry
        // is named with the same tag so onBackPressed can find the top fragment by it.
        fragmentTransaction.add(R.id.main_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    protected void showFragmentAnimated(Fragment fragment, String tag) {
        showFragment(fragment, tag, true);
    }

    @Override
    public void onBackPressed() {
        ViewUtils.hideKeyboard(this);
        // With 0 or 1 entries the activity finishes instead of leaving an empty container; e.g.
        // with three fragments, back removes the third, then the second, then the next back press
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0 && getSupportFragmentManager().getBackStackEntryCount() != 1) {
            String currentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(currentTag);
            // The top fragment is removed in its own transaction with the close exit animation,
            // and popBackStack then drops its entry.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.activity_close_exit).remove(currentFragment).commit();
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    protected abstract String getToolbarTitle();

    public String getTriggerPage() {
        return triggerPage;
    }

    protected abstract ListFragment createListFragment();

    protected abstract String getFragmentTag();

    protected int getLayoutId() {
        return R.layout.activity_list_fragment;
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the value read from the intent is not lost when the activity is recreated.
        outState.putString(TRIGGERPAGE, triggerPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(TRIGGERPAGE)) {
            triggerPage = savedInstanceState.getString(TRIGGERPAGE);
        }
    }
}
