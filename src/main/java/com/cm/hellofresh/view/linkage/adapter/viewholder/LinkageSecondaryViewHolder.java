/*
 * A view holder for secondary item rows whose child views come from BaseViewHolder.
 */
package com.cm.hellofresh.view.linkage.adapter.viewholder;

import android.view.View;

/**
 * 二级布局的Viewholder
 */
public class LinkageSecondaryViewHolder extends BaseViewHolder {

    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }

}
