/*
 * A view holder for secondary header rows that relies on BaseViewHolder lookups.
 */
package com.cm.hellofresh.view.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryHeaderViewHolder extends BaseViewHolder {

    public LinkageSecondaryHeaderViewHolder(View itemView) {
        super(itemView);
    }

}
