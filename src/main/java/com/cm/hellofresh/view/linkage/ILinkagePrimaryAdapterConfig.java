/*
 * Settings for the primary group list: it supplies the context, the layout and view ids for each
 * row, and callbacks that bind a group title with its selected state and react to a tapped row.
 */
package com.cm.hellofresh.view.linkage;

import android.content.Context;
import android.view.View;

import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {
    void setContext(Context context);
    int getLayoutId();
    int getRootViewId();
    int getGroupTitleViewId();
    /**
     * isSelected lets the binding style the selected group differently from the rest.
     */
    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String title);
    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
