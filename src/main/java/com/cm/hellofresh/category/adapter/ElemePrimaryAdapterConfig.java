/*
 * Styles the left-hand group column of a linkage list by giving it the row layout and view ids and
 * colouring each row by whether it is the current group. The current row gets a white background,
 * orange text and a focused marquee title. Other rows get main_bg, black text and an end ellipsis.
 * setContext must run before the first bind, because binding reads colours through mContext.
 * Clicking an item does nothing here.
 */
package com.cm.hellofresh.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cm.hellofresh.R;
import com.cm.hellofresh.view.linkage.ILinkagePrimaryAdapterConfig;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public class ElemePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;

    /**
     * Null until setContext is called.
     */
    private Context mContext;

    public ElemePrimaryAdapterConfig() {
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String s) {

    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isCurrent, String group) {
        // The casts rely on the ids from getRootViewId and getGroupTitleViewId pointing at a
        // LinearLayout and a TextView in the layout from getLayoutId; other view types would throw
        // ClassCastException.
        TextView groupTV = (TextView) holder.mGroupTitle;
        LinearLayout layout = (LinearLayout) holder.mLayout;
        groupTV.setText(group);

        layout.setBackgroundColor(mContext.getResources().getColor(isCurrent ? R.color.white : R.color.main_bg));
        groupTV.setTextColor(ContextCompat.getColor(mContext, isCurrent ? R.color.orange_text : R.color.black_text));
        groupTV.setEllipsize(isCurrent ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // Focus goes only to the current title, because a TextView marquee scrolls only while it
        // is focused or selected.
        groupTV.setFocusable(isCurrent);
        groupTV.setFocusableInTouchMode(isCurrent);
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_adapter_linkage_primary;
    }
}
