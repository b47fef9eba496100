/*
 * Adds an empty-state view to the loader list, giving three exclusive states: list, loader or no
 * content. showNoContent hides the other two and routes the empty view's refresh click to the
 * subclass's onRetry. hideNoContent returns to the loader, so the list stays hidden until
 * showContent is called.
 */
package com.application.zomato.settings.generic.fragments;

import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.zdatakit.callbacks.ClickListener;

public abstract class LoaderListNoContentViewFragment extends LoaderListFragment {

    public LoaderListNoContentViewFragment() {
    }

    protected int getNoContentId() {
        return R.id.no_content_container;
    }

    protected abstract void onRetry();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loader_nocontentview_list;
    }

    public void showNoContent(int type) {

        NoContentView noContentView = rootView.findViewById(getNoContentId());

        if(noContentView == null) {
            throw new RuntimeException("No content view not found.");
        }

        noContentView.setVisibility(View.VISIBLE);

        rootView.findViewById(getRecyclerId()).setVisibility(View.GONE);
        rootView.findViewById(getLoaderId()).setVisibility(View.GONE);

        // The type goes straight to the empty view to pick what it displays; the refresh listener
        // is set anew on each call.
        noContentView.setNoContentViewType(type);
        noContentView.setOnRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                onRetry();
            }
        });
    }

    public void hideNoContent() {
        rootView.findViewById(getNoContentId()).setVisibility(View.GONE);
        showLoader();
    }
}
