/*
 * List fragment whose layout also holds a toolbar, titled by the subclass and wired so its left
 * icon acts as the back button. The toolbar is set up right after the base class inflates the
 * view, because finding it needs the rootView field that inflation fills.
 */
package com.application.zomato.settings.generic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.toolbar.ZToolBar;

public abstract class ListToolbarFragment extends ListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before setupToolbar, which reads the rootView field set during this call.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupToolbar();
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toolbar_list;
    }

    protected int getToolbarId() {
        return R.id.ztoolbar;
    }

    public void setupToolbar() {

        ZToolBar zToolBar = findToolbar();

        if(zToolBar == null) {
            return;
        }

        zToolBar.setTitleString(getToolbarTitle());

        zToolBar.setOnLeftIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment may be detached when the click arrives, leaving no activity to go
                // back in.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        ZToolBarActivity.applyDefaultColors(zToolBar);
    }

    protected ZToolBar findToolbar() {

        ZToolBar zToolBar = rootView.findViewById(getToolbarId());

        // A missing toolbar throws here, so callers get either a toolbar or an exception.
        if(zToolBar == null) {
            throw new RuntimeException("Toolbar not found of given id");
        }

        return zToolBar;
    }

    protected abstract String getToolbarTitle();

    @Override
    protected abstract SettingsDelegate createAdapterDataSource();
}
