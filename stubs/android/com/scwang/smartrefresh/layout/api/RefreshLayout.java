// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
// type the refresh and load-more callbacks receive; the app only passes it on.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
