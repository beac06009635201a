/*
 * Looks up the logo and name views once, when the holder is built, so binding an item only has to
 * set them. Both are null if the row layout lacks those ids.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;

/**
 * One category shortcut: its round logo and its name.
 */
public class HomeNavigationViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivLogo;
    public TextView tvName;

    public HomeNavigationViewHolder(View itemView) {
        super(itemView);
        ivLogo = itemView.findViewById(R.id.iv_logo);
        tvName = itemView.findViewById(R.id.tv_name);
    }
}
