/*
 * Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter):
 * the stand-in layout only holds its footer, so this is an empty view.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends RelativeLayout implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
