/*
 * Looks up a Banner widget and a notification TextView once when created; either field is null if
 * the inflated item layout lacks that id.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;
import com.youth.banner.Banner;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

    public Banner banner;

    public TextView tvNotify;

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
        tvNotify = itemView.findViewById(R.id.tv_notify);
    }
}
