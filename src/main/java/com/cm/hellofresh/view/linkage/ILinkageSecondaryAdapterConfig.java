/*
 * Settings for the secondary list of grouped items, with type T as the item-info type. It supplies
 * the context, the layout ids for header and footer rows and for items in grid and linear modes,
 * the grid span count and the header text view id. It also declares one bind callback each for
 * header, footer and item rows, each given the matching holder and a BaseGroupedItem of T.
 */
package com.cm.hellofresh.view.linkage;

import android.content.Context;

import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.cm.hellofresh.view.linkage.bean.BaseGroupedItem;

public interface ILinkageSecondaryAdapterConfig<T extends BaseGroupedItem.ItemInfo> {
    void setContext(Context context);
    int getHeaderLayoutId();
    int getFooterLayoutId();
    int getGridLayoutId();
    int getLinearLayoutId();

    /**
     * The number of columns used when items are shown in grid mode.
     */
    int getSpanCountOfGridMode();
    int getHeaderTextViewId();
    void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> headerItem);
    void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> footerItem);
    void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);
}
