/*
 * Shows the flattened rows of the right pane with two view types, header and linear item, chosen
 * from each row's isHeader flag. The ILinkageSecondaryAdapterConfig supplies both layouts and does
 * all binding. This adapter only routes each row to the matching holder type and config method.
 */
package com.cm.hellofresh.view.linkage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.view.linkage.ILinkageSecondaryAdapterConfig;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.cm.hellofresh.view.linkage.bean.BaseGroupedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表：分组标题行和商品行（线性布局），布局和绑定由配置提供
 */
public class LinkageSecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. Any row that is not a header uses the linear item layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LINEAR = 1;

    private List<BaseGroupedItem<T>> mItems = new ArrayList<>();
    private ILinkageSecondaryAdapterConfig<T> mConfig;

    public void setConfig(ILinkageSecondaryAdapterConfig<T> config) {
        mConfig = config;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void initData(List<? extends BaseGroupedItem<T>> list) {
        // Copies the entries into its own list, so later changes to the caller's list have no
        // effect until the next initData.
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy. LinkageRecyclerView reads it to compare old
     * rows with new ones, so changing it from outside also changes what is shown.
     */
    public List<BaseGroupedItem<T>> getItems() {
        return mItems;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).isHeader ? TYPE_HEADER : TYPE_LINEAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new LinkageSecondaryHeaderViewHolder(inflater.inflate(mConfig.getHeaderLayoutId(), parent, false));
        }
        return new LinkageSecondaryViewHolder(inflater.inflate(mConfig.getLinearLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class rather than view type. This works because onCreateViewHolder
        // creates header holders only for TYPE_HEADER.
        if (holder instanceof LinkageSecondaryHeaderViewHolder) {
            mConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, mItems.get(position));
        } else {
            mConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, mItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
