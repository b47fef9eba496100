/*
 * Gives a ViewPager one ComboCustomisationFragment per group of the combo item, so the page count
 * equals the group count. A map keyed by the position as a string remembers each page's current
 * fragment, so callers can reach it through getFragmentAt.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.library.zomato.ordering.data.ZMenuItem;

import java.util.HashMap;

public class ComboPagerAdapter extends FragmentStatePagerAdapter {
    private ZMenuItem menu;
    private HashMap<String, ComboCustomisationFragment> fragmentsByPosition;

    public ComboPagerAdapter(FragmentManager fm, ZMenuItem menu) {
        super(fm);
        this.menu = menu;
        fragmentsByPosition = new HashMap<>(menu.getGroups().size());
    }

    @Override
    public Fragment getItem(int position) {
        ComboCustomisationFragment fragment = ComboCustomisationFragment.newInstance(position);
        // The map holds the last fragment created or restored for each position. getFragmentAt
        // returns null for a position that has not been created yet.
        fragmentsByPosition.put(String.valueOf(position), fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager restored without calling getItem, so the
        // map is updated here too and points at the live instance.
        Object item = super.instantiateItem(container, position);
        if (item instanceof ComboCustomisationFragment) {
            fragmentsByPosition.put(String.valueOf(position), (ComboCustomisationFragment) item);
        }
        return item;
    }

    @Override
    public int getCount() {
        return menu.getGroups().size();
    }

    public ComboCustomisationFragment getFragmentAt(int position) {
        return fragmentsByPosition.get(String.valueOf(position));
    }
}
