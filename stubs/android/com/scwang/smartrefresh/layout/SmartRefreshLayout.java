// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull to
// refresh is androidx SwipeRefreshLayout's; load more fires when a RecyclerView child is scrolled
// down to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a RecyclerView that is a direct child gets load more; the real layout handles
            // any scrollable content.
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // A list too short to scroll never reaches this with dy > 0, so it never
                        // loads more; the real layout loads on a pull-up.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (mEnableLoadMore && !mLoading && !isRefreshing() && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // SwipeRefreshLayout draws its own spinner and load more shows no footer, so these views are
    // not shown.
    public void setRefreshHeader(RefreshHeader header) {
    }

    public void setRefreshFooter(RefreshFooter footer) {
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    // Named in full: inside this class the simple name is SwipeRefreshLayout's own listener type.
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        mLoading = false;
    }
}
