/*
 * Drives the home screen: it fetches home-page figures for the stored account through Retrofit and
 * RxJava, shows them in the bound views, and saves work and message counts to shared preferences.
 * An eight-entry menu in a DotViewPager and five click areas open other screens, one of them a
 * ZXing scan. The sysAccount field, read from the stored User, is the key for both the home-page
 * request and the message-count request. init must bind views before any fetch, because both
 * callbacks write into bound views. Two back presses within two seconds send the task to the home
 * screen.
 */
package cn.cd100.fzys.fun.main.fra_act;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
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
import cn.cd100.fzys.fun.bean.HomePageInfo;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.DetailActivity;
import cn.cd100.fzys.fun.main.MemberRecharge_Act;
import cn.cd100.fzys.fun.main.MyMemberActivity;
import cn.cd100.fzys.fun.main.SaleActivity;
import cn.cd100.fzys.fun.main.VerificationNewActivity;
import cn.cd100.fzys.fun.main.adapter.RVAdapter;
import cn.cd100.fzys.fun.main.bean.MenuItemEntity;
import cn.cd100.fzys.fun.main.counter.CounterListActivity;
import cn.cd100.fzys.fun.main.message.HttpDataUtils;
import cn.cd100.fzys.fun.main.message.MessageActivity;
import cn.cd100.fzys.fun.main.message.bean.OnHttpCallBackResult;
import cn.cd100.fzys.fun.main.message.bean.ReadNumBean;
import cn.cd100.fzys.fun.main.order.OrderActivity;
import cn.cd100.fzys.fun.main.reservation.BookingManagement_Act;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.fun.main.view.DotViewPager;
import cn.cd100.fzys.fun.main.view.RecyclerViewHolder;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.NumUtils;
import cn.cd100.fzys.utils.SharedPrefUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MainNewAct extends BaseActivity {

    @BindView(R.id.txt_sys_Name)
    TextView txtSysName;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;

    @BindView(R.id.viewPager)
    DotViewPager mDotViewPager;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rlScan)
    RelativeLayout rlScan;
    @BindView(R.id.tvBlance)
    TextView tvBlance;
    @BindView(R.id.layBlance)
    LinearLayout layBlance;
    @BindView(R.id.tvTotalSaleFee)
    TextView tvTotalSaleFee;
    @BindView(R.id.laySale)
    LinearLayout laySale;
    @BindView(R.id.tvTodayOrderCnt)
    TextView tvTodayOrderCnt;
    @BindView(R.id.layOrderCnt)
    LinearLayout layOrderCnt;
    @BindView(R.id.tvTodayAddCnt)
    TextView tvTodayAddCnt;
    @BindView(R.id.layAddCnt)
    LinearLayout layAddCnt;

    /**
     * Account key sent with each home-page and message-count request; it stays empty when no User
     * is stored, and qryMessageCount reloads it from storage.
     */
    private String sysAccount = "";
    private User user;
    /**
     * Starts as an empty object rather than null, and is replaced by the parsed result of each
     * successful response.
     */
    private HomePageInfo pageInfo = new HomePageInfo();
    private Activity act;

    @Override
    public int getContentView() {
        return R.layout.main_fragramentnew;
    }

    @Override
    public void init() {
        // Binding has to come first, since setViewPagerData and getData use bound views such as
        // mDotViewPager and smResh.
        ButterKnife.bind(this);
        setViewPagerData();
        act = getActivity();
        user = UserUtil.getUser(getActivity());
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        getData(1);
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) { // 刷新
                // Pull-to-refresh turns load-more back on, because the load-more handler switches
                // it off after each use, and then refetches with the loading view shown.
                smResh.setEnableLoadmore(true);
                getData(1);
            }
        });
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is no paged content: load-more finishes at once and disables itself until
                // the next refresh.
                refreshlayout.finishLoadmore();
                refreshlayout.setEnableLoadmore(false);
            }
        });
    }

    private void setViewPagerData() {
        //  会员列表  会员充值  收银台 扫码核销 预约管理
        //  消息提醒 收支明细 订单管理
        List<String> list = Arrays.asList("会员列表", "会员充值", "收银台", "扫码核销", "预约管理", "消息提醒", "收支明细", "订单管理");
        int[] selectIcon = {
                R.drawable.membership_list,//会员列表
                R.drawable.home_icon_recharge,//会员充值
                R.drawable.checkstand_icon,//收银台
                R.drawable.home_icon_ewm,//扫码核销
                R.drawable.home_icon_booking,//预约管理
                R.drawable.message_inform,//消息提醒
                R.drawable.home_icon_recharge,//收支明细
                R.drawable.home_icon_order//订单管理
        };
        List<MenuItemEntity> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(new MenuItemEntity(selectIcon[i], list.get(i)));
        }
        mDotViewPager.setData(titles, 8, 4);
        mDotViewPager.getAdapter().setOnItemClickListener(new RVAdapter.OnItemClickListener<MenuItemEntity>() {
            @Override
            public void onItemClick(RecyclerViewHolder holder, int position, MenuItemEntity data) {
                // Dispatch goes by position, not by the item data, so reordering the labels
                // without updating these cases opens the wrong screen.
                switch (position) {
                    case 0://会员列表
                        toActivity(MyMemberActivity.class);
                        break;
                    case 1://会员充值
                        toActivity(MemberRecharge_Act.class);
                        break;
                    case 2://收银台
                        toActivity(CounterListActivity.class);
                        break;
                    case 3://扫码核销
                        toActivity(VerificationNewActivity.class);
                        break;
                    case 4://预约管理
                        toActivity(BookingManagement_Act.class);
                        break;
                    case 5://消息提醒
                        toActivity(MessageActivity.class);
                        break;
                    case 6://收支明细
                        // The type extra differs by caller: this menu sends 3 to DetailActivity
                        // and 1 to OrderActivity, while the order-count tile below sends 0 to
                        // OrderActivity.
                        startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("type",3));
                        break;
                    case 7://订单管理
                        startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("type",1));
                        break;
                }
            }
        });
        mDotViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * The binder routes clicks on the four summary tiles and the scan area here through a
     * debouncing listener.
     */
    @OnClick({R.id.laySale, R.id.layBlance, R.id.rlScan, R.id.layOrderCnt, R.id.layAddCnt})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.laySale://销售明细

                startActivity(new Intent(getActivity(), SaleActivity.class)
                        .putExtra("type", 0));

                break;
            case R.id.layBlance://账户余额

                toActivity(AccountBalanceActivity.class);

                break;
            case R.id.rlScan://扫码
                // Starts a ZXing scan that uses CustomScanActivity as its capture screen, with
                // screen orientation left unlocked.
                new IntentIntegrator(MainNewAct.this)
                        .setOrientationLocked(false)
                        .setPrompt("扫用户核销条形码扫码核销")
                        .setCaptureActivity(CustomScanActivity.class)
                        .initiateScan();
                break;
            case R.id.layOrderCnt://订单统计
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("type",0));

                break;
            case R.id.layAddCnt://新增会员
                startActivity(new Intent(this,MyMemberActivity.class));

                break;
        }

    }

    /**
     * loadType  1刷新 2 重新加载首页数据
     */
    private void getData(int loadType) {
        // Only type 1 shows the loading view, while type 2 refetches quietly. Resume and pause use
        // type 2.
        if (loadType == 1) {
            showLoadView();
        }
        // Both callbacks hide the loading and refresh indicators, so a pull-to-refresh ends
        // whether the request fails or succeeds.
        BaseSubscriber<HomePageInfo> baseSubscriber = new BaseSubscriber<HomePageInfo>(MainNewAct.this) {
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
                    // Serialises the response to JSON and parses it back into pageInfo before the
                    // views are filled.
                    pageInfo = GsonHelper.getGson().fromJson(GsonUtils.toJson(data),HomePageInfo.class);
                    setAddData(pageInfo);
                    // The logo and account name from the server are written into the stored User,
                    // and then the integer 1 is posted on the default EventBus.
                    if (user != null) {
                        user.setPic(pageInfo.getSysAccountLogo());
                        user.setSysAccountName(pageInfo.getSysAccountName());
                        UserUtil.putUser(getActivity(),user);
                        EventBus.getDefault().post(1);
                    }
                }
            }
        };
        // HttpResultFunc maps the server's wrapped result to its HomePageInfo payload before the
        // subscriber receives it.
        Observable<HomePageInfo> observable =
                HttpRetrofit.getInstance().getServiceApi().getHomePageInfo(sysAccount)
                        .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }

    private void setAddData(HomePageInfo info) {
        if (info != null) {
            txtSysName.setText(info.getSysAccountName());
            // The withdraw amount is joined with an empty string to pass it as text. All four
            // figures, counts included, are formatted through bigDecimalMoney.
            tvBlance.setText(NumUtils.bigDecimalMoney(info.getWithDrawAmount()+""));
            tvTotalSaleFee.setText(NumUtils.bigDecimalMoney(info.getTodayOrdAmount()));
            tvTodayOrderCnt.setText(NumUtils.bigDecimalMoney(info.getTodayOrdCnt()));
            tvTodayAddCnt.setText(NumUtils.bigDecimalMoney(info.getTodayCustCnt()));
            // Any non-positive work count is stored as 0. For example, 5 saves 5 and -3 saves 0.
            if (info.getWorkListTodayCnt() > 0){
                SharedPrefUtil.saveWorkCnt(info.getWorkListTodayCnt());
            }else {
                SharedPrefUtil.saveWorkCnt(0);
            }
            // Rebuilds the menu and its click listener after every successful load.
            setViewPagerData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the unread-message count and refetches home data without the
        // loading view.
        qryMessageCount();
        getData(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also starts a quiet refetch of the home data.
        getData(2);
    }

    private void qryMessageCount() {
        // Reads the User from storage again so that sysAccount follows an account change. This
        // local variable shadows the field, and the field user is left unchanged.
        User user = UserUtil.getUser(getActivity());
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        HttpDataUtils.getData(this, sysAccount,new OnHttpCallBackResult() {
            @Override
            public void OnResult(ReadNumBean obj) {
                if (obj != null) {
                    int totalNums = obj.getTotalNums();
                    // As with the work count, a total of zero or less is stored as 0.
                    if (totalNums>0){
                        SharedPrefUtil.saveSmsCnt(totalNums);
                    }else {
                        SharedPrefUtil.saveSmsCnt(0);
                    }
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always shows the hint.
     */
    long lastTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a hint at t=10000 and a second press at t=11500 give 1500 < 2000, so the
            // home screen opens. lastTime is not updated on this path.
            if ((System.currentTimeMillis() - lastTime) < 2000) {
                // Launches the home-screen intent in a new task, which moves the app to the
                // background without finishing this activity.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            } else {
                ToastUtils.showToast("双击退出应用");
                lastTime = System.currentTimeMillis();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed in both branches, so the default back handling never runs for it.
        return true;
    }


}
