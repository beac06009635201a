/*
 * Builds a tabbed coupon screen with one CouponFragment per title, each told its status through
 * the "coupon_status" argument. All the fragments sit in a ViewPager whose tabs the TabLayout
 * mirrors. Titles and statuses are tied by position, so the order of TITLES must follow the status
 * numbering.
 */
package com.cm.hellofresh.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cm.hellofresh.R;
import com.cm.hellofresh.base.BaseActivity;
import com.cm.hellofresh.cart.fragment.CouponFragment;
import com.cm.hellofresh.main.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The user's coupons, one CouponFragment tab per status: 1 unused, 2 used, 3 expired.
 */
public class CouponActivity extends BaseActivity {

    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    @Override
    protected int initLayout() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的优惠券");
        closeOn(R.id.tv_back);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Status counts from 1, so the tab at index i gets status i + 1. Adding a title adds a tab
        // with the next status number.
        for (int status = 1; status <= TITLES.length; status++) {
            CouponFragment fragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("coupon_status", status);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter gets fragments and titles in the same order, so each tab label lines up with
        // its status.
        viewPager.setAdapter(new ViewPagerAdapter(this, getSupportFragmentManager(), fragments, TITLES));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
