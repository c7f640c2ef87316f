/*
 * Base for AppCompat screens. onCreate inflates the layout from getContentView() before calling
 * init(), so init can look up views. It also wraps the shared loading dialog, finishing of refresh
 * gestures, navigation and keyboard hiding. It implements IBase.logout, so request callbacks given
 * this screen can end the session.
 */
package cn.cd100.fzys.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.cd100.fzys.base.request.IBase;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.main.utils.DialogUtils;
import cn.cd100.fzys.utils.SharedPrefUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 页面基类：onCreate 里先 setContentView(getContentView()) 再 init()
 */
public abstract class BaseActivity extends AppCompatActivity implements IBase {

    public abstract int getContentView();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        init();
    }

    public Activity getActivity() {
        return this;
    }

    public void showLoadView() {
        DialogUtils.showLoadDiaolog(this);
    }

    public void hideLoadView() {
        DialogUtils.hideLoadView();
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    public void hideRefreshView(SmartRefreshLayout refreshLayout) {
        // There is no null check here, so the layout must exist; both finish calls are made so
        // whichever gesture is running stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus is null when no view has focus, and the keyboard is then left alone.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 登录失效：清除登录信息，回到登录页
     */
    @Override
    public void logout(String errMsg) {
        hideLoadView();
        ToastUtils.showToast(errMsg);
        // User data is cleared before the login page starts, so that page opens with no stored
        // session.
        UserUtil.cleanUser(this);
        SharedPrefUtil.removeLoginInfo(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every screen in the task, so Back cannot return to a
        // logged-in page; finish() closes this one too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
