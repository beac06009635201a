/*
 * Lists the group titles for the left pane and tracks which one is selected. Binding passes each
 * row's title and a selected flag to the ILinkagePrimaryAdapterConfig, which also supplies the row
 * layout. A tap selects the row, reports it to the OnLinkageListener so the other pane can scroll,
 * and then lets the config react. setConfig must be called before rows are created, since
 * onCreateViewHolder reads mConfig.
 */
package com.cm.hellofresh.view.linkage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.view.linkage.ILinkagePrimaryAdapterConfig;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级列表：每个分组一行，标题和样式由配置提供
 */
public class LinkagePrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {

    private List<String> mTitles = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig mConfig;
    private OnLinkageListener mLinkageListener;
    /**
     * Index into mTitles. It starts at 0, and initData resets it to 0 when the new list is too
     * short to contain it.
     */
    private int mSelectedPosition;

    public LinkagePrimaryAdapter(OnLinkageListener linkageListener) {
        mLinkageListener = linkageListener;
    }

    public void setConfig(ILinkagePrimaryAdapterConfig config) {
        mConfig = config;
    }

    /**
     * Replaces the group titles; null clears them.
     */
    public void initData(List<String> list) {
        mTitles.clear();
        if (list != null) {
            mTitles.addAll(list);
        }
        // Example: selected 4 with a new list of 3 titles resets to 0; an empty list also gives 0.
        if (mSelectedPosition >= mTitles.size()) {
            mSelectedPosition = 0;
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        // Rebinds every row, because both the old and the new selected row change their look.
        notifyDataSetChanged();
    }

    @Override
    public LinkagePrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mConfig.getLayoutId(), parent, false);
        return new LinkagePrimaryViewHolder(view, mConfig);
    }

    @Override
    public void onBindViewHolder(final LinkagePrimaryViewHolder holder, int position) {
        // The title is captured at bind time for the click listener, while the position is read
        // again from the holder at click time.
        final String title = mTitles.get(position);
        mConfig.onBindViewHolder(holder, position == mSelectedPosition, title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the data changed since layout, so
                // the tap is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                // Order of steps: update the highlight, move the other pane, then run the config's
                // own handling.
                setSelectedPosition(adapterPosition);
                mLinkageListener.onLinkageClick(adapterPosition);
                mConfig.onItemClick(holder, view, title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    public interface OnLinkageListener {
        void onLinkageClick(int position);
    }
}
