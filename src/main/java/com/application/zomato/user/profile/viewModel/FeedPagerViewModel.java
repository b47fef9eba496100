/*
 * Holds a host reference and a page header whose title is set to "Feed" at construction. The pager
 * and adapter getters delegate to the host on each call and return null when the host is null.
 */
package com.application.zomato.user.profile.viewModel;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.TabProvider;

public class FeedPagerViewModel extends BaseViewModel {

    /**
     * The caller picks T, which must be both a PagerAdapter and a TabProvider.
     */
    public interface FeedPagerHost {
        ViewPager getPager();
        <T extends PagerAdapter & TabProvider> T getPagerAdapter();
    }

    FeedPagerHost listener;
    PageHeaderViewModel pageHeader;

    public FeedPagerViewModel(FeedPagerHost listener) {
        this.listener = listener;
        pageHeader = new PageHeaderViewModel();
        pageHeader.setTitle("Feed");
    }

    public ViewPager getViewPager() {
        return listener == null ? null : listener.getPager();
    }

    public PagerAdapter getAdapter() {
        return listener == null ? null : listener.getPagerAdapter();
    }

    public PageHeaderViewModel getPageHeader() {
        return pageHeader;
    }
}
