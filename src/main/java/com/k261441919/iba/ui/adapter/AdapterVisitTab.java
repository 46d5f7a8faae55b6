/*
 * Supplies one FragmentVisitDetail page per title. Each page is created the first time it is
 * requested and then cached in an array sized to the titles.
 */
package com.k261441919.iba.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.k261441919.iba.ui.fragment.FragmentVisitDetail;

public class AdapterVisitTab extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] title;

    public AdapterVisitTab(FragmentManager fm,String[] titles) {
        // With this behavior only the page on screen is resumed; the other pages stay at most
        // started.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        title=titles;
        fragments=new Fragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        if(null==fragments[position]){
            switch (position){
                // Position 0 gets argument 2 and position 1 gets argument 1; only these two
                // positions have a case.
                case 0:fragments[position]=new FragmentVisitDetail().newInstance(2);break;
                case 1:fragments[position]=new FragmentVisitDetail().newInstance(1);break;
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
