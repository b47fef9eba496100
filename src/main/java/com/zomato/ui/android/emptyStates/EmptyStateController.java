/*
 * Switches a container between loading, empty or error, and hidden states, using the ZProgressView
 * and NoContentView it finds by id in the given view. showProgress and showNoContent keep the two
 * children from being visible at once whenever either is turned on. showNoContent picks the
 * NoContentView type from network connectivity at call time. The view passed in must contain both
 * ids, otherwise the fields are null and later calls fail.
 */
package com.zomato.ui.android.emptyStates;

import android.view.View;

import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.zdatakit.callbacks.ClickListener;

public class EmptyStateController {
    public NoContentView noContentView;
    public ZProgressView progressView;
    public View view;

    public EmptyStateController(View view) {
        this.view = view;
        progressView = (ZProgressView) view.findViewById(R.id.progress_view);
        noContentView = (NoContentView) view.findViewById(R.id.no_content_view);
    }

    public void setRefreshListener(ClickListener clickListener) {
        noContentView.setOnRefreshClickListener(clickListener);
    }

    public void setVisible(boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding progress leaves the no-content view as it was; only showing progress forces it
     * hidden.
     */
    public void showProgress(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            noContentView.setVisibility(View.GONE);
        }
    }

    public void showNoContent(boolean isVisible) {
        if (isVisible) {
            progressView.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
            // Connected gives type 1, which NoContentView shows as the generic try-again error;
            // offline gives type 0, the no-internet message.
            if (NetworkUtils.isNetworkConnected(noContentView.getContext())) {
                noContentView.setNoContentViewType(1);
            } else {
                noContentView.setNoContentViewType(0);
            }
        } else {
            noContentView.setVisibility(View.GONE);
        }
    }

}
