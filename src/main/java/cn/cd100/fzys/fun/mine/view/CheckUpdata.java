/*
 * Adds a no-argument CheckVersion() that casts the stored context to IBase and passes it to the
 * parent's CheckVersion. A context that does not implement IBase throws ClassCastException.
 */
package cn.cd100.fzys.fun.mine.view;

import android.content.Context;

import cn.cd100.fzys.base.request.IBase;

/**
 * CheckNewUpdata 的无参 CheckVersion() 形式，context 为实现了 IBase 的页面
 */
public class CheckUpdata extends CheckNewUpdata {

    private Context context;

    public CheckUpdata(Context context) {
        super(context);
        this.context = context;
    }

    public void CheckVersion() {
        CheckVersion((IBase) context);
    }
}
