/*
 * Lists the signed-in account's orders in a paged, pull-to-refresh RecyclerView, filtered by a
 * date range and an order status. The fields startDt, endDt, orderStatus and pageNo are the state
 * that every request reads. Each filter change (status dialog, either date picker) resets pageNo
 * to 1, clears the shared list and calls getOrderItems, whose subscriber fills the list and
 * updates the total count and empty view. The launching intent's "type" extra decides whether the
 * screen opens on today's orders or on all dates.
 */
package cn.cd100.fzys.fun.main.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.cd100.fzys.fun.main.adapter.OrderPopAdapter;
import cn.cd100.fzys.fun.main.bean.OrderBean;
import cn.cd100.fzys.fun.main.bean.OrderPopBean;
import cn.cd100.fzys.fun.widget.CustomDatePicker;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ScreenUtils;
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

public class OrderActivity extends BaseActivity {

    @BindView(R.id.txt_startDate)
    TextView txtStartDate;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.layStartDate)
    LinearLayout layStartDate;
    @BindView(R.id.txt_endDate)
    TextView txtEndDate;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.layEndDate)
    LinearLayout layEndDate;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.rcyOrder)
    RecyclerView rcyOrder;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.txtSum)
    TextView txtSum;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Stays null when no user is stored, and that null is then passed as-is to every request.
     */
    private User user;
    private String sysAccount;
    private CustomDatePicker customDatePicker;
    /**
     * Bounds use "yyyy-MM-dd"; an empty string means no bound, and the matching label then shows
     * "全部".
     */
    private String startDt = "";
    private String endDt = "";
    private OrderAdapter adapter;
    /**
     * The same instance is given to OrderAdapter, so it must be changed in place (clear/addAll)
     * and followed by notifyDataSetChanged; reassigning it would leave the adapter showing a stale
     * list.
     */
    private List<OrderBean.ListBean> list = new ArrayList<>();
    /**
     * 1-based index of the last requested page; load-more raises it and a failed load-more lowers
     * it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private List<OrderPopBean> listPop = new ArrayList<>();
    private PopupWindowUtils popupWindow;
    /**
     * Status id sent with each request; 0 is the "全部订单状态" entry built in setData.
     */
    private int orderStatus = 0;
    /**
     * Kept in a field so the status list's item click can dismiss the dialog it is shown in.
     */
    private Dialog dialog;
    private int type = -1;

    @Override
    public int getContentView() {
        return R.layout.activity_order;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyOrder.setLayoutManager(manager);
        adapter = new OrderAdapter(this, list);
        rcyOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClick(new OrderAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                // Opens the detail screen with the tapped row's id under the "Id" extra.
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("Id", list.get(position).getId()));
            }
        });
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is turned back on because the branch below switches it off once the
                // last page has been reached.
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNo = 1;
                getOrderItems(pageNo, orderStatus);
            }
        });
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Paging stops when the last page came back short. With pageSize 10: after page 1
                // returns 10 rows, 1*10 > 10 is false, so page 2 is requested; if page 2 returns 4
                // rows, the list holds 14 and 2*10 > 14 ends paging.
                if (pageNo * pageSize > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNo++;
                    getOrderItems(pageNo, orderStatus);
                }

            }
        });
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        titleText.setText("全部订单状态");

        type = getIntent().getIntExtra("type", 0);
        // A missing extra reads as 0, which limits both bounds to today. Type 1 clears them to
        // show all dates. Any other value keeps the empty initial bounds and leaves the labels
        // untouched.
        switch (type) {
            case 0:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                String now = sdf.format(new Date());

                startDt = now;
                endDt = now;
                txtEnd.setText(now);
                txtStart.setText(now);

                break;
            case 1:
                startDt = "";
                endDt = "";
                txtEnd.setText("全部");
                txtStart.setText("全部");
                break;
        }
        getOrderItems(pageNo, orderStatus);
    }

    @OnClick({R.id.iv_right, R.id.layStartDate, R.id.layEndDate, R.id.titleText, R.id.imgback})
    public void ViewClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.imgback:
                finish();
                break;
            case R.id.layStartDate:
                selectTime(txtStart, 1);
                break;
            case R.id.layEndDate:
                selectTime(txtEnd, 2);
                break;
            case R.id.titleText:
                // The current title is handed to the popup adapter along with the entries.
                initPop(titleText.getText().toString());
                break;
            case R.id.iv_right:
                toActivity(SearchActivity.class);
                break;
        }
    }

    private void initPop(String strTitle) {
        // Rebuilt on every open; choosing an entry closes the dialog, updates the title and
        // orderStatus, and reloads from page 1.
        setData();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_oeder_activity, null, false);
        RecyclerView recyPop = (RecyclerView) view.findViewById(R.id.recyPop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyPop.setLayoutManager(manager);
        OrderPopAdapter orderPopAdapter = new OrderPopAdapter(this, listPop, strTitle);
        recyPop.setAdapter(orderPopAdapter);
        orderPopAdapter.notifyDataSetChanged();
        orderPopAdapter.setOnItemClick(new OrderPopAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                dialog.dismiss();
                titleText.setText(listPop.get(position).getName());
                orderStatus = listPop.get(position).getId();
                pageNo = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getOrderItems(pageNo, orderStatus);
            }
        });

        // Assigned before show(), so the item click above can always reach it through the field.
        dialog = (new AlertDialog.Builder(this))
                .setView(view).create();
        dialog.show();
        // Half the screen width, anchored top-right; size and gravity are applied to the window
        // after show().
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
    }

    /**
     * @param textView  点击的view
     * @param type
     *            1为开始时间 2为结束时间
     */
    private void selectTime(TextView textView, final int type) {
        // A new picker is built on each call so its handler captures this call's type.
        initDatePicker(type);
        // "全部" is not a date, so the picker starts at the current time instead.
        if ("全部".equals(textView.getText().toString())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

            String now = sdf.format(new Date());
            customDatePicker.show(now);
        } else {
            customDatePicker.show(textView.getText().toString());
        }
    }

    private void initDatePicker(final int pickerType) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        String now = sdf.format(new Date());
        // The handler receives "yyyy-MM-dd HH:mm" text. It updates the labels and the bounds, then
        // always reloads from page 1.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String s = time.split(" ")[0].split("-")[1];
                String s1 = time.split(" ")[0].split("-")[2];
                // Only the part before the space is used as a bound.
                String date = time.split(" ")[0];
                // This exact value resets both bounds to no limit.
                if ("0000-00-00 00:00".equals(time)) {
                    txtStart.setText("全部");
                    txtEnd.setText("全部");
                    startDt = "";
                    endDt = "";
                } else {
                    if (pickerType == 1) {
                        txtStart.setText(date);
                        // A start later than the set end (compareTime returning true for start,
                        // end) is rejected: toast, start label back to "全部", startDt cleared.
                        // Otherwise endDt is also resynced from its label.
                        if (!"全部".equals(txtEnd.getText().toString()) && TimeUtil.compareTime(date, txtEnd.getText().toString())) {
                            ToastUtils.showToast("开始时间大于结束时间");
                            txtStart.setText("全部");
                            startDt = "";
                        } else {
                            if (!"全部".equals(txtEnd.getText().toString())) {
                                endDt = txtEnd.getText().toString();
                            }
                            startDt = txtStart.getText().toString();
                        }
                    } else {

                        // Mirror of the start branch: a rejection clears only the end. On
                        // acceptance both bounds are reread from the labels, and "全部" becomes "".
                        txtEnd.setText(time.split(" ")[0]);
                        if (!"全部".equals(txtStart.getText().toString()) && TimeUtil.compareTime(txtStart.getText().toString(), date)) {
                            ToastUtils.showToast("开始时间大于结束时间");
                            txtEnd.setText("全部");
                            endDt = "";
                        } else {
                            if ("全部".equals(txtStart.getText().toString())) {
                                startDt = "";
                            } else {
                                startDt = txtStart.getText().toString();

                            }
                            endDt = txtEnd.getText().toString();
                        }

                    }
                }
                // Runs after every outcome, a rejected pick included, so the list always reflects
                // the bounds now in effect.
                pageNo = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getOrderItems(pageNo, orderStatus);
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);
    }

    private void setData() {
        // Cleared first so repeated opens don't duplicate entries. Display order is list order;
        // the ids are not sequential, and the request uses the id, not the position.
        if (listPop != null) {
            listPop.clear();
        }
        OrderPopBean orderPopBean = new OrderPopBean();
        orderPopBean.setName("全部订单状态");
        orderPopBean.setId(0);
        listPop.add(orderPopBean);
        OrderPopBean orderPopBean1 = new OrderPopBean();
        orderPopBean1.setName("待付款");
        orderPopBean1.setId(1);
        listPop.add(orderPopBean1);
        OrderPopBean orderPopBean2 = new OrderPopBean();
        orderPopBean2.setName("已付款");
        orderPopBean2.setId(2);
        listPop.add(orderPopBean2);
        OrderPopBean orderPopBean3 = new OrderPopBean();
        orderPopBean3.setName("已取消");
        orderPopBean3.setId(4);
        listPop.add(orderPopBean3);
        OrderPopBean orderPopBean4 = new OrderPopBean();
        orderPopBean4.setName("已删除");
        orderPopBean4.setId(12);
        listPop.add(orderPopBean4);
        OrderPopBean orderPopBean5 = new OrderPopBean();
        orderPopBean5.setName("申请取消");
        orderPopBean5.setId(3);
        listPop.add(orderPopBean5);
        OrderPopBean orderPopBean6 = new OrderPopBean();
        orderPopBean6.setName("已收货");
        orderPopBean6.setId(7);
        listPop.add(orderPopBean6);
        OrderPopBean orderPopBean7 = new OrderPopBean();
        orderPopBean7.setName("已关闭");
        orderPopBean7.setId(11);
        listPop.add(orderPopBean7);
        OrderPopBean orderPopBean8 = new OrderPopBean();
        orderPopBean8.setName("配送中");
        orderPopBean8.setId(6);
        listPop.add(orderPopBean8);
        OrderPopBean orderPopBean9 = new OrderPopBean();
        orderPopBean9.setName("已出库");
        orderPopBean9.setId(5);
        listPop.add(orderPopBean9);
    }

    /**
     * The parameters shadow the fields of the same name; the callbacks compare the captured page
     * against the field to detect later changes.
     */
    private void getOrderItems(final int pageNo, final int orderStatus) {
        showLoadView();
        BaseSubscriber<OrderBean> baseSubscriber = new BaseSubscriber<OrderBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                // Undo a failed load-more so the next attempt asks for the same page. Example: the
                // field was raised to 3, page 3 fails, so it drops back to 2. It is skipped if the
                // field has since moved, for example reset to 1 by a filter change.
                if (pageNo > 1 && OrderActivity.this.pageNo == pageNo) {
                    OrderActivity.this.pageNo--;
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
                    // Page 1 replaces the rows, later pages append.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    // Shows the server's total count, not the number of rows loaded.
                    txtSum.setText("" + data.getSumOrderCnt());
                    list.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    // The empty view shows only when no rows are held after this response.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

                }
            }
        };
        // Sends account, date bounds (empty for none), page size, page number, an empty string and
        // the status. The result passes through HttpResultFunc before it reaches the subscriber.
        Observable<OrderBean> observable = HttpRetrofit.getInstance()
                .getServiceApi()
                .getOrderItems(sysAccount, startDt, endDt, pageSize, pageNo, "", orderStatus)
                .map(new HttpRetrofit.HttpResultFunc<OrderBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


}
