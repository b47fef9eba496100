/*
 * Screen that shows text menus in swipeable tabs. createIntent packs the menu list, the restaurant
 * id and a text menu flag into extras. createViewModel passes those extras and a DailyMenuHost to
 * DailyAndTextMenuViewModel. When the view model calls onAdapterReady, setupViewPager attaches its
 * pager adapter and links the tab layout, or marks loading if there is no adapter yet.
 */
package com.application.zomato.activities.dailytextmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.application.zomato.R;
import com.application.zomato.databinding.ActivityDailyNTextMenuBinding;
import com.zomato.restaurantkit.newRestaurant.data.TextMenu;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;

import java.util.ArrayList;
import java.util.List;

public class DailyAndTextMenuActivity extends AeroBarViewModelActivity {

    private DailyAndTextMenuViewModel viewModel;
    private ActivityDailyNTextMenuBinding binding;

    public static Intent createIntent(Context context,
                                      List<TextMenu> menuList, int resId) {
        // menuList must be non-null, since the ArrayList copy constructor throws on null; the copy
        // is stored as a Serializable extra.
        Intent intent = new Intent(context, DailyAndTextMenuActivity.class);
        intent.putExtra("MENU_LIST_EXTRA", new ArrayList<>(menuList));
        intent.putExtra("RESTAURANT_ID_EXTRA", resId);
        // This factory always sets IS_TEXT_MENU_EXTRA to true.
        intent.putExtra("IS_TEXT_MENU_EXTRA", true);
        
        return intent;
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        Bundle extras = new Bundle();
        // Falls back to an empty bundle when the activity was started without extras, so the view
        // model never receives null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
        }

        viewModel = new DailyAndTextMenuViewModel(extras, createCallbacks());

        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_n_text_menu);

        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEmptyTitle();
    }

    private void setEmptyTitle() {
        setToolbarTitle2("");
    }

    @Override
    protected void showFinish() {
        binding.setViewModel(viewModel);
    }

    private void setupViewPager() {
        // setupViewPager is reached only through onAdapterReady, so it runs after the view model
        // has tried to build its adapter.
        if (viewModel.getPagerAdapter() != null) {
            binding.viewPager.setAdapter(viewModel.getPagerAdapter());
            binding.viewPager.setSwipeable(true);

            // Linked after the adapter is set, so the tabs are built from that adapter's pages.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else {
            // if pager adapter is null then it is loading
            viewModel.setLoading(true);
        }
    }

    /**
     * The host gives the view model the support fragment manager for building
     * DailyTextMenuPagerAdapter, and a hook back into setupViewPager.
     */
    private DailyAndTextMenuViewModel.DailyMenuHost createCallbacks() {
        return new DailyAndTextMenuViewModel.DailyMenuHost() {
            @Override
            public void onAdapterReady() {
                setupViewPager();
            }

            @Override
            public FragmentManager getFragmentManager() {
                return getSupportFragmentManager();
            }
        };
    }
}
