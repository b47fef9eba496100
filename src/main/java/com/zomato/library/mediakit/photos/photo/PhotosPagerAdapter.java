/*
 * Supplies the album fragments and their titles to the photos ViewPager and its icon tab layout.
 * Fragments and titles sit in two parallel lists, filled only through addFragment, so index i in
 * one always matches index i in the other. The page count comes from the fragment list.
 */
package com.zomato.library.mediakit.photos.photo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zomato.ui.android.tabs.TabItemData;
import com.zomato.ui.android.tabs.customtablayout.IconTabItem;

import java.util.ArrayList;
import java.util.List;

class PhotosPagerAdapter extends FragmentPagerAdapter implements IconTabItem.IconTabProvider {

    private final List<Fragment> fragments = new ArrayList<>(5);
    private final List<String> titles = new ArrayList<>(5);

    PhotosPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public IconTabItem getTabItem(int pos) {
        // Passes null as the icon argument; the tab text is the title at the same index.
        return new IconTabItem(pos, titles.get(pos), null);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * The order of calls sets the page order, and all pages should be added before the adapter is
     * attached to the pager.
     */
    void addFragment(Fragment fragment, String title, TabItemData tabItem) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
