/*
 * Shows a paged list of unsettled income or expense records, chosen by the "type" intent extra,
 * with a running total, category tabs and an optional start/end date filter. Each change of tab,
 * date, pull-to-refresh or first load resets the page to 1, clears the shared list and calls
 * getOrderList. Load-more instead raises pageNum and appends. getOrderList sends the current
 * filters to the unsettled-list service and adds each result page to the list that the adapter
 * shows. The fields ordType, incomeOutType, startDt, endDt and pageNum hold the filter state that
 * every request reads.
 */
package cn.cd100.fzys.fun.main;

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

public class CollectActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.txt_sale)
    TextView txtSale;
    @BindView(R.id.img_sale)
    ImageView imgSale;
    @BindView(R.id.txt_tixian)
    TextView txtTixian;
    @BindView(R.id.img_tixian)
    ImageView imgTixian;
    @BindView(R.id.rcyColletManger)
    RecyclerView rcyColletManger;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.layStartDate)
    LinearLayout layStartDate;
    @BindView(R.id.layEndDate)
    LinearLayout layEndDate;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_startDate)
    TextView txtStartDate;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_endDate)
    TextView txtEndDate;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.txt_sum)
    TextView txtSum;


    @BindView(R.id.txt_prepaid)
    TextView txtPrepaid;
    @BindView(R.id.img_prepaid)
    ImageView imgPrepaid;
    @BindView(R.id.txt_merchants)
    TextView txtMerchants;
    @BindView(R.id.img_merchants)
    ImageView imgMerchants;
    @BindView(R.id.laySr)
    LinearLayout laySr;
    @BindView(R.id.layZc)
    LinearLayout layZc;
    @BindView(R.id.txt_ddtk)
    TextView txtDdtk;
    @BindView(R.id.img_ddtk)
    ImageView imgDdtk;
    @BindView(R.id.txt_Shtx)
    TextView txtShtx;
    @BindView(R.id.img_Shtx)
    ImageView imgShtx;

    /**
     * Only defers to the base class; the layout comes from getContentView and the views are bound
     * in init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_collect;
    }

    /**
     * Adapter over the list below; it is given incomeOutType once in init, so that value is fixed
     * for the life of the screen.
     */
    private CollectAdapter adapter;
    /**
     * Copied from the "type" intent extra; only 2 and 3 set up a mode, and any other value leaves
     * ordType and incomeOutType at 0 and both tab rows visible.
     */
    private int type = 0;
    /**
     * Shared by the adapter and the request callback; pages are appended here, so every fresh
     * query must clear it first.
     */
    private List<SaleBean.ListBean> list = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page index; load-more raises it before the request and a failed load-more lowers
     * it again.
     */
    private int pageNum = 1;
    private int ordType = 0;
    private int incomeOutType = 0;
    /**
     * Stays null when UserUtil returns no user, and is then sent as null.
     */
    private String sysAccount;

    /**
     * Binds the views, applies the mode from the intent, wires the list and the refresh listeners,
     * then starts the first request.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        switch (type) {

            // Income mode: hides the expense tab row and preselects the sale tab, so ordType 1
            // matches the tab that is lit.
            case 2:
                titleText.setText("未结算收入汇总");
                incomeOutType = 1;
                layZc.setVisibility(View.GONE);
                setSelectde(txtSale, imgSale);
                ordType = 1;
                break;
            // Expense mode: hides the income tab row and preselects the withdrawal tab with
            // ordType 5.
            case 3:
                titleText.setText("未结算支出汇总");
                incomeOutType = 2;
                laySr.setVisibility(View.GONE);
                setSelectde(txtTixian, imgTixian);
                ordType = 5;
                break;


        }

        tvRight.setText("筛选");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyColletManger.setLayoutManager(manager);
        adapter = new CollectAdapter(this, list, incomeOutType);
        rcyColletManger.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // startDt and endDt have not been set yet, so this first request sends null for both
        // dates.
        getOrderList(sysAccount, pageSize, pageNum, ordType, incomeOutType, startDt, endDt);

        // Pull-to-refresh keeps the current tab and dates but restarts at page 1 and turns
        // load-more back on, since an earlier short page may have turned it off.
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getOrderList(sysAccount, pageSize, pageNum, ordType, incomeOutType, startDt, endDt);
            }
        });

        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A page shorter than pageSize means no more data, e.g. pageNum 2, pageSize 10, 17
                // items gives 20 > 17, so load-more stops; with 20 items page 3 is requested.
                if (pageNum * pageSize > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);

                } else {
                    pageNum++;
                    getOrderList(sysAccount, pageSize, pageNum, ordType, incomeOutType, startDt, endDt);
                }
            }
        });


    }


    /**
     * Dispatches clicks by view id: back closes the screen, the two date rows open the picker, and
     * each tab selects itself and reloads with its own ordType.
     */
    @OnClick({2131689842, 2131689854, 2131689969, 2131689971, 2131689973, 2131689976, 2131689978, 2131689980,
            2131689961, 2131689965})
    public void ViewClick(View view) {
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


            case R.id.txt_sale:
                unSelectde();
                setSelectde(txtSale, imgSale);
                getData(1);
                break;
            case R.id.txt_prepaid:
                unSelectde();
                setSelectde(txtPrepaid, imgPrepaid);
                getData(3);
                break;
            case R.id.txt_merchants:
                unSelectde();
                setSelectde(txtMerchants, imgMerchants);
                getData(4);
                break;
            case R.id.txt_tixian:
                unSelectde();
                setSelectde(txtTixian, imgTixian);
                getData(5);
                break;
            case R.id.txt_Shtx:
                unSelectde();
                setSelectde(txtShtx, imgShtx);
                getData(6);
                break;
            case R.id.txt_ddtk:
                unSelectde();
                setSelectde(txtDdtk, imgDdtk);
                getData(2);
                break;
        }
    }

    /**
     * Resets every tab to its unselected look (not selected, indicator hidden, gray text) so that
     * setSelectde can then light exactly one.
     */
    private void unSelectde() {
        txtSale.setSelected(false);
        txtPrepaid.setSelected(false) ;
        txtMerchants.setSelected(false);
        txtTixian.setSelected(false);
        txtShtx.setSelected(false);
        txtDdtk.setSelected(false);

        if (imgSale.getVisibility() == View.VISIBLE) {
            imgSale.setVisibility(View.GONE);
        }
        if (imgTixian.getVisibility() == View.VISIBLE) {
            imgTixian.setVisibility(View.GONE);
        }
        if (imgMerchants.getVisibility() == View.VISIBLE) {
            imgMerchants.setVisibility(View.GONE);
        }
        if (imgPrepaid.getVisibility() == View.VISIBLE) {
            imgPrepaid.setVisibility(View.GONE);
        }
        if (imgDdtk.getVisibility() == View.VISIBLE) {
            imgDdtk.setVisibility(View.GONE);
        }
        if (imgShtx.getVisibility() == View.VISIBLE) {
            imgShtx.setVisibility(View.GONE);
        }

        txtSale.setTextColor(getResources().getColor(R.color.textGray1));
        txtPrepaid.setTextColor(getResources().getColor(R.color.textGray1));
        txtTixian.setTextColor(getResources().getColor(R.color.textGray1));
        txtMerchants.setTextColor(getResources().getColor(R.color.textGray1));
        txtDdtk.setTextColor(getResources().getColor(R.color.textGray1));
        txtShtx.setTextColor(getResources().getColor(R.color.textGray1));

    }


    /**
     * Marks one tab as current with the highlight color, the selected state and a visible
     * indicator image.
     */
    private void setSelectde(TextView textView, ImageView imageView) {
        textView.setTextColor(getResources().getColor(R.color.color_c3));
        textView.setSelected(true);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Switching tab clears both date filters back to "全部" and empty strings, then reloads page 1
     * with the new ordType.
     */
    private void getData(int ordType) {
        this.ordType = ordType;
        txtEnd.setText("全部");
        txtStart.setText("全部");
        pageNum = 1;
        smResh.setEnableLoadmore(true);
        startDt = "";
        endDt = "";
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        getOrderList(sysAccount, pageSize, pageNum, ordType, incomeOutType, startDt, endDt);
    }

    /**
     * Rebuilt on each date-row tap so its handler captures whether the start or the end date is
     * being picked.
     */
    private CustomDatePicker customDatePicker;
    private String endDt;
    private String startDt;

    // type 1 picks the start date, any other value picks the end date
    private void initDatePicker(final int type) {
        // The picker is bounded from 1900-01-01 00:00 to the current minute in this same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {

                // The picker returns "yyyy-MM-dd HH:mm"; only the part before the space is used as
                // the date.
                String s = time.split(" ")[0].split("-")[1];
                String s1 = time.split(" ")[0].split("-")[2];
                String date = time.split(" ")[0];
                // The chosen date is written to its label first, because the label text is what
                // the other branch and later picks read as that bound.
                if (type == 1) {
                    txtStart.setText(date);
                    // The query runs when there is no end bound or TimeUtil.compareTime(start,
                    // end) returns false; the end bound comes from the end label, with "全部" mapped
                    // to an empty string.
                    if ("全部".equals(txtEnd.getText().toString()) || !TimeUtil.compareTime(date, txtEnd.getText().toString())) {

                        if ("全部".equals(txtEnd.getText().toString())) {
                            endDt = "";
                        } else {
                            endDt = txtEnd.getText().toString();
                        }
                        pageNum = 1;
                        smResh.setEnableLoadmore(true);
                        startDt = txtStart.getText().toString();
                        if (list != null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        getOrderList(sysAccount, pageSize, pageNum, ordType, incomeOutType, startDt, endDt);

                    } else {
                        // A rejected start date is reset to "全部" and cleared, the current list is
                        // left as it is, and no request is made.
                        ToastUtils.showToast("开始时间大于结束时间");
                        txtStart.setText("全部");
                        startDt = "";
                    }





                } else {
                    txtEnd.setText(time.split(" ")[0]);
                    // Mirrors the start branch with the arguments in the same order, start label
                    // first and the new end date second.
                    if ("全部".equals(txtStart.getText().toString()) || !TimeUtil.compareTime(txtStart.getText().toString(), date)) {

                        if ("全部".equals(txtStart.getText().toString())) {
                            startDt = "";
                        } else {
                            startDt = txtStart.getText().toString();

                        }

                        pageNum = 1;
                        smResh.setEnableLoadmore(true);
                        endDt = txtEnd.getText().toString();
                        if (list != null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        getOrderList(sysAccount, pageSize, pageNum, ordType, incomeOutType, startDt, endDt);

                    } else {
                        ToastUtils.showToast("开始时间大于结束时间");
                        txtEnd.setText("全部");
                        endDt = "";
                    }



                }

            }
        }, "1900-01-01 00:00", now);
        // Hides the time part so only the date is picked; looping lets the wheels wrap around.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);
    }

    /**
     * Builds the picker for the given bound and opens it on that label's date, or on the current
     * time while the label still reads "全部".
     */
    private void selectTime(TextView textView, int type) {
        initDatePicker(type);

        if ("全部".equals(textView.getText().toString())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String now = sdf.format(new Date());
            customDatePicker.show(now);
        } else {
            customDatePicker.show(textView.getText().toString());
        }
    }


    /**
     * The parameters shadow the fields of the same name, so the callbacks reach the live page
     * counter through CollectActivity.this.
     */
    private void getOrderList(String sysAccount, int pageSize, int pageNum, int ordType, int incomeOutType, String startDt, String endDt) {
        showLoadView();
        // Records which page this request asked for, so a late failure can be matched to the
        // current page.
        final int requestPage = pageNum;
        BaseSubscriber<SaleBean> baseSubscriber = new BaseSubscriber<SaleBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                // Undoes the load-more increment only if no newer request has moved pageNum on;
                // e.g. page 3 fails, pageNum goes back to 2 and the next load-more asks for page 3
                // again.
                if (requestPage > 1 && CollectActivity.this.pageNum == requestPage) {
                    CollectActivity.this.pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(SaleBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                // Appends without clearing, relying on callers to clear the list before page 1;
                // the empty view follows the whole list, not just this page.
                if (data != null) {
                    list.addAll(data.getList());

                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

                    adapter.notifyDataSetChanged();
                    // The total shown is the one sent with the latest page, replacing any earlier
                    // value.
                    txtSum.setText(data.getAmountTotal() + "");

                }
            }
        };
        // Every filter goes to getUnSettledList, and HttpResultFunc maps the raw response to
        // SaleBean before the subscriber's success or error callback runs.
        Observable<SaleBean> observable = HttpRetrofit.getInstance().getServiceApi().
                getUnSettledList(sysAccount, pageSize, pageNum, ordType, incomeOutType, startDt, endDt).
                map(new HttpRetrofit.HttpResultFunc<SaleBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);


    }


}
