/*
 * Backs a tabbed ViewPager with a caller-supplied fragment list and a parallel array of titles,
 * where page i shows fragments[i] under tabList[i].
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private  ArrayList<Fragment> fragments;
    private String[] tabList;

    public ViewPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, String[] tabList) {
        super(fm);
        mContext = context;
        this.tabList = tabList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions run up to getCount() minus one, so tabList needs at least as many entries as
        // there are fragments.
        return tabList[position];
    }


    @Override
    public int getCount() {
        // The page count follows the fragment list alone, and that list is held by reference, not
        // copied.
        return fragments.size();
    }
}
