/*
 * Builds a two-page pager whose pages and tab labels both come from the fixed TITLES array. Each
 * position is mapped to its title, and the title picks which feed type a new NitroFeedFragment is
 * created for. The same array index supplies the tab text, so page order and tab order always
 * match.
 */
package com.application.zomato.user.profile.views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.application.zomato.user.profile.repository.FeedRepository;
import com.zomato.ui.android.tabs.TabItemData;
import com.zomato.ui.android.tabs.TabProvider;

public class FeedPagerAdapter extends FragmentStatePagerAdapter implements TabProvider {

    /**
     * Index order sets both the page order and the tab order: position 0 is the local feed and
     * position 1 is the user's own feed.
     */
    private static final String TITLES[] = {"Local feed", "My feed"};

    private int pageCount = 2;

    public FeedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 are valid; any other position throws
        // ArrayIndexOutOfBoundsException before the switch is reached.
        String title = TITLES[position];

        switch (title) {
            case "Local feed":
                return NitroFeedFragment.newInstance(FeedRepository.FeedType.LOCAL);

            case "My feed":
                return NitroFeedFragment.newInstance(FeedRepository.FeedType.MY);

        }

        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public TabItemData getPagerTabItem(int position) {
        return new TabItemData(TITLES[position]);
    }
}
