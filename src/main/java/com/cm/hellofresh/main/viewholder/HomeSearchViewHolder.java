/*
 * Keeps the search TextView found in the item layout, letting the adapter reach it directly each
 * time the row is bound.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;

public class HomeSearchViewHolder extends RecyclerView.ViewHolder {

    public TextView tvSearch;

    public HomeSearchViewHolder(View itemView) {
        super(itemView);
        tvSearch = itemView.findViewById(R.id.tv_search);
    }
}
