/*
 * Lists products under one of three status tabs fetched from the server, and lets the user delete
 * a product, change its shelf state, open its details, search, or add one. init binds the views,
 * registers for EventBus, selects the first tab and makes the first getPntList call. Tab clicks,
 * pull-to-refresh, a successful delete or shelf change, and integer events all lead back to
 * getPntList with the shared reqType. The list field backs the adapter, and each successful load
 * clears and refills it in place while rewriting the three tab labels with their counts. actionTag
 * must be set before underShelf runs, because the request reads it.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.cd100.fzys.fun.main.adapter.CommodityAdapter;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 商品管理
 */
public class CommodityManagementActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtInsale)
    TextView txtInsale;
    @BindView(R.id.txtSoldout)
    TextView txtSoldout;
    @BindView(R.id.txtShelf)
    TextView txtShelf;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.rcyComManger)
    RecyclerView rcyComManger;
    @BindView(R.id.txtAdd)
    TextView txtAdd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    /**
     * Shares the list instance below, so changes to list appear only after notifyDataSetChanged.
     */
    private CommodityAdapter adapter;
    /**
     * Never reassigned; clearing and refilling it in place keeps the adapter's reference valid.
     */
    private List<PntListBean.ListBean> list = new ArrayList<>();
    /**
     * Stays null when no user is stored, and is then passed as null to every service call.
     */
    private String sysAccount;
    private User user;
    private int reqType;//	1出售中2未上架3已售罄

    @Override
    public int getContentView() {
        return R.layout.activity_commodity_management;
    }

    @Override
    public void init() {
        // Binding must come first, since the following lines use the bound views.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it getEventBus never runs.
        EventBus.getDefault().register(this);
        titleText.setText("商品管理");
        ivRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_icon_search));
        ivRight.setVisibility(View.VISIBLE);
        // Highlights the in-sale tab to match reqType 1, which is set below.
        unSelectde(txtInsale);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyComManger.setLayoutManager(manager);
        adapter = new CommodityAdapter(this, list);
        rcyComManger.setAdapter(adapter);
        // -1 applies until data arrives; each successful load replaces it with the tab value that
        // request was made for.
        adapter.setType(-1);
        adapter.notifyDataSetChanged();

        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        reqType = 1;

        getPntList(reqType);
        // Type 1 deletes the product. Type 4 sets actionTag 1 and any other type sets actionTag 2
        // before underShelf, which reads the field when building its request. For example, type 4
        // at position 0 sends actionTag 1 with list.get(0).getId().
        adapter.setOntxtDelete(new CommodityAdapter.ontxtDelete() {
            @Override
            public void setPosition(int p, int type) {

                if (type == 1) {//	1删除
                    getDelete(list.get(p).getId());
                } else if (type == 4) {
                    actionTag = 1;
                    underShelf(list.get(p).getId());
                } else {
                    actionTag = 2;
                    underShelf(list.get(p).getId());
                }

            }
        });
        adapter.setOnItemClick(new CommodityAdapter.onItemClick() {
            @Override
            public void setPosition(int p) {
                // Passes the product's id under the extra key "pntId".
                startActivity(new Intent(getActivity(), CommodityInfoActivity.class).putExtra("pntId", list.get(p).getId()));
            }
        });

        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads whichever tab is current; both result callbacks hide the refresh
                // indicator.
                getPntList(reqType);
            }
        });
        // With load-more off, each refresh replaces the list with a single response.
        smResh.setEnableLoadmore(false);
    }

    /**
     * 商品点击后实现单选
     */
    private void unSelectde(TextView textView) {
        txtInsale.setSelected(false);
        txtSoldout.setSelected(false);
        txtShelf.setSelected(false);
        txtInsale.setTextColor(getResources().getColor(R.color.textGray1));
        txtSoldout.setTextColor(getResources().getColor(R.color.textGray1));
        txtShelf.setTextColor(getResources().getColor(R.color.textGray1));
        // All three tabs are reset to gray and unselected first, so only the passed tab ends up
        // selected in white.
        textView.setSelected(true);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.txtAdd, R.id.iv_right, R.id.iv_back, R.id.txtInsale, R.id.txtSoldout, R.id.txtShelf})
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right://跳搜索
                toActivity(SearchCommodityActivity.class);
                break;
            case R.id.txtAdd://添加商品数据
                startActivity(new Intent(this, SetProductInformationActivity.class).putExtra("type", 0));
                break;
            case R.id.iv_back://返回
                finish();
                break;

            // Each tab clears the current items and notifies the adapter before requesting, so the
            // previous tab's products disappear while loading. Sold-out maps to 3 and not-on-shelf
            // maps to 2, matching the reqType codes.
            case R.id.txtInsale:
                unSelectde(txtInsale);
                if (list != null) list.clear();
                adapter.notifyDataSetChanged();
                reqType = 1;
                getPntList(reqType);
                break;
            case R.id.txtSoldout:
                unSelectde(txtSoldout);
                if (list != null) list.clear();
                adapter.notifyDataSetChanged();
                reqType = 3;
                getPntList(reqType);
                break;
            case R.id.txtShelf:
                unSelectde(txtShelf);
                if (list != null) list.clear();
                adapter.notifyDataSetChanged();
                reqType = 2;
                getPntList(reqType);
                break;
        }
    }

    /**
     * The subscriber captures tag, so adapter.setType receives the tab this request was for even
     * if reqType changes before the response arrives.
     */
    private void getPntList(int tag) {
        showLoadView();
        BaseSubscriber<PntListBean> baseSubscriber = new BaseSubscriber<PntListBean>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(PntListBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // Clearing again on success makes a reload replace the items rather than add
                    // to them.
                    if (list != null) list.clear();
                    txtInsale.setText("出售中(" + data.getSellingNums() + ")");
                    txtSoldout.setText("已售罄(" + data.getSellOutNums() + ")");
                    txtShelf.setText("未上架(" + data.getUnSellingNums() + ")");
                    adapter.setType(tag);
                    list.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    // The empty view shows only when the response list has no items; a null
                    // response leaves the list, labels and empty view as they were.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

        };
        // The response is mapped through HttpRetrofit.HttpResultFunc, then toSubscriber connects
        // it to the subscriber above.
        Observable<PntListBean> observable = HttpRetrofit.getInstance().getServiceApi().getPntList(sysAccount, 1, 1, "", tag).map(new HttpRetrofit.HttpResultFunc<PntListBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void getDelete(String pntId) {
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("删除成功");
                // Reloading the current tab after deletion refreshes both the list and the tab
                // counts.
                getPntList(reqType);
            }

        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().getDelete(sysAccount, pntId).map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void underShelf(String pntId) {
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("修改成功");
                getPntList(reqType);
            }

        };
        // actionTag is read here at call time, from the value set by the adapter callback.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().underShelf(sysAccount, actionTag, pntId).map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Set to 1 when the adapter reports type 4 and to 2 for any other non-delete type.
     */
    private int actionTag;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the poster's thread, and the handler updates views, so events
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        // Code 889 switches to the in-sale tab and 232232 to the not-on-shelf tab; any other code
        // keeps the current tab and just reloads it. Unlike tab clicks, the old items stay visible
        // until the response replaces them.
        if (code == 889) {
            reqType = 1;
            unSelectde(txtInsale);
        } else if (code == 232232) {
            reqType = 2;
            unSelectde(txtShelf);
        }
        getPntList(reqType);

    }

}
