/*
 * Shows a paged list of sales orders fetched from the getOrderList service, with a total amount
 * and start and end date filters. init() reuses the collect layout, hides three of its parts,
 * shares one list with the adapter and makes the first request. Pull-to-refresh and each date
 * change go through reload(), which resets to page 1 before fetching. Load-more advances pageNum
 * only while the last page came back full. getOrderList() appends each page to the shared list and
 * rolls pageNum back on failure, so the paging state stays consistent with what is shown.
 */
package cn.cd100.fzys.fun.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.CollectAdapter;
import cn.cd100.fzys.fun.main.bean.SaleBean;
import cn.cd100.fzys.fun.widget.CustomDatePicker;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * 销售明细: the paged list of collected orders (getOrderList), filtered by a start and end date.
 * Reuses CollectActivity's layout without its income/expense tabs.
 */
public class SaleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The refresh layout whose pull-to-refresh and load-more callbacks drive paging.
     */
    private SmartRefreshLayout smResh;
    private TextView txtStart, txtEnd, txtSum;
    private View layEmpty;
    private CollectAdapter adapter;
    /**
     * The same instance is handed to CollectAdapter, so adding to or clearing it followed by
     * notifyDataSetChanged updates the list on screen.
     */
    private List<SaleBean.ListBean> list = new ArrayList<>();
    /**
     * Page size sent to the server and used by the load-more check to tell a full page from a
     * short one.
     */
    private int pageSize = 10;
    /**
     * One-based page number. Only reload() resets it, load-more increments it and a failed request
     * decrements it.
     */
    private int pageNum = 1;
    /**
     * Filled from the "type" intent extra (0 if absent) and passed unchanged with every request.
     */
    private int payType;
    /**
     * Stays null when UserUtil returns no user, and is sent as-is in that case.
     */
    private String sysAccount;
    /**
     * An empty string means no date chosen yet. The date check in selectTime skips the comparison
     * while either end is empty.
     */
    private String startDt = "";
    private String endDt = "";

    @Override
    public int getContentView() {
        return R.layout.activity_collect;
    }

    @Override
    public void init() {
        // Read before the first request so that request carries the caller's type.
        payType = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.title_text)).setText("销售明细");
        // The borrowed collect layout's right-hand title item and its two tab rows are hidden
        // because this screen has no such modes.
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        findViewById(R.id.laySr).setVisibility(View.GONE);
        findViewById(R.id.layZc).setVisibility(View.GONE);
        smResh = (SmartRefreshLayout) findViewById(R.id.smResh);
        txtStart = (TextView) findViewById(R.id.txt_start);
        txtEnd = (TextView) findViewById(R.id.txt_end);
        txtSum = (TextView) findViewById(R.id.txt_sum);
        layEmpty = findViewById(R.id.lay_empty);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.layStartDate).setOnClickListener(this);
        findViewById(R.id.layEndDate).setOnClickListener(this);

        // The recycler is set up before getOrderList runs so the first response has an adapter to
        // notify.
        RecyclerView rcy = (RecyclerView) findViewById(R.id.rcyColletManger);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(this, list, 1);
        rcy.setAdapter(adapter);
        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // A refresh re-enables load-more, which may have been turned off after a short page, then
        // restarts from page 1.
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smResh.setEnableLoadmore(true);
                reload();
            }
        });
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A short last page means no more data. For example, with pageNum 2, pageSize 10
                // and 17 items, 20 > 17 stops paging; with 20 items, 20 > 20 is false, so page 3
                // is requested. When the total is an exact multiple of 10, one extra request
                // returns empty before paging stops.
                if (pageNum * pageSize > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNum++;
                    getOrderList();
                }
            }
        });
        getOrderList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layStartDate:
                selectTime(true);
                break;
            case R.id.layEndDate:
                selectTime(false);
                break;
        }
    }

    /**
     * Clearing the list and notifying before the fetch keeps old rows from staying visible and
     * from mixing with page 1 of the new results.
     */
    private void reload() {
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getOrderList();
    }

    /**
     * start selects which end of the range the picked date replaces, and the other end keeps its
     * current value.
     */
    private void selectTime(final boolean start) {
        // The current time, in the same format as the picker's bounds, serves as its upper limit
        // and as the value it opens with.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the date part before the space is kept, because the filters and labels hold
                // dates without a time.
                String date = time.split(" ")[0];
                String from = start ? date : startDt;
                String to = start ? endDt : date;
                // When both ends are set and compareTime reports them out of order, the toast says
                // the start is after the end. The method returns before any state changes, so the
                // old range and list stay in place.
                if (!from.isEmpty() && !to.isEmpty() && TimeUtil.compareTime(from, to)) {
                    ToastUtils.showToast("开始时间大于结束时间");
                    return;
                }
                // Both ends are written so the untouched end keeps its value while the picked one
                // updates.
                startDt = from;
                endDt = to;
                (start ? txtStart : txtEnd).setText(date);
                // A new range may hold more pages, so load-more is turned back on before reloading
                // from page 1.
                smResh.setEnableLoadmore(true);
                reload();
            }
        }, "1900-01-01 00:00", now);
        picker.showSpecificTime(false);
        picker.setIsLoop(true);
        picker.show(now);
    }

    private void getOrderList() {
        // Every request shows the loading view. Both callbacks hide it.
        showLoadView();
        BaseSubscriber<SaleBean> subscriber = new BaseSubscriber<SaleBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                // Undoing the increment from load-more lets the next load-more ask for the same
                // page again. Page 1 is never decremented, so pageNum stays at least 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(SaleBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                // A null payload leaves the list, empty view and total unchanged; only the loaders
                // are hidden.
                if (data != null) {
                    list.addAll(data.getList());
                    // The empty view depends on the accumulated list, not on this page, so an
                    // empty later page keeps earlier rows visible.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    // The total is set from each response and shown as the number's string form.
                    txtSum.setText(data.getAmountTotal() + "");
                }
            }
        };
        // The request carries the current account, page size, page, type and date range. It is
        // mapped through HttpResultFunc before toSubscriber subscribes the callbacks above.
        Observable<SaleBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getOrderList(sysAccount, pageSize, pageNum, payType, startDt, endDt)
                .map(new HttpRetrofit.HttpResultFunc<SaleBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }
}
