/*
 * Home page fragment: it binds its layout, reads the stored User, and fills a dashboard of order
 * totals, account name, logo and a scrolling line of work-list entries from getHomePageInfo. init
 * calls getData(1), which shows a loading view, and repeats that on pull-to-refresh; onResume and
 * onPause call getData(2), which fetches without it. A successful response replaces pageInfo,
 * which setAddData writes into the text views and event feeds to the marquee, and a logo the
 * stored User lacks is saved into it. Taps on the tiles reach ViewClick, which picks the next
 * screen by view id.
 */
package cn.cd100.fzys.fun.main.fagrament;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseFragment;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.HomePageInfo;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.AccountActivity;
import cn.cd100.fzys.fun.main.DetailActivity;
import cn.cd100.fzys.fun.main.MemberRecharge_Act;
import cn.cd100.fzys.fun.main.SaleActivity;
import cn.cd100.fzys.fun.main.VerificationActivity;
import cn.cd100.fzys.fun.main.commanage.CommodityManagementActivity;
import cn.cd100.fzys.fun.main.counter.CounterListActivity;
import cn.cd100.fzys.fun.main.mall.MallManagementActivity;
import cn.cd100.fzys.fun.main.order.OrderActivity;
import cn.cd100.fzys.fun.main.reservation.BookingActivity;
import cn.cd100.fzys.fun.main.reservation.BookingManagement_Act;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 首页模块
 */

public class MainFra extends BaseFragment implements View.OnClickListener {

    private Activity act;
    /**
     * Read once in init; when no user is stored it stays null, sysAccount stays empty and layTx
     * stays visible.
     */
    private User user;
    /**
     * Account key sent with every home-page request; it starts empty so a request still goes out
     * when no user is stored.
     */
    private String sysAccount = "";

    @BindView(R.id.txt_total_Amount)
    TextView txtTotalAmount;
    @BindView(R.id.txt_total_Cnt)
    TextView txtTotalCnt;
    @BindView(R.id.txt_today_Amount)
    TextView txtTodayAmount;
    @BindView(R.id.txt_today_Cnt)
    TextView txtTodayCnt;
    @BindView(R.id.layTx)
    LinearLayout layTx;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.marqueeview)
    MarqueeView marqueeview;
    @BindView(R.id.txt_sys_Name)
    TextView txtSysName;
    @BindView(R.id.img_sys_url)
    EaseImageView imgSysUrl;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.layXs)
    LinearLayout layXs;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.txt_today_cust_Cnt)
    TextView txtTodayCustCnt;
    @BindView(R.id.txt_Work_cnt)
    TextView txtWorkCnt;
    /**
     * Starts as an empty HomePageInfo and is replaced as a whole on each successful load.
     */
    private HomePageInfo pageInfo = new HomePageInfo();
    /**
     * Set by ButterKnife.bind in init and released in onDestroyView; the bound view fields are
     * only usable between those two points.
     */
    Unbinder unbinder;
    private static MainFra mainFra;

    @Override
    public int getContentView() {
        return R.layout.main_fragrament;
    }

    @Override
    public void init(View contentView) {
        // Binding must come first, since layTx and smResh used below are fields filled by this
        // call.
        unbinder = ButterKnife.bind(this, contentView);
        act = getActivity();
        user = UserUtil.getUser(getActivity());
        if (user != null) {
            sysAccount = user.getSysAccount();
            if (user.getAllInPayFlag() == 0) {//是否支持通联
                //不支持 隐藏通联整个页面
                layTx.setVisibility(View.GONE);
            }
        }
        // 1 is the only mode that shows the blocking loading view; the lifecycle refreshes pass 2
        // instead.
        getData(1);

        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched back on with each pull, while the page itself is fetched
                // again in full through getData(1).
                smResh.setEnableLoadmore(true);
                getData(1);
            }
        });

    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every @BindView field is null and the click listeners are detached.
        unbinder.unbind();
    }

    /**
     * The binding class routes each listed id here; an id in this list with no case below does
     * nothing, and a case whose id is missing from the list is never reached.
     */
    @OnClick({R.id.layTx, R.id.layXs, R.id.layCnt, R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layTx://秀兑提现
                toActivity(AccountActivity.class);
                break;
            case R.id.layXs://销售
                startActivity(new Intent(getActivity(), SaleActivity.class).putExtra("type", 0));
                break;
            case R.id.layCnt://累计业绩
                // OrderActivity is opened from two tiles, with type 1 from layCnt and type 0 from
                // r5, so the extra is all that tells the two entries apart.
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("type", 1));
                break;
            case R.id.r1://预约管理
                toActivity(BookingManagement_Act.class);
                break;
            case R.id.r2://核销
                toActivity(VerificationActivity.class);
                break;
            case R.id.r3://会员充值
                toActivity(MemberRecharge_Act.class);
                break;
            case R.id.r4://收银台
                toActivity(CounterListActivity.class);
                break;
            case R.id.r5://订单管理
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("type", 0));
                break;
            case R.id.r6://属下店铺
                startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("type", 3));
                break;
            case R.id.r7://促销管理
                toActivity(MallManagementActivity.class);
                break;
            case R.id.r8://商品管理
                toActivity(CommodityManagementActivity.class);
                break;
        }
    }

    /**
     * Fetches the home page for sysAccount and applies it on success. i only decides whether the
     * loading view is shown. Both the error and success paths hide it and end the pull-to-refresh
     * animation.
     */
    private void getData(final int i) {
        if (i == 1) {
            showLoadView();
        }

        // Both callbacks clear the loading and refresh indicators before anything else, so neither
        // stays on screen whatever the outcome.
        BaseSubscriber<HomePageInfo> subscriber = new BaseSubscriber<HomePageInfo>(this) {

            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(HomePageInfo data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // Serializing the response to JSON and parsing it back gives a new
                    // HomePageInfo object rather than holding the instance the request delivered.
                    pageInfo = GsonHelper.getGson().fromJson(GsonUtils.toJson(data), HomePageInfo.class);
                    setAddData(pageInfo);
                    event(pageInfo);
                    // The logo is copied into the stored user only when the user has no picture
                    // yet, so an existing picture is never overwritten. Posting the integer 1 on
                    // the default EventBus tells its subscribers about the change.
                    if (user != null && TextUtils.isEmpty(user.getPic()) && !TextUtils.isEmpty(pageInfo.getSysAccountLogo())) {
                        user.setPic(pageInfo.getSysAccountLogo());
                        UserUtil.putUser(getActivity(), user);
                        EventBus.getDefault().post(1);
                    }
                }
            }
        };

        // HttpResultFunc maps each emitted result to HomePageInfo before toSubscriber delivers it
        // to the subscriber above.
        Observable<HomePageInfo> observable = HttpRetrofit.getInstance().getServiceApi().getHomePageInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<HomePageInfo>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * Builds one marquee line per work-list entry from getOrderInfo, in list order, so marquee
     * position n matches getWorkList().get(n). A tap opens BookingActivity with that entry's
     * work-order id under the key ID. A null info gives an empty marquee.
     */
    private void event(final HomePageInfo info) {
        ArrayList<String> list = new ArrayList<>();
        if (info != null) {
            for (int i = 0; i < info.getWorkList().size(); i++) {
                list.add(info.getWorkList().get(i).getOrderInfo());
            }
        }
        marqueeview.startWithList(list);
        marqueeview.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                startActivity(new Intent(getActivity(), BookingActivity.class).putExtra("ID", info.getWorkList().get(position).getWorkOrderId()));
            }
        });
    }

    /**
     * A null info leaves every view as it was, and an empty logo skips the image load, so the
     * current image stays.
     */
    private void setAddData(HomePageInfo info) {
        if (info != null) {
            txtSysName.setText(info.getSysAccountName());
            if (!TextUtils.isEmpty(info.getSysAccountLogo()))
                GlideUtils.load(getContext(), info.getSysAccountLogo(), imgSysUrl);
            txtTotalAmount.setText(info.getTotalOrdAmount());
            // txtTotalCnt is filled from getWithDrawAmount, turned into text by concatenating it
            // with an empty string.
            txtTotalCnt.setText(info.getWithDrawAmount() + "");
            txtTodayAmount.setText(info.getTodayOrdAmount());
            txtTodayCustCnt.setText(info.getTotalCustCnt());
            txtTodayCnt.setText(info.getTodayOrdCnt());
            // The badge shows only for a positive count: 3 shows "3", while 0 hides it with GONE
            // so it takes no layout space.
            if (info.getWorkListTodayCnt() > 0) {
                txtWorkCnt.setVisibility(View.VISIBLE);
                // The count is turned into a string first, because setText with a bare int would
                // treat it as a string resource id.
                txtWorkCnt.setText(info.getWorkListTodayCnt() + "");
            } else {
                txtWorkCnt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing 2 fetches again every time the fragment resumes, without the blocking loading
        // view.
        getData(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        getData(2);
    }
}
