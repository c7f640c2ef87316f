/*
 * Shows the logged-in account's income or expense records as a paged list, along with a total,
 * filtered by sub-category and an optional date range. init reads the launch type, selects a tab
 * and sub-category, and sends the first request. Refresh, load-more, tab clicks and date picks
 * each change the shared fields mType, ordType, pageNum, startDt, endDt and list, then call
 * getIncomeList or getOutList. Both request methods append results to the same list the adapter
 * holds, and update the total and the empty view.
 */
package cn.cd100.fzys.fun.main;

import android.os.Build;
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
import cn.cd100.fzys.fun.main.adapter.DetailAdapter;
import cn.cd100.fzys.fun.main.bean.DetailBean;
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

/***
 * 收支明细
 * */
public class DetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_sale)
    TextView txtSale;
    @BindView(R.id.txt_prepaid)
    TextView txtPrepaid;
    @BindView(R.id.txt_credits)
    TextView txtCredits;
    @BindView(R.id.txt_merchants)
    TextView txtMerchants;
    @BindView(R.id.txt_sum)
    TextView txtSum;
    @BindView(R.id.txt_income)
    TextView txtIncome;
    @BindView(R.id.txt_expend)
    TextView txtExpend;
    @BindView(R.id.txt_startDate)
    TextView txtStartDate;
    @BindView(R.id.txt_endDate)
    TextView txtEndDate;
    @BindView(R.id.rcyColletManger)
    RecyclerView rcyColletManger;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.img_sale)
    ImageView imgSale;
    @BindView(R.id.img_prepaid)
    ImageView imgPrepaid;
    @BindView(R.id.img_credits)
    ImageView imgCredits;
    @BindView(R.id.img_merchants)
    ImageView imgMerchants;
    @BindView(R.id.layStartDate)
    LinearLayout layStartDate;
    @BindView(R.id.layEndDate)
    LinearLayout layEndDate;


    /**
     * The adapter is built with this same list instance, so clearing or appending here followed by
     * notifyDataSetChanged is what updates the RecyclerView.
     */
    private List<DetailBean.ListBean> list = new ArrayList<DetailBean.ListBean>();
    /**
     * In the refresh, load-more and date handlers, 0 routes requests to getIncomeList and any
     * other value routes them to getOutList.
     */
    private int mType = 0;
    /**
     * An empty string means no bound, which the date labels show as "全部"; otherwise the value is a
     * yyyy-MM-dd date.
     */
    private String startDt = "";
    private String endDt = "";
    /**
     * pageNum is 1-based. Load-more increments it, a failed request rolls it back, and every new
     * filter resets it to 1.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private DetailAdapter adapter;
    /**
     * Sub-category code sent with each request. In the income tab, 1 is sales and 2 is prepaid; in
     * the expense tab, 1 is merchants and 2 is credits.
     */
    private int ordType = 1;
    /**
     * Stays null when UserUtil returns no user, and is then sent as null in every request.
     */
    private String sysAccount;

    /**
     * Rebuilt on every selectTime call, so its callback always carries the type of the label being
     * edited.
     */
    private CustomDatePicker customDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_detail;
    }

    @Override
    public void init() {
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//白色状态栏黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Launch type: 0 opens income, 1 opens expense, and 3 opens income limited to today. Any
        // other value selects no tab and sends no request.
        mType = getIntent().getIntExtra("type", 0);
        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // Used only by case 3, to fill both date bounds and both labels with today's date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        String now = sdf.format(new Date());

        switch (mType) {
            case 0://收入
                pitchSelectde(txtIncome, mType);
                setSelectde(txtSale, imgSale);
                ordType = 1;
                getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
            case 1://支出
                pitchSelectde(txtExpend, mType);
                setSelectde(txtCredits, imgCredits);
                ordType = 2;
                getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
            case 3:
                pitchSelectde(txtIncome, 0);
                // mType is reset to 0 so later refreshes and date picks keep using the income
                // endpoint.
                mType = 0;
                setSelectde(txtSale, imgSale);
                ordType = 1;
                startDt = now;
                endDt = now;
                txtEnd.setText(now);
                txtStart.setText(now);
                getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyColletManger.setLayoutManager(manager);
        // setType(-1, -1) is only a placeholder; each successful response calls setType again with
        // the real mType and ordType.
        adapter = new DetailAdapter(this, list);
        adapter.setType(-1, -1);
        rcyColletManger.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //下拉刷新
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more may have been disabled after the last page, so a refresh turns it back
                // on before restarting at page 1.
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                if (mType == 0) {
                    getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                } else {
                    getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                }
            }
        });
        //上拉加载
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A short page means there is no more data. For example, with pageSize 10 and
                // pageNum 2, a list of 15 gives 20 > 15, so load-more stops; a list of 20 fetches
                // page 3.
                if (pageNum * pageSize > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNum++;
                    if (mType == 0) {
                        getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                    } else {
                        getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                    }
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.txt_sale, R.id.txt_prepaid, R.id.txt_credits, R.id.txt_merchants, R.id
            .txt_income, R.id.txt_expend, R.id.layStartDate, R.id.layEndDate})
    public void ViewClick(View view) {
        // Each sub-category click clears the list, resets to page 1, re-enables load-more and
        // requests with the new ordType. Sale and prepaid always call the income endpoint;
        // merchants and credits always call the expense endpoint. Tab clicks also change mType and
        // which sub-category buttons are visible.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layStartDate:
                selectTime(txtStart, 1);
                break;
            case R.id.layEndDate:
                selectTime(txtEnd, 2);
                break;
            case R.id.txt_sale://销售记录
                unSelectde();
                ordType = 1;
                setSelectde(txtSale, imgSale);
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
            case R.id.txt_prepaid://预付款
                unSelectde();
                ordType = 2;
                setSelectde(txtPrepaid, imgPrepaid);
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
            case R.id.txt_merchants://商户支付
                unSelectde();
                setSelectde(txtMerchants, imgMerchants);
                ordType = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
            case R.id.txt_income://收入
                unSelectde();
                // pitchSelectde only styles the tab it is given, so the other tab is deselected
                // and greyed here by hand.
                txtExpend.setSelected(false);
                txtExpend.setTextColor(getResources().getColor(R.color.color_c3));

                // The income tab always falls back to the sales sub-category with ordType 1.
                setSelectde(txtSale, imgSale);
                pitchSelectde(txtIncome, 0);
                pageNum = 1;
                ordType = 1;
                mType = 0;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);

                break;
            case R.id.txt_expend://支出
                unSelectde();
                txtIncome.setSelected(false);
                txtIncome.setTextColor(getResources().getColor(R.color.color_c3));

                // The expense tab always falls back to the credits sub-category with ordType 2.
                setSelectde(txtCredits, imgCredits);
                pitchSelectde(txtExpend, 1);
                mType = 1;
                pageNum = 1;
                ordType = 2;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
            case R.id.txt_credits://信用卡还款
                unSelectde();
                setSelectde(txtCredits, imgCredits);
                ordType = 2;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                break;
        }
    }

    //选择状态
    private void pitchSelectde(TextView textView, int type) {
        // Highlights the given tab. For type 0 it shows the sale and prepaid buttons and hides the
        // merchants and credits buttons with their markers; type 1 does the reverse. Any other
        // type only changes the tab's style.
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setSelected(true);
        switch (type) {
            case 0://收入
                if (txtMerchants.getVisibility() == View.VISIBLE) {
                    txtMerchants.setVisibility(View.GONE);
                }
                if (txtCredits.getVisibility() == View.VISIBLE) {
                    txtCredits.setVisibility(View.GONE);
                }
                if (imgCredits.getVisibility() == View.VISIBLE) {
                    imgCredits.setVisibility(View.GONE);
                }
                if (imgMerchants.getVisibility() == View.VISIBLE) {
                    imgMerchants.setVisibility(View.GONE);
                }

                if (txtSale.getVisibility() == View.GONE) {
                    txtSale.setVisibility(View.VISIBLE);
                }
                if (txtPrepaid.getVisibility() == View.GONE) {
                    txtPrepaid.setVisibility(View.VISIBLE);
                }
                break;

            case 1://支出
                if (txtSale.getVisibility() == View.VISIBLE) {
                    txtSale.setVisibility(View.GONE);
                }
                if (txtPrepaid.getVisibility() == View.VISIBLE) {
                    txtPrepaid.setVisibility(View.GONE);
                }
                if (txtMerchants.getVisibility() == View.GONE) {
                    txtMerchants.setVisibility(View.VISIBLE);
                }
                if (txtCredits.getVisibility() == View.GONE) {
                    txtCredits.setVisibility(View.VISIBLE);
                }
                if (imgSale.getVisibility() == View.VISIBLE) {
                    imgSale.setVisibility(View.GONE);
                }
                if (imgPrepaid.getVisibility() == View.VISIBLE) {
                    imgPrepaid.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void unSelectde() {
        // Clears all four sub-category buttons and hides every marker image. Callers then call
        // setSelectde to mark exactly one.
        txtSale.setSelected(false);
        txtPrepaid.setSelected(false);
        txtCredits.setSelected(false);
        txtMerchants.setSelected(false);

        if (imgSale.getVisibility() == View.VISIBLE) {
            imgSale.setVisibility(View.GONE);
        }
        if (imgCredits.getVisibility() == View.VISIBLE) {
            imgCredits.setVisibility(View.GONE);
        }
        if (imgMerchants.getVisibility() == View.VISIBLE) {
            imgMerchants.setVisibility(View.GONE);
        }

        if (imgPrepaid.getVisibility() == View.VISIBLE) {
            imgPrepaid.setVisibility(View.GONE);
        }

        txtSale.setTextColor(getResources().getColor(R.color.textGray1));
        txtPrepaid.setTextColor(getResources().getColor(R.color.textGray1));
        txtCredits.setTextColor(getResources().getColor(R.color.textGray1));
        txtMerchants.setTextColor(getResources().getColor(R.color.textGray1));

    }

    private void setSelectde(TextView textView, ImageView imageView) {
        // Marks one sub-category: accent text colour, selected state and a visible marker image.
        textView.setTextColor(getResources().getColor(R.color.color_c4));
        textView.setSelected(true);
        imageView.setVisibility(View.VISIBLE);
    }

    private void initDatePicker(final int type) {
        // The picker accepts dates from 1900-01-01 up to the current minute. The callback receives
        // "yyyy-MM-dd HH:mm" and uses only the date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        String now = sdf.format(new Date());

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker
                .ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                String s = time.split(" ")[0].split("-")[1];
                String s1 = time.split(" ")[0].split("-")[2];
                String date = time.split(" ")[0];

                //选择全部
                if ("0000-00-00 00:00".equals(time)) {
                    txtStart.setText("全部");
                    txtEnd.setText("全部");
                    startDt = "";
                    endDt = "";
                } else if (type == 1) {  //开始时间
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

                    // The other bound is re-read from its label so both fields match what is on
                    // screen before the request.
                    if ("全部".equals(txtEnd.getText().toString())) {
                        endDt = "";
                    } else {
                        endDt = txtEnd.getText().toString();
                    }

                    startDt = txtStart.getText().toString();

                } else {//结束时间
                    txtEnd.setText(time.split(" ")[0]);
                    endDt = time.split(" ")[0];

                    // Same check as for the start date, with the new end date as the second
                    // argument. On rejection, only the end reverts to "全部".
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
                // Every accepted date choice restarts from page 1 on an empty list, using
                // whichever endpoint the current mType selects.
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                //获取数据
                if (mType == 0) {
                    getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                } else {
                    getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt);
                }
            }
        }, "1900-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行

        customDatePicker.showSpecificTime(false);

        customDatePicker.setIsLoop(true); // 设置是否循环滚动
    }

    private void selectTime(TextView textView, int type) {
        // The picker opens at the label's current date, or at the current time when the label
        // reads "全部".
        initDatePicker(type);
        if ("全部".equals(textView.getText().toString())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.CHINA);
            String now = sdf.format(new Date());
            customDatePicker.show(now);
        } else {
            customDatePicker.show(textView.getText().toString());
        }

    }


    /**
     * 获取收入列表
     */
    private void getIncomeList(String sysAccount, int pageSize, int pageNum, final int ordType,
                               String startDt, String
                                       endDt) {
        // The parameters shadow the fields, so the request uses the values passed in, while the
        // callbacks read and write the fields through DetailActivity.this or by plain reference.
        showLoadView();
        BaseSubscriber<DetailBean> baseSubscriber = new BaseSubscriber<DetailBean>(this) {

            @Override
            public void onErrorMessage(String message) {
                // Undoes a load-more increment so the next attempt asks for the same page. For
                // example, a failure on page 3 sets pageNum back to 2. Page 1 is never lowered.
                if (DetailActivity.this.pageNum > 1) {
                    DetailActivity.this.pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(DetailBean data) {
                hideLoadView();
                hideRefreshView(smResh);

                if (data != null) {
                    // The total is replaced by each response, while records are appended. This
                    // relies on callers clearing the list before any page-1 request.
                    txtSum.setText(data.getAmountTotal() + "");
                    list.addAll(data.getList());
                    // mType is read when the response arrives, while ordType is the value captured
                    // when the request was sent.
                    adapter.setType(mType, ordType);
                    adapter.notifyDataSetChanged();
                    // The empty view shows only when the combined list has no records after this
                    // page is added.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };

        // HttpResultFunc maps the raw service response to DetailBean before it reaches
        // baseSubscriber.
        Observable<DetailBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getIncomeList(sysAccount, pageSize, pageNum, ordType, startDt, endDt)
                .map(new HttpRetrofit.HttpResultFunc<DetailBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }


    /**
     * 获取支出列表
     */
    private void getOutList(String sysAccount, int pageSize, int pageNum, final int ordType, String
            startDt, String endDt) {
        // Same flow as getIncomeList, against the expense endpoint.
        showLoadView();
        BaseSubscriber<DetailBean> baseSubscriber = new BaseSubscriber<DetailBean>(this) {

            @Override
            public void onErrorMessage(String message) {
                // Rolls back a failed load-more page, as in getIncomeList, so the same page is
                // requested again.
                if (DetailActivity.this.pageNum > 1) {
                    DetailActivity.this.pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(DetailBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // Records are appended and the empty view is updated before notifying the
                    // adapter. The total is still replaced by this response.
                    list.addAll(data.getList());
                    adapter.setType(mType, ordType);
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    txtSum.setText(data.getAmountTotal() + "");
                }
            }
        };

        // Sends the same paging, sub-category and date arguments to the expense endpoint.
        Observable<DetailBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getOutList(sysAccount, pageSize, pageNum, ordType, startDt, endDt)
                .map(new HttpRetrofit.HttpResultFunc<DetailBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }


}
