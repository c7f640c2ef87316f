/*
 * Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshFooter):
 * a marker type for the footer given to SmartRefreshLayout.setRefreshFooter.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
