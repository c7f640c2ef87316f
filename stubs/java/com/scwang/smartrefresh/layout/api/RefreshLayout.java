/*
 * Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout):
 * only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
