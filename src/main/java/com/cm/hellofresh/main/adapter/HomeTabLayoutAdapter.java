/*
 * Supplies a single-row vlayout section that inflates the home tab-bar layout once and binds no
 * data, so everything the row shows comes from that layout and its view holder.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.main.viewholder.HomeTabLayoutViewHolder;

public class HomeTabLayoutAdapter extends DelegateAdapter.Adapter<HomeTabLayoutViewHolder> {

    private Context context;

    public HomeTabLayoutAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public HomeTabLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HomeTabLayoutViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_tablayout,parent,false));
    }

    @Override
    public int getItemCount() {
        // Fixed at one item because the section has no data list to size it.
        return 1;
    }

    @Override
    public void onBindViewHolder(HomeTabLayoutViewHolder holder, int position) {

    }
}
