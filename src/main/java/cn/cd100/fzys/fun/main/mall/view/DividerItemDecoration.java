package cn.cd100.fzys.fun.main.mall.view;

import android.content.Context;

/**
 * List divider of the mall template editors (the support library's, under the app's name)
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
