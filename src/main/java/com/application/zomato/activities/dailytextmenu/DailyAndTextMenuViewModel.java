/*
 * Drives the menu screen's loading, error and pager state around a DailyTextMenuViewModel created
 * from the intent extras. On start it either asks that data source to load, or builds a
 * DailyTextMenuPagerAdapter from its tabs and tells the host. The data source reports back through
 * ViewContract callbacks, which set the loading and error flags and may call the host again. The
 * host must stay set until onDestroy, which clears both the data source and the host.
 */
package com.application.zomato.activities.dailytextmenu;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class DailyAndTextMenuViewModel extends BaseViewModel {
    /**
     * Implemented by the activity to receive the adapter-ready signal and to supply a fragment
     * manager.
     */
    public interface DailyMenuHost {
        void onAdapterReady();

        FragmentManager getFragmentManager();
    }

    private DailyTextMenuViewModel menuData;
    private DailyTextMenuPagerAdapter pagerAdapter;
    private boolean loading = false;
    private boolean error = false;
    private DailyMenuHost host;

    public DailyAndTextMenuViewModel(Bundle intentExtras, DailyMenuHost callbacks) {
        this.host = callbacks;
        initData(intentExtras);
    }

    @Override
    public void onStart() {
        super.onStart();
        populateAdapter();

    }

    private void initData(Bundle intentExtras) {
        menuData = DailyTextMenuViewModel.create(intentExtras, createDataCallbacks());
    }

    private void populateAdapter() {
        // A null menu list means nothing is loaded yet, so it triggers a load with an empty
        // action. Otherwise the adapter is rebuilt from the current tabs on every start.
        if (menuData.getMenus() == null) {
            menuData.onAction("", null);
        } else {
            pagerAdapter = new DailyTextMenuPagerAdapter(host.getFragmentManager(), menuData.getTabs());
            host.onAdapterReady();
        }
    }


    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(671);
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
        notifyPropertyChanged(679);
    }

    private BasePresenter.ViewContract createDataCallbacks() {
        return new BasePresenter.ViewContract() {
            @Override
            public void onStart2() {
                setError(false);
                if (!ListUtils.isEmpty(menuData.getMenus())) {
                    pagerAdapter = new DailyTextMenuPagerAdapter(host.getFragmentManager(), menuData.getTabs());
                    setLoading(false);
                } else {
                    setLoading(true);
                }

                host.onAdapterReady();

            }

            @Override
            public void onPreUnlock() {

            }

            @Override
            public void onResume2() {
                // Shows the error state and stops loading, after which the retry listener can
                // request the menus again.
                setError(true);
                setLoading(false);
            }

            @Override
            public void onStop() {
                // Returns to loading with no error.
                setError(false);
                setLoading(true);
            }
        };
    }

    /**
     * Each call returns a new listener, and a click requests the menus again with the same empty
     * action used on start.
     */
    public View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuData.onAction("", null);
            }
        };
    }

    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public PageHeaderViewModel getPageHeader() {
        // Takes the title from the data source and leaves the second and third texts empty.
        String title = menuData.getTitle();

        return new PageHeaderViewModel(title, "", "");
    }

    @Override
    public void onDestroy() {
        // Clears the data source before dropping the references. After this, menuData and host are
        // null, so no other method here may run after onDestroy.
        menuData.clear();
        menuData = null;
        host = null;
        super.onDestroy();
    }
}
