/*
 * A view holder for secondary footer rows that relies on BaseViewHolder lookups.
 */
package com.cm.hellofresh.view.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryFooterViewHolder extends BaseViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }

}
