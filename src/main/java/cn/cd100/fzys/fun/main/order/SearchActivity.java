/*
 * Searches orders by order number and lists the results in pages, with pull-to-refresh and
 * load-more. A search from the keyboard action or the right-hand button stores the typed number
 * and requests page 1. Refresh does the same with the stored number, and load-more asks for the
 * next page only while the last page came back full. getOrderItems is the single request path: a
 * page-1 response replaces the list, later pages append, and a failed later page rolls the page
 * counter back. Tapping a result opens OrderDetailActivity with that order's id.
 */
package cn.cd100.fzys.fun.main.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import cn.cd100.fzys.fun.main.adapter.OrderAdapter;
import cn.cd100.fzys.fun.main.bean.OrderBean;
import cn.cd100.fzys.fun.main.bean.OrderPopBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {

    @BindView(R.id.txtSum)
    TextView txtSum;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.rcyOrder)
    RecyclerView rcyOrder;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edtTxt)
    EditText edtText;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private OrderAdapter adapter;
    /**
     * The date bounds are sent as empty strings; no code here sets them.
     */
    private String startDt = "", endDt = "";
    private User user;
    private String sysAccount;
    /**
     * Shared with the adapter and changed in place; the detail launch looks up entries in it by
     * adapter position.
     */
    private List<OrderBean.ListBean> list = new ArrayList<>();
    /**
     * Last page requested; load-more compares it with the list size to decide whether more pages
     * exist.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private List<OrderPopBean> listPop = new ArrayList<>();
    /**
     * Term from the last submitted search; refresh and load-more reuse it, and it is null until a
     * search is submitted.
     */
    private String orderNo;


    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // Puts the cursor after any text already in the field.
        edtText.setSelection(edtText.getText().length());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rcyOrder.setLayoutManager(manager);
        adapter = new OrderAdapter(this, list);
        rcyOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClick(new OrderAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                // The "Id" extra is the key OrderDetailActivity reads to fetch that order.
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("Id", list
                        .get(position).getId()));
            }
        });
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh turns load-more back on, since it may have been switched off after the
                // last page.
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    // Clearing before the request empties the screen at once; the page-1 response
                    // clears again before adding.
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNo = 1;
                getOrderItems(pageNo);
            }
        });
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only a full page suggests more exist. E.g. with pageNo 2, pageSize 10 and 17
                // items, 20 > 17, so the last page was short and load-more stops; with 20 items
                // the test fails and page 3 is fetched.
                if (pageNo * pageSize > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                }else{
                    pageNo++;
                    getOrderItems(pageNo);
                }

            }
        });
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        edtText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event unconsumed,
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    orderNo = edtText.getText().toString();
                    pageNo = 1;
                    smResh.setEnableLoadmore(true);
                    getOrderItems(pageNo);
                }
                return false;
            }
        });

    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                orderNo = edtText.getText().toString();
                pageNo = 1;
                smResh.setEnableLoadmore(true);
                getOrderItems(pageNo);
                break;
        }
    }

    private void getOrderItems(int pageNo) {
        showLoadView();
        BaseSubscriber<OrderBean> baseSubscriber = new BaseSubscriber<OrderBean>(SearchActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                // Here pageNo is the parameter, which hides the field. Only a failed page after
                // the first is rolled back, and only if no newer request has moved the counter, so
                // the next load-more retries the same page.
                if (pageNo > 1 && SearchActivity.this.pageNo == pageNo) {
                    SearchActivity.this.pageNo--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(OrderBean data) {
                hideRefreshView(smResh);
                hideLoadView();

                if (data != null) {
                    // Page 1 replaces earlier results, so a new search does not append to the
                    // previous one.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    // The total comes from the response's order count, not from the list length.
                    txtSum.setText("" + data.getSumOrderCnt());
                    list.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };
        Observable<OrderBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getOrderItems(sysAccount, startDt,
                        endDt,
                        pageSize, pageNo, orderNo, 0)
                .map(new HttpRetrofit.HttpResultFunc<OrderBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


}
