/*
 * Switches a loading and empty-state area: it finds a progress view and a no-content view inside a
 * given root and toggles their visibility, picking the no-content variant from the network state
 * at the moment it is shown.
 */
package com.application.zomato.red.screens.progress;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ZomatoApp;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.zdatakit.callbacks.ClickListener;

public class ProgressNoContentView {
    public NoContentView noContentView;
    public ZProgressView progressView;
    public View rootView;

    /**
     * The root must contain progress_view and no_content_view; findViewById returns null for a
     * missing id, and later calls would then throw NullPointerException.
     */
    public ProgressNoContentView(View view) {
        this.rootView = view;
        this.progressView = (ZProgressView) view.findViewById(R.id.progress_view);
        this.noContentView = (NoContentView) view.findViewById(R.id.no_content_view);
    }

    public void setRefreshListener(ClickListener clickListener) {
        this.noContentView.setOnRefreshClickListener(clickListener);
    }

    public void setRootVisible(boolean visible) {
        // View.GONE rather than View.INVISIBLE, so a hidden root takes no layout space.
        this.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        this.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the empty state hides the progress view first, so this call never leaves both
     * visible; hiding it leaves the progress view as it was.
     */
    public void setNoContentVisible(boolean visible) {
        if (visible) {
            this.progressView.setVisibility(View.GONE);
            this.noContentView.setVisibility(View.VISIBLE);
            // Connectivity is checked on each call against the application context, so type 1 is
            // chosen while a connection exists and type 0 when offline.
            if (NetworkUtils.isNetworkConnected(ZomatoApp.getInstance().getApplicationContext())) {
                this.noContentView.setNoContentViewType(1);
            } else {
                this.noContentView.setNoContentViewType(0);
            }
        } else {
            this.noContentView.setVisibility(View.GONE);
        }
    }
}
