/*
 * Backs one menu tab's recycler view. At construction it looks up the shared
 * DailyTextMenuViewModel instance. On each start it fills a new DailyMenuAdapter with that
 * instance's menu at this tab's index. If the instance is missing or that menu is empty, it shows
 * loading instead.
 */
package com.application.zomato.activities.dailytextmenu;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;

public class DailyMenuItemViewModel extends RecyclerViewModel {

    private DailyMenuAdapter adapter;
    private DailyTextMenuViewModel repository;
    private boolean loading = false;
    private int menuIndex;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }


    public DailyMenuItemViewModel(int menuIndex) {
        this.menuIndex = menuIndex;
        try {
            repository = DailyTextMenuViewModel.getInstance();
        } catch (RepositoryNeverInitializedException nie) {
            nie.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadMenu();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(649);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    private void loadMenu() {
        // A new adapter is built on each start, so items are read from the repository again each
        // time rather than kept.
        if (repository != null && !ListUtils.isEmpty(repository.getMenu(menuIndex))) {

            adapter = new DailyMenuAdapter();
            adapter.replaceItems(repository.getMenu(menuIndex));
            setLoading(false);
        } else {
            setLoading(true);
        }
    }
}
