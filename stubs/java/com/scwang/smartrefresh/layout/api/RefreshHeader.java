/*
 * Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshHeader):
 * a marker type for the header given to SmartRefreshLayout.setRefreshHeader.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
