/*
 * Base for support-library fragments. onCreateView inflates getContentView() without attaching it,
 * then runs init on the new view and then loadData, so loading starts every time the view is
 * recreated. The loading dialog and navigation go through the host activity, and logout is
 * forwarded to the host.
 */
package cn.cd100.fzys.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cd100.fzys.base.request.IBase;
import cn.cd100.fzys.fun.main.utils.DialogUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fragment 基类：onCreateView 里加载 getContentView()，再调用 init(view) 和 loadData()
 */
public abstract class BaseFragment extends Fragment implements IBase {

    public abstract int getContentView();

    public abstract void init(View contentView);

    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        init(view);
        loadData();
        return view;
    }

    public void showLoadView() {
        DialogUtils.showLoadDiaolog(getActivity());
    }

    public void hideLoadView() {
        DialogUtils.hideLoadView();
    }

    /**
     * 结束下拉刷新和上拉加载；onPause 发出的请求可能在 onDestroyView 解绑之后才返回，那时已无刷新控件
     */
    public void hideRefreshView(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 交给所在的页面处理登录失效
     */
    @Override
    public void logout(String errMsg) {
        // getActivity() is null once the fragment is detached, and the message is then dropped;
        // the host must implement IBase, as BaseActivity does, or the cast fails.
        if (getActivity() != null) {
            ((IBase) getActivity()).logout(errMsg);
        }
    }
}
