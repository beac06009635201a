/*
 * Keeps a nested RecyclerView for products and a more TextView; the nested list still needs its
 * own adapter and layout manager before it shows anything.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;

public class SalesProductViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView rvProduct;
    public TextView tvMore;

    public SalesProductViewHolder(View itemView) {
        super(itemView);
        rvProduct = itemView.findViewById(R.id.rv_product);
        tvMore = itemView.findViewById(R.id.tv_more);
    }
}
