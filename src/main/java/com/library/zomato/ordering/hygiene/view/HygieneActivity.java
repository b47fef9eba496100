/*
 * Hosts the hygiene screen. newIntent stores the restaurant id as the resId extra. onCreate sets
 * an empty toolbar and adds a HygieneFragment built from an InitModel that carries that id and
 * asks for the page header.
 */
package com.library.zomato.ordering.hygiene.view;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.library.zomato.ordering.hygiene.model.InitModel;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.utils.FragmentUtils;

public class HygieneActivity extends ZToolBarActivity {
    /**
     * Build the launch intent with this method so the id is stored under the resId key that
     * showFinish reads back.
     */
    public static Intent newIntent(Activity activity, int resId) {
        Intent intent = new Intent(activity, HygieneActivity.class);
        intent.putExtra("resId", resId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hygiene);
        setEmptyToolbar();
        // showFinish runs before the fragment is created, so the model is complete when it is
        // passed to newInstance.
        FragmentUtils.addFragment(HygieneFragment.Companion.newInstance(showFinish()), R.id.hygiene_fragment_container, getSupportFragmentManager(), "HYGIENE_FRAGMENT");
    }

    private InitModel showFinish() {
        Bundle extras;
        InitModel initModel = new InitModel();
        initModel.setShowPageHeader(true);
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        } else {
            extras = null;
        }
        // Without extras, the id is never set on the model; with extras but no resId key,
        // Bundle.getInt yields 0.
        if (extras != null) {
            initModel.setResId(extras.getInt("resId"));
        }
        return initModel;
    }
}
