/*
 * Shows a paged, sortable list of members for the logged-in user's account, filtered by an
 * optional start and end date. init sets both dates to today, wires pull-to-refresh and load-more,
 * and requests page 1. Every change of date, sort header or refresh clears the shared list, resets
 * pageNum to 1 and calls getOutList, which appends the server's page to the same list the adapter
 * displays. The sort column lives in sortType and its direction in sortMode, while tBalance,
 * tConsumption and tTime count taps on each header. An empty startDt or endDt sends no bound for
 * that side.
 */
package cn.cd100.fzys.fun.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import cn.cd100.fzys.fun.main.adapter.MyMemberAdapter;
import cn.cd100.fzys.fun.main.bean.MemberBean;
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
 * 我的会员
 */
public class MyMemberActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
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
    @BindView(R.id.txtNum)
    TextView txtNum;
    @BindView(R.id.txtBalance)
    TextView txtBalance;
    @BindView(R.id.txtConsumption)
    TextView txtConsumption;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.rcyMem)
    RecyclerView rcyMem;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;

    /**
     * Built over the same list instance held in list, so list must be changed in place rather than
     * replaced.
     */
    private MyMemberAdapter adapter;
    private User user;
    /**
     * Stays null when UserUtil returns no user, and is then sent as null in every request.
     */
    private String sysAccount;
    /**
     * Set by ViewClick to 1 for the time header, 2 for consumption and 3 for balance.
     */
    private int sortType = 1;
    /**
     * Copied from the selected header's tap counter, so it is 1 or 2. The default of 2 matches the
     * starting value of tTime.
     */
    private int sortMode = 2;
    /**
     * Tap counters for the three headers: 0 means not selected; once tapped, a counter alternates
     * between 1 and 2.
     */
    private int tBalance = 0;
    private int tConsumption = 0;
    private int tTime = 2;
    /**
     * Either a yyyy-MM-dd date or an empty string meaning no bound.
     */
    private String startDt;
    private String endDt;
    private int pageSize = 10;
    /**
     * Page numbers start at 1. totalCnt is taken from the latest response and drives the load-more
     * check.
     */
    private int pageNum = 1;
    private int totalCnt = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_my_member;
    }

    /**
     * Rows accumulated across pages; onSuccessMessage appends to it and every reset clears it.
     */
    private List<MemberBean.ListBean> list = new ArrayList<>();

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("我的会员");
        ivRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.store_icon_search));
        ivRight.setVisibility(View.VISIBLE);
        // Both bounds default to today's date, so the first request covers a single day.
        startDt = TimeUtil.getCurrentDays();
        endDt = TimeUtil.getCurrentDays();
        txtStart.setText(startDt);
        txtEnd.setText(endDt);
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh turns load-more back on, since the load-more listener disables it
                // after the last page.
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    // Cleared before refetching because onSuccessMessage appends rather than
                    // replaces.
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getOutList();
            }
        });

        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Stops once the pages already fetched cover totalCnt. With pageSize 10 and
                // totalCnt 25, it loads page 2 at 10, page 3 at 20, then stops at 30 > 25.
                if (pageNum * pageSize > totalCnt) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNum = pageNum + 1;
                    getOutList();
                }
            }
        });
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyMem.setLayoutManager(linearLayoutManager);
        // The adapter shares list, so later notifyDataSetChanged calls are enough to show new
        // rows.
        adapter = new MyMemberAdapter(this, list);
        rcyMem.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The first request uses today's dates and the default sort, time with mode 2.
        getOutList();
    }

    /**
     * Every tappable header and control is routed here and dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.title_text, R.id.iv_right, R.id.layStartDate, R.id.layEndDate, R.id.txtBalance, R.id.txtConsumption, R.id.txtTime})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            // The title and the search icon both open the same search screen.
            case R.id.title_text://搜索
                toActivity(SearchMyMemActivity.class);
                break;
            case R.id.iv_right://搜索
                toActivity(SearchMyMemActivity.class);
                break;
            case R.id.layStartDate://开始时间
                selectTime(txtStart, 1);
                break;
            case R.id.layEndDate://结束时间
                selectTime(txtEnd, 2);

                break;
            // Each tap clears the other two counters and advances this one, wrapping 3 to 1. From
            // 0, taps give 1, 2, 1, 2… with the orange2 icon for 1 and orange1 for 2. The counter
            // becomes sortMode.
            case R.id.txtBalance://余额排序
                // Resets all three header icons first, so only the tapped header keeps a direction
                // arrow.
                UnSelectde();
                tConsumption = 0;
                tTime = 0;
                tBalance++;
                sortType = 3;
                if (tBalance == 3) {
                    tBalance = 1;
                }
                Drawable drawable = null;
                if (tBalance == 1) {
                    drawable = getResources().getDrawable(R.drawable.arrow_screen_orange2);

                } else if (tBalance == 2) {
                    drawable = getResources().getDrawable(R.drawable.arrow_screen_orange1);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtBalance.setCompoundDrawables(null, null, drawable, null);
                sortMode = tBalance;
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getOutList();
                break;
            // Same cycle as the balance header, with sortType 2.
            case R.id.txtConsumption://消费排行
                UnSelectde();
                sortType = 2;
                tBalance = 0;
                tTime = 0;
                tConsumption++;
                if (tConsumption == 3) {
                    tConsumption = 1;
                }
                Drawable drawable1 = null;
                if (tConsumption == 1) {
                    drawable1 = getResources().getDrawable(R.drawable.arrow_screen_orange2);

                } else if (tConsumption == 2) {
                    drawable1 = getResources().getDrawable(R.drawable.arrow_screen_orange1);
                }
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                txtConsumption.setCompoundDrawables(null, null, drawable1, null);
                sortMode = tConsumption;
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getOutList();
                break;
            // tTime starts at 2, so the first tap goes to 3 and wraps to 1, flipping the default
            // direction.
            case R.id.txtTime://时间排序
                UnSelectde();
                sortType = 1;
                tBalance = 0;
                tConsumption = 0;
                tTime++;
                if (tTime == 3) {
                    tTime = 1;
                }
                Drawable drawable2 = null;
                if (tTime == 1) {
                    drawable2 = getResources().getDrawable(R.drawable.arrow_screen_orange2);

                } else if (tTime == 2) {
                    drawable2 = getResources().getDrawable(R.drawable.arrow_screen_orange1);
                }
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                txtTime.setCompoundDrawables(null, null, drawable2, null);
                sortMode = tTime;
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getOutList();
                break;
        }
    }

    /**
     * Gives all three sort headers the neutral arrow icon.
     */
    private void UnSelectde() {
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_orange_0);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //需要调用setCompoundDrawables为其设置图标  xy坐标偏移量刚才设置
        txtBalance.setCompoundDrawables(null, null, drawable, null);
        txtConsumption.setCompoundDrawables(null, null, drawable, null);
        txtTime.setCompoundDrawables(null, null, drawable, null);

    }

    /**
     * A new picker is built on each call so the handler captures type, 1 for start and 2 for end.
     * A label showing 全部 has no date to preselect, so the current time is used instead.
     */
    private void selectTime(TextView textView, final int type) {
        initDatePicker(type);
        if ("全部".equals(textView.getText().toString())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String now = sdf.format(new Date());
            customDatePicker.show(now);
        } else {
            customDatePicker.show(textView.getText().toString());
        }
    }

    private CustomDatePicker customDatePicker;

    /**
     * Dates can be picked from 1900-01-01 up to the current minute. Only the date part is used.
     */
    private void initDatePicker(final int type) {
        //获取当前时间作为最大时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        //年-月-日 时:分
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {//回掉接口，获得选中的时间
                String s = time.split(" ")[0].split("-")[1];
                String s1 = time.split(" ")[0].split("-")[2];
                String date = time.split(" ")[0];
                // The picker's all-zero value clears both bounds: both labels show 全部 and both
                // dates become empty.
                if ("0000-00-00 00:00".equals(time)) {
                    txtStart.setText("全部");
                    txtEnd.setText("全部");
                    startDt = "";
                    endDt = "";
                } else if (type == 1) {
                    txtStart.setText(date);
                    startDt = date;
                    if (!"全部".equals(txtEnd.getText().toString())) {

                        if (TimeUtil.compareTime(date, txtEnd.getText().toString())) {

                            ToastUtils.showToast("开始时间大于结束时间");
                            txtStart.setText("全部");
                            startDt = "";
                            return;
                        }
                    }
                    // An end label of 全部 means no upper bound, so endDt is sent empty.
                    if ("全部".equals(txtEnd.getText().toString())) {
                        endDt = "";
                    } else {
                        endDt = txtEnd.getText().toString();
                    }
                    startDt = txtStart.getText().toString();
                } else {
                    // Mirror of the start branch: the new end date is checked against the start
                    // label, which is left unchanged.
                    txtEnd.setText(time.split(" ")[0]);
                    endDt = time.split(" ")[0];
                    if (!"全部".equals(txtStart.getText().toString())) {

                        if (TimeUtil.compareTime(txtStart.getText().toString(), date)) {
                            ToastUtils.showToast("开始时间大于结束时间");
                            txtEnd.setText("全部");
                            endDt = "";
                            return;
                        }
                    }
                    if ("全部".equals(txtStart.getText().toString())) {
                        startDt = "";
                    } else {
                        startDt = txtStart.getText().toString();
                    }
                    endDt = txtEnd.getText().toString();
                }
                // Any accepted date change restarts from page 1 with an empty list.
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getOutList();
            }
        }, "1900-01-01 00:00", now);
        // 不显示时和分
        customDatePicker.showSpecificTime(false);
        // 允许循环滚动
        customDatePicker.setIsLoop(true);

    }

    /**
     * Shows the loading view and requests one page using the current account, dates, page and sort
     * state. On success it appends rows, updates the total and toggles the empty layout. On error
     * it only hides the indicators and shows the message.
     */
    private void getOutList() {
        showLoadView();

        BaseSubscriber<MemberBean> subscriber = new BaseSubscriber<MemberBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(MemberBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // Kept for the load-more check. txtNum shows the server total, not the number
                    // of rows loaded.
                    totalCnt = data.getTotalCnt();
                    txtNum.setText("" + totalCnt);
                    list.addAll(data.getList());
                    // The empty layout shows only when nothing has been accumulated across all
                    // pages.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        };

        // The response passes through HttpRetrofit.HttpResultFunc before reaching the subscriber
        // as a MemberBean.
        Observable<MemberBean> observable = HttpRetrofit.getInstance().getServiceApi().getCustList(sysAccount, "", startDt, endDt, pageSize, pageNum, sortType, sortMode).map(new HttpRetrofit.HttpResultFunc<MemberBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
