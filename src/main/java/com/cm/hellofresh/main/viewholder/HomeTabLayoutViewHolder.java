/*
 * Wraps an item view without caching any child views; it adds nothing to the base holder.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeTabLayoutViewHolder extends RecyclerView.ViewHolder {
    public HomeTabLayoutViewHolder(View itemView) {
        super(itemView);
    }
}
