/*
 * Pages through the account's delivery records, showing the server's total count and an empty view
 * when no rows exist. pageNum and list are shared by the refresh listener, the load-more listener
 * and getdnList. Refresh clears the rows and resets to page 1. Load-more either stops or moves to
 * the next page. getdnList appends each returned page and steps pageNum back on failure, so the
 * list always grows from page 1 upward in order.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.DeliveryAdapter;
import cn.cd100.fzys.fun.main.bean.DeliveryBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DeliveryManagementActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtDelive)
    TextView txtDelive;
    @BindView(R.id.txtNum)
    TextView txtNum;
    @BindView(R.id.rcyDeliv)
    RecyclerView rcyDeliv;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    private String sysAccount;
    private User user;
    private List<DeliveryBean.ListBean> list = new ArrayList<>();
    private DeliveryAdapter adapter;
    /**
     * Rows requested per page; also used by load-more to decide whether the last page came back
     * short.
     */
    private int pageSize = 10;
    /**
     * One-based page number of the most recently requested page.
     */
    private int pageNum = 1;
    private String dnId;


    @Override
    public int getContentView() {
        return R.layout.activity_delivery_management;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("发货管理");
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rcyDeliv.setLayoutManager(manager);

        adapter = new DeliveryAdapter(this, list);
        rcyDeliv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Every row opens TypeGoodsActivity; the clicked position is not passed on.
        adapter.setOnItemClick(new DeliveryAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                toActivity(TypeGoodsActivity.class);
            }
        });

        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled here because reaching the end disables it.
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    // The list must be emptied first since getdnList appends rather than replaces.
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getdnList();
            }
        });

        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If fewer rows exist than pages times size, the last page was short and no more
                // remain. For example, page 2 at size 10 gives 20, and 15 rows stops loading,
                // while exactly 20 rows requests page 3.
                if ((pageNum * pageSize) > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNum++;
                    getdnList();
                }
            }
        });

        getdnList();
    }

    @OnClick({R.id.iv_back, R.id.txtDelive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtDelive:
                toActivity(WantShipActivity.class);
                break;
        }
    }

    private void getdnList() {
        showLoadView();
        BaseSubscriber<DeliveryBean> baseSubscriber = new BaseSubscriber<DeliveryBean>(this) {

            @Override
            public void onErrorMessage(String message) {
                // Undoing the increment lets the next load-more retry the same page; page 1 is
                // never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(DeliveryBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // Appends the page, so rows from earlier pages are kept.
                    list.addAll(data.getList());
                    // The total is the server's count of all records, not the number loaded so
                    // far.
                    txtNum.setText("(" + data.getTotal() + ")");
                    // The empty view is shown only when no rows are loaded after this page.
                    layEmpty.setVisibility((list.size() > 0) ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The request sends pageSize and pageNum together with sysAccount and dnId.
        Observable<DeliveryBean> observable = HttpRetrofit.getInstance().getServiceApi().getdnList(sysAccount, "", "", pageSize, pageNum, dnId)
                .map(new HttpRetrofit.HttpResultFunc<DeliveryBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

}
