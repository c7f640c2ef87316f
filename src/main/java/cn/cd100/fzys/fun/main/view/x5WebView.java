package cn.cd100.fzys.fun.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The Tencent X5 (TBS) WebView the H5 pages run in (AndroidToJS's host view)
 */
public class x5WebView extends WebView {

    public x5WebView(Context context) {
        super(context);
    }

    public x5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
