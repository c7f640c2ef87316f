/*
 * Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.header.ClassicsHeader):
 * the stand-in layout only holds its header, so this is an empty view.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
