package com.k261441919.iba.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.k261441919.iba.ui.fragment.FragmentDai;
import com.k261441919.iba.ui.fragment.FragmentMainTab;

/**
 * MainActivity's four tabs: page 0 lists the orders waiting to be taken, pages 1 to 3 the rider's
 * orders in progress, finished and cancelled. Each page is created on first request and cached.
 */
public class AdapterMainTab extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] title;

    public AdapterMainTab(FragmentManager fm, String[] titles) {
        // Only the visible page is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        title = titles;
        // One cache slot per title, so the page count is the title count and a larger position
        // throws.
        fragments = new Fragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        // A page is built only once per adapter; later requests return the cached one.
        if (null == fragments[position]) {
            // The page index is also FragmentMainTab's type: 1 in progress, 2 finished, 3 cancelled.
            if (position == 0) {
                fragments[position] = new FragmentDai().newInstance();
            } else {
                fragments[position] = new FragmentMainTab().newInstance(position);
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
