/*
 * Supplies one fragment per menu tab to a view pager and gives each tab a title-only icon tab,
 * taking the tab count and titles from the list it was built with.
 */
package com.application.zomato.activities.dailytextmenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zomato.ui.android.tabs.TabItemData;
import com.zomato.ui.android.tabs.customtablayout.IconTabItem;

import java.util.ArrayList;

public class DailyTextMenuPagerAdapter extends FragmentPagerAdapter implements IconTabItem.IconTabProvider{

    private ArrayList<TabItemData> tabs;

    public DailyTextMenuPagerAdapter(FragmentManager fragmentManager, ArrayList<TabItemData> tabs) {
        super(fragmentManager);
        this.tabs=tabs;
    }

    @Override
    public Fragment getItem(int i) {
        // Only the position is passed on, so the fragment at index i must find its own data for
        // the same index; here it gets nothing from tabs.
        return DailyAndTextMenuFragment.newInstance(i);
    }

    @Override
    public int getCount() {
        // The page count follows the tabs list, so that list must not be null once the adapter is
        // attached.
        return tabs.size();
    }

    @Override
    public IconTabItem getTabItem(int position) {
        // A null entry in the list still makes a tab, titled with an empty string; no icon is
        // passed.
        return new IconTabItem(position,(tabs.get(position)!=null)?tabs.get(position).getTitle():"",null);
    }
}
