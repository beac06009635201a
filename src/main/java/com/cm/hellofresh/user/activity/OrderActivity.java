package com.cm.hellofresh.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cm.hellofresh.R;
import com.cm.hellofresh.base.BaseActivity;
import com.cm.hellofresh.main.adapter.ViewPagerAdapter;
import com.cm.hellofresh.user.fragment.OrderFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The user's orders, one OrderFragment tab per status. Opens at the tab whose status the intent
 * extra "order_status" names (the first tab, all orders, when there is none).
 */
public class OrderActivity extends BaseActivity {

    private static final String[] TITLES = {"全部", "待付款", "配送中", "已完成", "售后"};
    private static final String[] STATUS = {"", "1", "2", "3", "4"};

    @Override
    protected int initLayout() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        closeOn(R.id.tv_back);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String status : STATUS) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_status", status);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(this, getSupportFragmentManager(), fragments, TITLES));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // indexOf gives -1 for an unknown status, which setCurrentItem treats as 0.
        viewPager.setCurrentItem(Arrays.asList(STATUS).indexOf(getIntent().getStringExtra("order_status")));
    }
}
