/*
 * Hosts the feed pager screen. The activity builds a FeedPagerViewModel with itself as host and
 * inflates the feed layout as its content through data binding. It attaches the view model to that
 * binding once showFinish runs. As host, it hands out the pager view and a new FeedPagerAdapter
 * built over the support fragment manager.
 */
package com.application.zomato.user.profile.views;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.zomato.R;
import com.application.zomato.databinding.ActivityNitroFeedBinding;
import com.application.zomato.user.profile.viewModel.FeedPagerViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;
import com.zomato.ui.android.tabs.TabProvider;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

public class NitroFeedActivity extends AeroBarViewModelActivity implements FeedPagerViewModel.FeedPagerHost {

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        return buildViewModel(savedInstanceState);
    }

    protected FeedPagerViewModel buildViewModel(Bundle savedInstanceState) {
        return new FeedPagerViewModel(this);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return createActivityBinding();
    }

    protected ActivityNitroFeedBinding createActivityBinding() {
        // setContentView inflates the layout, makes it the activity's content and returns its
        // binding in one step.
        return DataBindingUtil.setContentView(this, R.layout.activity_nitro_feed);
    }

    @Override
    protected void showFinish() {
        // The view model is attached only when both the binding and the view model exist.
        if (getBinding() != null && getViewModel() != null) {
            ((ActivityNitroFeedBinding) getBinding()).setViewModel((FeedPagerViewModel) getViewModel());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar starts with an empty title.
        setToolbarWithTitle(toolbar, "", true, 0);
    }

    @Override
    public ViewPager getPager() {
        NoSwipeViewPager pager = findViewById(R.id.feed_pager);
        // The no-swipe pager is switched to swipeable every time it is fetched.
        pager.setSwipeable(true);
        return pager;
    }

    @Override
    public <T extends PagerAdapter & TabProvider> T getPagerAdapter() {
        // Each call builds a new adapter; the unchecked cast relies on FeedPagerAdapter being both
        // a PagerAdapter and a TabProvider.
        return (T) new FeedPagerAdapter(getSupportFragmentManager());
    }
}
