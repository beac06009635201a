/*
 * Caches the address TextView from a list item at construction, so binding can set its text
 * without searching the view tree again.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;

public class HomeAddressViewHolder extends RecyclerView.ViewHolder {

    public TextView tvAddress;

    public HomeAddressViewHolder(View itemView) {
        super(itemView);
        tvAddress = itemView.findViewById(R.id.tv_address);
    }
}
