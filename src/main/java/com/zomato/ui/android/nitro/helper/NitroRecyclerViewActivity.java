/*
 * Base toolbar activity whose layout holds a recycler view, a progress view and a no-content view,
 * and which lets subclasses choose which of them is visible. onCreate sets the layout, then
 * installs a back-arrow toolbar with an empty title, then looks up the three views. showContent
 * and showNoContent use those looked-up fields, so they must only be called after super.onCreate
 * has returned.
 */
package com.zomato.ui.android.nitro.helper;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;

public class NitroRecyclerViewActivity extends ZToolBarActivity {

    protected RecyclerView recyclerView;
    ZProgressView progressView;
    NoContentView noContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nitro_recylcerview_activity);
        showFinish();
        initViews();
    }

    /**
     * Protected so subclasses can change the toolbar setup; the toolbar's back action is routed to
     * onBackPressed.
     */
    protected void showFinish() {
        setToolbarTitleWithBack("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.root_recyclerview);
        progressView = (ZProgressView) findViewById(R.id.root_progressview);
        noContentView = (NoContentView) findViewById(R.id.root_nocontent);
    }

    protected void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
    }

    /**
     * errorType goes straight to NoContentView to choose its variant; the progress view is hidden
     * as well, so this also ends a loading state.
     */
    protected void showNoContent(int errorType) {
        recyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        noContentView.setNoContentViewType(errorType);
        noContentView.setVisibility(View.VISIBLE);
    }

}
