/*
 * Pager adapter that keeps fragments and their tab info in two parallel lists filled by addTab, so
 * index i in one list matches index i in the other. The page count comes from the fragment list,
 * and each tab's title is read from its TabInfo.
 */
package com.application.zomato.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zomato.ui.android.tabs.TabInfo;
import com.zomato.ui.android.tabs.TabInfoProvider;
import com.zomato.ui.android.tabs.customtablayout.IconTabItem;

import java.util.ArrayList;
import java.util.List;

public class UserTabsAdapter extends FragmentPagerAdapter implements TabInfoProvider, IconTabItem.IconTabProvider {
    private final List<Fragment> fragments;
    private final List<TabInfo> tabs;

    public UserTabsAdapter(FragmentManager fm) {
        super(fm);
        // A capacity of 3 is only a starting size, and addTab can add more.
        this.fragments = new ArrayList<>(3);
        this.tabs = new ArrayList<>(3);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public TabInfo getTabInfo(int position) {
        return this.tabs.get(position);
    }

    /**
     * Adds to both lists together, which keeps positions aligned between getItem and getTabInfo.
     */
    public void addTab(Fragment fragment, TabInfo tabInfo) {
        this.fragments.add(fragment);
        this.tabs.add(tabInfo);
    }

    @Override
    public IconTabItem getTabItem(int position) {
        TabInfo tabInfo = this.tabs.get(position);
        // A new IconTabItem is built on each call from the position and title, with an empty
        // string as the third argument.
        return new IconTabItem(position, tabInfo.getTitle(), "");
    }
}
