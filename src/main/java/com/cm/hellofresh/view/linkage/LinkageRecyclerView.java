/*
 * Builds a two-pane linked list inside a horizontal LinearLayout, with a SmartRefreshLayout from
 * the same layout driving pull-to-refresh and load-more. init flattens the grouped items, drops a
 * header that repeats the previous group and records each header's row in mHeaderPositions. It
 * then feeds the titles to the primary adapter and the rows to the secondary one. mHeaderPositions
 * ties the panes together: onLinkageClick maps a group index to a row, and selectGroupOf maps the
 * first visible row back to a group. init also installs both adapters' configs, so it must run
 * before any rows can be created.
 */
package com.cm.hellofresh.view.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;
import com.cm.hellofresh.view.linkage.adapter.LinkagePrimaryAdapter;
import com.cm.hellofresh.view.linkage.adapter.LinkageSecondaryAdapter;
import com.cm.hellofresh.view.linkage.bean.BaseGroupedItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动列表：左边是分组标题（一级），右边是分组标题和条目（二级）。点击分组滚动到该组，滚动二级列表选中所在的组。
 */
public class LinkageRecyclerView extends LinearLayout implements LinkagePrimaryAdapter.OnLinkageListener {

    private RecyclerView mPrimaryRecyclerView;
    private RecyclerView mSecondaryRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Kept as a field because both the scroll listener (first visible row) and onLinkageClick
     * (jump with offset) need the LinearLayoutManager API.
     */
    private LinearLayoutManager mSecondaryLayoutManager;
    private LinkagePrimaryAdapter mPrimaryAdapter;
    private LinkageSecondaryAdapter mSecondaryAdapter;
    /**
     * Position in the secondary list of each group header, in primary-list order.
     */
    private List<Integer> mHeaderPositions = new ArrayList<>();
    /**
     * Replaced by each init call and may be null; the refresh and load-more listeners check for
     * that.
     */
    private OnRefresh mOnRefresh;

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below search among them.
        inflate(context, R.layout.layout_linkage_view, this);
        mPrimaryRecyclerView = findViewById(R.id.rv_linkage_primary);
        mSecondaryRecyclerView = findViewById(R.id.rv_linkage_secondary);
        mRefreshLayout = findViewById(R.id.refresh_linkage);

        // Passing this means a group tap in the primary list calls onLinkageClick here.
        mPrimaryAdapter = new LinkagePrimaryAdapter(this);
        mPrimaryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPrimaryRecyclerView.setAdapter(mPrimaryAdapter);
        mSecondaryAdapter = new LinkageSecondaryAdapter();
        mSecondaryLayoutManager = new LinearLayoutManager(context);
        mSecondaryRecyclerView.setLayoutManager(mSecondaryLayoutManager);
        mSecondaryRecyclerView.setAdapter(mSecondaryAdapter);
        mSecondaryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // (0, 0) comes from layouts and programmatic jumps (a group tap); only real
                // scrolling moves the selection.
                if (dx != 0 || dy != 0) {
                    selectGroupOf(mSecondaryLayoutManager.findFirstVisibleItemPosition());
                }
            }
        });

        // Both gestures stay off until init enables them with its isRefresh flag.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mOnRefresh != null) mOnRefresh.onRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mOnRefresh != null) mOnRefresh.onMoreLoad();
            }
        });
    }

    /**
     * Replaces the data. When the new list only extends or repeats the old one (a further page,
     * or an empty one), the scroll position and selected group stay; otherwise both go back to
     * the top.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseGroupedItem.ItemInfo> void init(List<? extends BaseGroupedItem<T>> items,
                                                           ILinkagePrimaryAdapterConfig primaryConfig,
                                                           ILinkageSecondaryAdapterConfig<T> secondaryConfig,
                                                           boolean isRefresh, OnRefresh onRefresh) {
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        mPrimaryAdapter.setConfig(primaryConfig);
        mSecondaryAdapter.setConfig(secondaryConfig);

        List<String> titles = new ArrayList<>();
        List<BaseGroupedItem<T>> rows = new ArrayList<>();
        // Rebuilt on every init, so the recorded positions always match the rows handed to
        // mSecondaryAdapter below.
        mHeaderPositions.clear();
        // Example: groups A (a1, a2) and B (b1) give rows [A, a1, a2, B, b1] and positions [0, 3].
        // A second page starting with header B again only appends its items after b1.
        // String.valueOf makes two null headers count as equal.
        for (BaseGroupedItem<T> item : items) {
            if (item.isHeader) {
                // A further page that goes on with the last group repeats its header: keep one.
                if (!titles.isEmpty() && String.valueOf(item.header).equals(String.valueOf(titles.get(titles.size() - 1)))) {
                    continue;
                }
                titles.add(item.header);
                // Recorded before the header is added to rows, so the value is the header's own
                // row index.
                mHeaderPositions.add(rows.size());
            }
            rows.add(item);
        }
        // Must run before initData replaces the rows, because extendsCurrent compares against the
        // secondary adapter's current items.
        boolean keepPosition = extendsCurrent(rows);
        mPrimaryAdapter.initData(titles);
        mSecondaryAdapter.initData(rows);
        if (!keepPosition) {
            // The selection and both scroll positions reset only when the new rows do not begin
            // with the old ones.
            mPrimaryAdapter.setSelectedPosition(0);
            mPrimaryRecyclerView.scrollToPosition(0);
            mSecondaryRecyclerView.scrollToPosition(0);
        }

        // A null listener turns both refresh callbacks into no-ops.
        mOnRefresh = onRefresh;
        mRefreshLayout.setEnableRefresh(isRefresh);
        mRefreshLayout.setEnableLoadMore(isRefresh);
        // Ends any indicator left running by the gesture that led to this init.
        finishRefresh();
    }

    /**
     * Returns true only when the old rows are a prefix of the new ones, compared row by row with
     * sameRow. An empty old list returns false, so the first init always resets. Example: old [A,
     * a1] and new [A, a1, a2] give true. New [A, a2] fails at index 1, and a new list shorter than
     * the old one fails at once.
     */
    private boolean extendsCurrent(List<? extends BaseGroupedItem<?>> items) {
        List<?> old = mSecondaryAdapter.getItems();
        if (old.isEmpty() || items.size() < old.size()) return false;
        for (int i = 0; i < old.size(); i++) {
            if (!sameRow((BaseGroupedItem<?>) old.get(i), items.get(i))) return false;
        }
        return true;
    }

    /**
     * Headers match on header text and items on info.getTitle(), both through String.valueOf so
     * that nulls compare as "null". An item row's info must be non-null here.
     */
    private static boolean sameRow(BaseGroupedItem<?> a, BaseGroupedItem<?> b) {
        if (a.isHeader != b.isHeader) return false;
        if (a.isHeader) return String.valueOf(a.header).equals(String.valueOf(b.header));
        return String.valueOf(a.info.getTitle()).equals(String.valueOf(b.info.getTitle()));
    }

    /**
     * Selects the group whose header is the last one at or above position.
     */
    private void selectGroupOf(int position) {
        // Starts at 0, so a position above every header, or -1 when nothing is visible, maps to
        // the first group.
        int group = 0;
        // Checks every header without stopping early; since positions ascend, the last match wins.
        // Example: headers at [0, 3, 7] and position 5 give group 1.
        for (int i = 0; i < mHeaderPositions.size(); i++) {
            if (mHeaderPositions.get(i) <= position) group = i;
        }
        // Changes the selection and scrolls the primary list only when the group differs, which
        // avoids a full rebind on every scroll event.
        if (group != mPrimaryAdapter.getSelectedPosition() && group < mPrimaryAdapter.getItemCount()) {
            mPrimaryAdapter.setSelectedPosition(group);
            mPrimaryRecyclerView.scrollToPosition(group);
        }
    }

    @Override
    public void onLinkageClick(int position) {
        if (position < mHeaderPositions.size()) {
            // Offset 0 puts the header at the top edge. Group indexes past the recorded headers
            // are ignored.
            mSecondaryLayoutManager.scrollToPositionWithOffset(mHeaderPositions.get(position), 0);
        }
    }

    /**
     * Ends both the refresh and the load-more indicator.
     */
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public LinkagePrimaryAdapter getPrimaryAdapter() {
        return mPrimaryAdapter;
    }

    public LinkageSecondaryAdapter getSecondaryAdapter() {
        return mSecondaryAdapter;
    }

    /**
     * Each gesture's indicator keeps running until finishRefresh or a later init ends it.
     */
    public interface OnRefresh {
        void onRefresh();

        void onMoreLoad();
    }
}
