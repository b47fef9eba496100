/*
 * One tab page of the menu pager. newInstance stores the menu index in the arguments, and
 * createViewModel reads it back to build a DailyMenuItemViewModel for that index. onCreateView
 * then inflates the binding and attaches that view model.
 */
package com.application.zomato.activities.dailytextmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.databinding.DailyTextMenuBaseBinding;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment;

public class DailyAndTextMenuFragment extends ViewModelFragment {

    private DailyTextMenuBaseBinding binding;
    private DailyMenuItemViewModel menuItemViewModel;

    public static DailyAndTextMenuFragment newInstance(int menuIndex) {
        DailyAndTextMenuFragment f = new DailyAndTextMenuFragment();

        Bundle bundle = new Bundle();
        // Stored in the arguments so the index survives the system recreating the fragment.
        bundle.putInt("MENU_INDEX_BUNDLE_KEY", menuIndex);

        f.setArguments(bundle);

        return f;
    }


    @Override
    protected BaseViewModel createViewModel(BaseViewModel.SavedState savedInstanceState) {
        // getArguments is non-null only for fragments made through newInstance, and the key must
        // match the one written there.
        menuItemViewModel = new DailyMenuItemViewModel(getArguments().getInt("MENU_INDEX_BUNDLE_KEY"));
        return menuItemViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DailyTextMenuBaseBinding.inflate(inflater, container, false);
        // menuItemViewModel is set in createViewModel, which must run before onCreateView or the binding
        // receives null.
        binding.setViewModel(menuItemViewModel);
        return binding.getRoot();
    }
}
