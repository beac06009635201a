/*
 * A view holder that caches child views by id in a SparseArray, so each id is looked up in the
 * item view only once through getView.
 */
package com.cm.hellofresh.view.linkage.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private View mConvertView;
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View convertView) {
        super(convertView);
        mConvertView = convertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // If the id is not in the item view, findViewById returns null, and that null is what gets
        // cached.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }


}
