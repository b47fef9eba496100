/*
 * Shows the loading and empty states inside one layout: it finds a progress view and a no-content
 * view by id and toggles their visibility. Showing either one hides the other, while hiding
 * progress leaves the no-content view as it was. Callers therefore switch from loading to empty
 * with setNoContentVisible(true).
 */
package com.library.zomato.chat.state;

import com.library.zomato.chat.R;
import android.view.View;

import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.zdatakit.callbacks.ClickListener;

public class ChatStateViewHolder {
    public NoContentView noContentView;
    public ZProgressView progressView;
    public View view;

    public ChatStateViewHolder(View view) {
        this.view = view;
        this.progressView = (ZProgressView) view.findViewById(R.id.progress_view);
        this.noContentView = (NoContentView) view.findViewById(R.id.no_content_view);
    }

    public void setRefreshListener(ClickListener refreshListener) {
        noContentView.setOnRefreshClickListener(refreshListener);
    }

    public void setViewVisible(boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) noContentView.setVisibility(View.GONE);
    }

    public void setNoContentVisible(boolean show) {
        if (show) {
            progressView.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
            // The no-content type is chosen at call time: 1 when a network is connected, 0
            // otherwise, so repeating the call after reconnecting changes the view.
            if (NetworkUtils.isNetworkConnected(view.getContext())) {
                noContentView.setNoContentViewType(1);
            } else {
                noContentView.setNoContentViewType(0);
            }
        } else {
            noContentView.setVisibility(View.GONE);
        }
    }
}
