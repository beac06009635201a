/*
 * A view holder for primary-list rows. It finds the group title and root layout using view ids
 * supplied by the config at construction.
 */
package com.cm.hellofresh.view.linkage.adapter.viewholder;

import android.view.View;

import com.cm.hellofresh.view.linkage.ILinkagePrimaryAdapterConfig;

/**
 * 一级布局的Viewholder
 */
public class LinkagePrimaryViewHolder extends BaseViewHolder {

    public View mGroupTitle;
    public View mLayout;
    private ILinkagePrimaryAdapterConfig mConfig;

    /**
     * The config must be non-null and return ids that exist in itemView, or the public fields stay
     * null.
     */
    public LinkagePrimaryViewHolder(View itemView, ILinkagePrimaryAdapterConfig config) {
        super(itemView);
        mConfig = config;
        mGroupTitle = itemView.findViewById(config.getGroupTitleViewId());
        mLayout = itemView.findViewById(mConfig.getRootViewId());
    }

}
