/*
 * List fragment with a loader view beside the list, switching between the two by visibility.
 */
package com.application.zomato.settings.generic.fragments;

import android.view.View;

import com.application.zomato.R;

public abstract class LoaderListFragment extends ListFragment {

    public LoaderListFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loader_list;
    }

    protected int getLoaderId() {
        return R.id.loader_container;
    }

    /**
     * Both toggles read rootView, so they work only after onCreateView and only if the layout
     * holds both ids.
     */
    public void showLoader() {

        rootView.findViewById(getRecyclerId()).setVisibility(View.GONE);
        rootView.findViewById(getLoaderId()).setVisibility(View.VISIBLE);
    }

    public void showContent() {

        rootView.findViewById(getRecyclerId()).setVisibility(View.VISIBLE);
        rootView.findViewById(getLoaderId()).setVisibility(View.GONE);
    }
}
