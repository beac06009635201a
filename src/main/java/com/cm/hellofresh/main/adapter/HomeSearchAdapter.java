/*
 * Supplies the search-bar row of a vlayout DelegateAdapter list as one view inflated from
 * adapter_home_search. It uses a sticky layout so the bar stays pinned while the content below
 * scrolls. Its text is always set to a fixed literal on bind.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.main.viewholder.HomeSearchViewHolder;

public class HomeSearchAdapter extends DelegateAdapter.Adapter<HomeSearchViewHolder> {
    private Context context;

    public HomeSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // StickyLayoutHelper pins this row at the start edge once scrolling would otherwise move
        // it off screen.
        return new StickyLayoutHelper();
    }

    @NonNull
    @Override
    public HomeSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_search,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSearchViewHolder holder, int position) {
        holder.tvSearch.setText("搜索");
    }

    @Override
    public int getItemCount() {
        // A single sticky row; there is nothing to page or repeat.
        return 1;
    }

}
