/*
 * Supplies the category-shortcut grid of a vlayout DelegateAdapter list. Data arrives through
 * updateData into an adapter-owned list. Each entry is bound to a round icon and a name, and at
 * most 10 entries are shown. A tap does not navigate directly: it posts a ChangeTabEvent on the
 * default EventBus, and whichever subscriber receives it acts on it.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.main.mvp.model.HomeBean;
import com.cm.hellofresh.main.viewholder.HomeNavigationViewHolder;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeNavigationAdapter extends DelegateAdapter.Adapter<HomeNavigationViewHolder> {
    private Context context;
    private List<HomeBean.IndexSortBean> indexSort = new ArrayList<>();

    public HomeNavigationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Five columns; together with the 10-entry cap in getItemCount, the grid has at most two
        // rows.
        return new GridLayoutHelper(5);
    }

    /**
     * Copies rather than keeps the caller's list; null or empty input leaves the grid with zero
     * items.
     */
    public void updateData(List<HomeBean.IndexSortBean> data){
        indexSort.clear();
        if(!ListUtils.isEmpty(data)){
            indexSort.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeNavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeNavigationViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_navigation,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNavigationViewHolder holder, int position) {
        // The image path from the bean is appended to a fixed host prefix to form the full image
        // URL.
        GlideUtils.loadCircleImage(context, "https://img.shop.example/"+indexSort.get(position).getLevel1_image(),holder.ivLogo);
        holder.tvName.setText(indexSort.get(position).getCategories_name_level1());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 1 and the tapped adapter position. The position equals the index into
                // indexSort because only the first 10 entries are shown, in list order.
                EventBus.getDefault().post(new ChangeTabEvent(1,position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the count; with 14 categories only indices 0 to 9 are shown, and with 3 categories
        // all 3 are.
        if(indexSort.size()>10){
            return 10;
        }
        return indexSort.size();
    }

}
