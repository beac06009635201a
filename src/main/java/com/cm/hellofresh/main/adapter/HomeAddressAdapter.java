/*
 * Supplies the address strip of a vlayout DelegateAdapter list as one row inflated from
 * adapter_home_address. Its text is set on every bind to a fixed literal rather than to data
 * passed in, and it keeps no state besides the Context.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.main.viewholder.HomeAddressViewHolder;

public class HomeAddressAdapter extends DelegateAdapter.Adapter<HomeAddressViewHolder> {
    private Context context;

    public HomeAddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The first argument is the divider height, so 0 means rows in this section get no
        // vertical spacing.
        return new LinearLayoutHelper(0, 0);
    }

    @NonNull
    @Override
    public HomeAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeAddressViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_address,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAddressViewHolder holder, int position) {
        holder.tvAddress.setText("西城家园");
    }

    @Override
    public int getItemCount() {
        // Exactly one row, so onBindViewHolder only ever receives position 0.
        return 1;
    }

}
